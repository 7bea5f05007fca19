/*
 * Scrolls a vertical LinearLayout of tabs that a TabAdapter builds. setTabAdapter rebuilds the
 * strip, gives each tab a click handler that calls setTabSelected, and then selects tab 0, so a
 * listener must be added before it to see that first selection. setTabSelected is the one path
 * that changes the selection: it has the adapter redraw the old and new tab, then notifies every
 * listener.
 */
package com.dorrivio.shoppingguide.ui.fragment.index.category1.widget.verticaltablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * 竖排标签栏：TabAdapter 给出每个标签，每个标签高 tabHeight；点击标签或 setTabSelected 选中它，
 * 并告诉 OnTabSelectedListener（再次选中同一个标签时为 onTabReselected）
 */
public class VerticalTabLayout extends ScrollView {

    public interface OnTabSelectedListener {
        void onTabSelected(TabItem tab, int position);

        void onTabReselected(TabItem tab, int position);
    }

    public interface TabAdapter {
        int getCount();

        /** 生成第 position 个标签 */
        TabItem getTab(int position);

        /** 把第 position 个标签显示为选中或未选中 */
        void bindTab(int position, boolean selected);
    }

    /**
     * The ScrollView's only child; its children are the TabItems in position order.
     */
    private final LinearLayout tabStrip;
    private final List<OnTabSelectedListener> listeners = new ArrayList<>();
    private TabAdapter tabAdapter;
    private int tabHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    /**
     * -1 means no tab is selected yet; every setTabAdapter resets it.
     */
    private int selectedPosition = -1;

    public VerticalTabLayout(Context context) {
        this(context, null);
    }

    public VerticalTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        tabStrip = new LinearLayout(context);
        tabStrip.setOrientation(LinearLayout.VERTICAL);
        addView(tabStrip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setTabHeight(int tabHeight) {
        this.tabHeight = tabHeight;
        // Applies to the tabs already built, and the stored value applies to tabs built later.
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            tabStrip.getChildAt(i).getLayoutParams().height = tabHeight;
        }
        tabStrip.requestLayout();
    }

    public void setTabAdapter(TabAdapter adapter) {
        tabAdapter = adapter;
        tabStrip.removeAllViews();
        // Reset before rebuilding so the setTabSelected(0) that follows is not treated as a
        // reselect.
        selectedPosition = -1;
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            TabItem tab = adapter.getTab(position);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setTabSelected(position);
                }
            });
            tabStrip.addView(tab, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, tabHeight));
            // Every tab starts unselected; setTabSelected then redraws tab 0 as selected.
            adapter.bindTab(position, false);
        }
        if (adapter.getCount() > 0) {
            setTabSelected(0);
        }
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        listeners.add(listener);
    }

    public void setTabSelected(int position) {
        // Calls made before an adapter is set, or with an out-of-range position, are ignored
        // silently. The range comes from the built tabs, not from getCount.
        if (tabAdapter == null || position < 0 || position >= tabStrip.getChildCount()) {
            return;
        }
        TabItem tab = (TabItem) tabStrip.getChildAt(position);
        if (position == selectedPosition) {
            // Iterates over a copy so a listener can add listeners during the callback.
            for (OnTabSelectedListener listener : new ArrayList<>(listeners)) {
                listener.onTabReselected(tab, position);
            }
            return;
        }
        if (selectedPosition >= 0) {
            tabAdapter.bindTab(selectedPosition, false);
        }
        tabAdapter.bindTab(position, true);
        selectedPosition = position;
        for (OnTabSelectedListener listener : new ArrayList<>(listeners)) {
            listener.onTabSelected(tab, position);
        }
    }
}
