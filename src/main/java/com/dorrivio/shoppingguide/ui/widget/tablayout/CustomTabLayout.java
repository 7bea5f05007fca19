/*
 * Builds one TextView tab per RoundTabItem in a horizontally scrolling row and keeps the row in
 * step with a ViewPager. A tab click only moves the pager; the pager's onPageSelected then calls
 * selectTab, which restyles every tab and scrolls the chosen one to scrollOffset from the left.
 * currentTab keeps the last selection so style changes can be applied again.
 */
package com.dorrivio.shoppingguide.ui.widget.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * 标签栏: a row of titled tabs bound to a ViewPager. Selecting a tab selects its page, selecting a page
 * selects its tab and scrolls it into view.
 */
public class CustomTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    private static final int COLOR_NORMAL = Color.parseColor("#333333");
    private static final int COLOR_SELECTED = Color.parseColor("#FF4A4A");

    private final LinearLayout tabsContainer;
    private ViewPager viewPager;
    /**
     * Sizes are in sp and both default to 14, so until setTextSize is called the selected tab
     * differs only in color and bold.
     */
    private float textSize = 14, selectedTextSize = 14;
    private int scrollOffset = 0;
    private int currentTab = 0;

    public CustomTabLayout(Context context) {
        this(context, null);
    }

    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * 绑定 ViewPager: one tab for each item, titled with its title
     */
    public void setupWithViewPager(ViewPager viewPager, List<RoundTabItem> tabItems) {
        // The listener is added once per pager, so calling this again with the same pager adds no
        // second listener.
        if (this.viewPager != viewPager) {
            viewPager.addOnPageChangeListener(this);
            this.viewPager = viewPager;
        }
        tabsContainer.removeAllViews();
        int padding = dpToPx(12);
        for (int i = 0; i < tabItems.size(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(tabItems.get(i).getTitle());
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, 0, padding, 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    CustomTabLayout.this.viewPager.setCurrentItem(position);
                }
            });
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }
        // No page-selected event fires for the page already showing, so the starting tab is styled
        // here.
        selectTab(viewPager.getCurrentItem());
    }

    /**
     * 字号 (sp) of the tabs and of the selected tab
     */
    public void setTextSize(float textSize, float selectedTextSize) {
        this.textSize = textSize;
        this.selectedTextSize = selectedTextSize;
        selectTab(currentTab);
    }

    /**
     * 滚动偏移 (dp): how far from the left edge the selected tab is scrolled to
     */
    public void setScrollOffset(int scrollOffset) {
        // Stored in pixels and used from the next selection on.
        this.scrollOffset = dpToPx(scrollOffset);
    }

    private void selectTab(int position) {
        currentTab = position;
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            boolean selected = i == position;
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, selected ? selectedTextSize : textSize);
            tab.setTextColor(selected ? COLOR_SELECTED : COLOR_NORMAL);
            tab.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }
        View tab = tabsContainer.getChildAt(position);
        if (tab != null) {
            // Places the tab's left edge scrollOffset pixels from the visible left edge, never
            // scrolling before 0: left 500 with offset 48 scrolls to 452, and left 30 scrolls to
            // 0.
            smoothScrollTo(Math.max(0, tab.getLeft() - scrollOffset), 0);
        }
    }

    private int dpToPx(float dp) {
        // Rounds to the nearest pixel: 14 dp at density 2.625 is 36.75 + 0.5 = 37.25, so 37.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        selectTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
