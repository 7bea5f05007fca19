/*
 * Builds a two-page category screen. It reads the category id and title from the launch intent,
 * gives the same id to both pages, pairs the pages by index with tab names from a string array,
 * and links the pager to a custom tab strip. The empty-state views are held in static fields once
 * initViews has run. Code without a reference to the activity can reach them through the static
 * getters. They hold the views of whichever instance ran initViews last, and are null before that.
 */
package com.dorrivio.shoppingguide.ui.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app762361.R;
import com.dorrivio.shoppingguide.adapter.BaseChildFragmentAdapter;
import com.dorrivio.shoppingguide.ui.activity.base.BaseActivity;
import com.dorrivio.shoppingguide.ui.fragment.CategoryFragment;
import com.dorrivio.shoppingguide.ui.fragment.CommonCategoryListFragment;
import com.dorrivio.shoppingguide.ui.fragment.base.BaseFragment;
import com.dorrivio.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.dorrivio.shoppingguide.ui.widget.tablayout.RoundTabItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 9块9: a category's goods of 9.9 yuan and less (intent_cid, titled intent_title) under the 9块9 tabs,
 * the first with the order-by bar (CommonCategoryListFragment), the second a plain grid (CategoryFragment).
 * The pages show their empty state in the activity's empty views.
 */
public class NineNieActivity extends BaseActivity {

    /**
     * Static, so each initViews call overwrites these with the views of the newest instance.
     */
    private static RelativeLayout emptyBaseLayout;
    private static LinearLayout emptyPanel, emptyActionPanel;
    private static TextView emptyTitleView, emptySubtitleView;

    public static RelativeLayout getEmptyBaseLayout() {
        return emptyBaseLayout;
    }

    public static LinearLayout getEmptyPanel() {
        return emptyPanel;
    }

    public static TextView getEmptyTitleView() {
        return emptyTitleView;
    }

    public static TextView getEmptySubtitleView() {
        return emptySubtitleView;
    }

    public static LinearLayout getEmptyActionPanel() {
        return emptyActionPanel;
    }

    @Override
    protected void initBeforeView() {
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // The static getters return null until these assignments run.
        emptyBaseLayout = (RelativeLayout) findViewById(R.id.relative_nine_empty_base);
        emptyPanel = (LinearLayout) findViewById(R.id.linear_nine_empty);
        emptyTitleView = (TextView) findViewById(R.id.tv_nine_empty_title);
        emptySubtitleView = (TextView) findViewById(R.id.tv_nine_empty_subtitle);
        emptyActionPanel = (LinearLayout) findViewById(R.id.linear_nine_empty_action);
        ((TextView) findViewById(R.id.tv_title)).setText(intent.getStringExtra("intent_title"));
        findViewById(R.id.linear_left_back).setOnClickListener(this);

        // The same category id feeds both pages: through newInstance for the first, and through
        // the categoryTag argument for the second.
        String cid = intent.getStringExtra("intent_cid");
        Bundle args = new Bundle();
        args.putString("categoryTag", cid);
        CategoryFragment categoryFragment = new CategoryFragment();
        categoryFragment.setArguments(args);
        List<BaseFragment> fragments = new ArrayList<>();
        fragments.add(CommonCategoryListFragment.newInstance(cid));
        fragments.add(categoryFragment);

        // Names are matched to fragments by index. Entry 0 labels the CommonCategoryListFragment
        // page and entry 1 labels the CategoryFragment page, so the array's order must follow the
        // fragment order above.
        List<String> names = Arrays.asList(getResources().getStringArray(R.array.nine_nine_tab_name));
        BaseChildFragmentAdapter adapter = new BaseChildFragmentAdapter(getSupportFragmentManager(), this);
        adapter.setData(names, fragments);
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
        viewPager.setAdapter(adapter);
        // Builds one tab item per name, so the tab count follows the string array, not the
        // fragment list.
        List<RoundTabItem> tabItems = new ArrayList<>();
        for (String name : names) {
            RoundTabItem item = new RoundTabItem();
            item.setTitle(name);
            tabItems.add(item);
        }
        ((CustomTabLayout) findViewById(R.id.custom_smart_text_tab)).setupWithViewPager(viewPager, tabItems);
    }

    @Override
    public void initPresenter() {
    }

    @Override
    protected void onViewsReady() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_nine_nie;
    }

    /**
     * Only the back arrow is registered with this listener.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.linear_left_back) {
            finish();
        }
    }
}
