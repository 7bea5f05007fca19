/*
 * Shows a two-tab list page with a floating button. inflateLayout inflates the root layout and
 * stores the floating-button views in static fields, which other classes read through the static
 * getters. initViews adds a tab strip into the bound `tab` container and builds one
 * NineNineListFragment per name for the first two names in a string array. It then links the tab
 * strip, a child-fragment adapter and the ViewPager. onVisible and onInvisible pair a page-start
 * and page-end statistics call and toggle the static visibleToUser flag.
 */
package com.dorrivio.shoppingguide.ui.fragment.index;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app762361.R;
import com.dorrivio.shoppingguide.adapter.BaseChildFragmentAdapter;
import com.dorrivio.shoppingguide.ui.fragment.NineNineListFragment;
import com.dorrivio.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.dorrivio.shoppingguide.ui.fragment.base.BaseFragment;
import com.dorrivio.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.dorrivio.shoppingguide.ui.widget.tablayout.RoundTabItem;
import com.dorrivio.shoppingguide.util.log.LogUtil;
import com.xckj.stat.sdk.tracker.StatTracker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 首页九块九
 */

public class IndexNineNineFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Loaded from a string array resource in initViews. Every entry becomes a tab title, but only
     * entries 0 and 1 get a child page.
     */
    private String[] tabNames;
    private CustomTabLayout tabLayout;

    @Bind(R.id.tab)
    FrameLayout tab;
    @Bind(R.id.view_cut_line)
    View viewCutLine;
    @Bind(R.id.linear_tab)
    LinearLayout linearTab;
    @Bind(R.id.viewpager)
    ViewPager viewpager;

    /**
     * Holds one RoundTabItem per tab name, in the same order as the names, so tab i lines up with
     * page i.
     */
    private List<RoundTabItem> tabEntities = new ArrayList<>();

    private BaseChildFragmentAdapter adapter;
    private List<BaseChildFragment> childFragments = new ArrayList<>();

    // 悬浮按钮
    private static RelativeLayout relativeFloatBtn;
    /**
     * Static, so they hold the views from whichever instance ran inflateLayout most recently,
     * shared across all instances.
     */
    private static TextView currentNumText, totalNumText;
    private static LinearLayout floatBtnNumLayout, floatBtnToTopLayout;
    /**
     * Set true in onVisible and set false in onInvisible, but only when the inherited isVisible
     * flag is set.
     */
    public static boolean visibleToUser = false;


    public static RelativeLayout getRelativeFloatBtn() {
        return relativeFloatBtn;
    }

    public static TextView getCurrentNumText() {
        return currentNumText;
    }

    public static TextView getTotalNumText() {
        return totalNumText;
    }

    public static LinearLayout getFloatBtnToTopLayout() {
        return floatBtnToTopLayout;
    }

    public static LinearLayout getFloatBtnNumLayout() {
        return floatBtnNumLayout;
    }

    /**
     * Ignores the event and returns true for every key except back; for example, KEYCODE_BACK
     * gives false.
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        return keyCode != KeyEvent.KEYCODE_BACK;
    }

    /**
     * 页面初始化，创建实例
     */
    public static IndexNineNineFragment newInstance(String tag) {

        Bundle bundle = new Bundle();
        // Stored under the key "tag" in the arguments; nothing in this class reads it back.
        bundle.putString("tag", tag);

        IndexNineNineFragment detailFragment = new IndexNineNineFragment();
        detailFragment.setArguments(bundle);

        return detailFragment;
    }

    @Override
    public void initData() {
    }

    @Override
    protected void initViews() {

        // Inflates with attachToRoot false so the layout parameters are taken from `tab`, then
        // attaches the result explicitly with addView.
        tab.addView(LayoutInflater.from(getActivity()).inflate(R.layout.layout_indicator_tab_nine, tab, false));
        tabLayout = (CustomTabLayout) tab.findViewById(R.id.custom_smart_text_tab);
        tabLayout.setTextSize(15.0f, 15.0f);

        tabNames = getResources().getStringArray(R.array.nine_nine_tab_name);

        // Indexing 0 and 1 requires the resource array to hold at least two names, otherwise this
        // throws ArrayIndexOutOfBoundsException.
        childFragments.add(NineNineListFragment.newInstance(tabNames[0]));
        childFragments.add(NineNineListFragment.newInstance(tabNames[1]));

        adapter = new BaseChildFragmentAdapter(getChildFragmentManager(), context);
        // Arrays.asList returns a fixed-size list backed by tabNames, not a copy.
        List<String> names = Arrays.asList(tabNames);

        adapter.setData(names, childFragments);
        viewpager.setAdapter(adapter);
        for (String name : names) {
            RoundTabItem roundTabItem = new RoundTabItem();
            roundTabItem.setTitle(name);
            tabEntities.add(roundTabItem);
        }
        tabLayout.setupWithViewPager(viewpager, tabEntities);
        // With two pages and a limit of 2, both child fragments stay alive when the user switches
        // tabs.
        viewpager.setOffscreenPageLimit(2);
    }

    @Override
    public void onReleaseData() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        visibleToUser = true;
        // The page name joins the class's simple name with a fixed suffix, so this tab's
        // statistics are recorded under their own name.
        StatTracker.onPageStart(this.getClass().getSimpleName() + "_九块九");
        LogUtil.log("IndexNineNineFragment_onVisible--START-->tab_nine");
        LogUtil.log("STAT_LOG_TAG-->");
        // Called on every transition to visible, so the list fragment's static state is reset each
        // time this tab is shown.
        NineNineListFragment.resetState();
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // 仅在此前可见时结束页面统计
        if (isVisible) {
            StatTracker.onPageEnd();
            LogUtil.log("IndexNineNineFragment_onInvisible---END->tab_nine");
            visibleToUser = false;
        }
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_nine_nine, container, false);

        // 悬浮按钮
        currentNumText = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        // findViewById returns null if the ID is missing from fragment_index_nine_nine, and the
        // static getters would then hand out null.
        totalNumText = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);
        floatBtnNumLayout = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        floatBtnToTopLayout = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
        relativeFloatBtn = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);
    }

    @Override
    public void onStart() {
        super.onStart();
        LogUtil.log("IndexNineNineFragment_onStart---->tab_nine");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The fragment can outlive its view, so the bound fields are cleared here to avoid holding
        // references to the destroyed layout.
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.log("IndexNineNineFragment_onResume---->tab_nine");
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.log("IndexNineNineFragment_onPause---->tab_nine");
    }

}
