/*
 * Hosts a two-page ViewPager of rush lists under a banner and a custom two-tab header, inside a
 * pull-to-refresh layout. inflateLayout stores the pager, the pull-to-refresh layout and a divider
 * view in static fields. The list pages read those fields to stop the spinner, toggle refresh and
 * jump pages, so only the instance inflated most recently is reachable through them. Tab clicks
 * and page swipes both end in the same header restyling, which keeps header and page in step.
 * onRefresh reloads whichever page is showing.
 */
package com.dorrivio.shoppingguide.ui.fragment.every;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.baidu.mobstat.StatService;
import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app762361.R;
import com.dorrivio.shoppingguide.adapter.BaseChildFragmentAdapter;
import com.dorrivio.shoppingguide.ui.fragment.NineNineListFragment;
import com.dorrivio.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.dorrivio.shoppingguide.ui.fragment.base.BaseFragment;
import com.dorrivio.shoppingguide.util.common.DensityUtil;
import com.dorrivio.shoppingguide.util.log.LogUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class EveryRushFragment extends BaseFragment implements View.OnClickListener, com.aspsine.swipetoloadlayout.OnRefreshListener {
    /**
     * These are static so that child pages can reach them without a reference to this fragment.
     * They are set in inflateLayout and cleared in onDestroyView.
     */
    static ViewPager viewPager;
    protected static SwipeToLoadLayout swipeToLoadLayout;
    protected static View cutLineView;
    @Bind(R.id.iv_every_rushing_banner)
    ImageView iv_every_rushing_banner;
    @Bind(R.id.linear_rushing_base)
    LinearLayout linear_rushing_base;
    @Bind(R.id.iv_rushing_icon)
    ImageView iv_rushing_icon;
    @Bind(R.id.tv_rushing_title)
    TextView tv_rushing_title;

    @Bind(R.id.linear_to_rush_base)
    LinearLayout linear_to_rush_base;
    @Bind(R.id.iv_to_rush_icon)
    ImageView iv_to_rush_icon;
    @Bind(R.id.tv_to_rush_title)
    TextView tv_to_rush_title;


    private String[] tabNames;
    private List<BaseChildFragment> fragments = new ArrayList<>();
    private BaseChildFragmentAdapter pagerAdapter;
    private String bannerUrl;

    /**
     * Styles the header for page 0. The rushing tab grows to 40dp and takes the selected
     * background, icon and text colour, while the other tab drops to 35dp with normal styling.
     * Heights change through setLayoutParams so that the new sizes get laid out.
     */
    private void selectRushingTab() {
        linear_rushing_base.setBackgroundResource(R.drawable.shape_radius_top_right_left_selected);
        LinearLayout.LayoutParams params=(LinearLayout.LayoutParams)linear_rushing_base.getLayoutParams();
        params.height= DensityUtil.dpToPx(context.getApplicationContext(), 40.0);
        linear_rushing_base.setLayoutParams(params);

        LinearLayout.LayoutParams 	 params_r=(LinearLayout.LayoutParams)linear_to_rush_base.getLayoutParams();
        params_r.height= DensityUtil.dpToPx(context.getApplicationContext(), 35.0);
        linear_to_rush_base.setLayoutParams(params_r);

        linear_to_rush_base.setBackgroundResource(R.drawable.shape_radius_top_right_left_normal);
        iv_rushing_icon.setBackgroundResource(R.drawable.icon_every_tab_top_hot_selected);
        iv_to_rush_icon.setBackgroundResource(R.drawable.icon_every_tab_top_watch_normal);
        tv_rushing_title.setTextColor(getResources().getColor(R.color.color_tab_every_top_selected));
        tv_to_rush_title.setTextColor(getResources().getColor (R.color.color_tab_every_top_normal));
    }

    /**
     * Mirror of selectRushingTab for page 1: every height, background, icon and colour is swapped
     * between the two tabs.
     */
    private void selectReadyTab() {
        LinearLayout.LayoutParams params=(LinearLayout.LayoutParams)linear_rushing_base.getLayoutParams();
        params.height= DensityUtil.dpToPx(context.getApplicationContext(), 35.0);
        linear_rushing_base.setLayoutParams(params);

        LinearLayout.LayoutParams 	 params_r=(LinearLayout.LayoutParams)linear_to_rush_base.getLayoutParams();
        params_r.height= DensityUtil.dpToPx(context.getApplicationContext(), 40.0);
        linear_to_rush_base.setLayoutParams(params_r);

        linear_rushing_base.setBackgroundResource(R.drawable.shape_radius_top_right_left_normal);
        linear_to_rush_base.setBackgroundResource(R.drawable.shape_radius_top_right_left_selected);
        iv_to_rush_icon.setBackgroundResource(R.drawable.icon_every_tab_top_watch_selected);
        iv_rushing_icon.setBackgroundResource(R.drawable.icon_every_tab_top_hot_normal);
        tv_rushing_title.setTextColor(getResources().getColor (R.color.color_tab_every_top_normal));
        tv_to_rush_title.setTextColor(getResources().getColor(R.color.color_tab_every_top_selected));
    }

    /**
     * Only "banner" is read back in this class, in inflateLayout. That method reads getArguments
     * without a null check, so a fragment built without this factory fails there.
     */
    public static EveryRushFragment newInstance(String tag, String banner) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        args.putString("banner", banner);
        EveryRushFragment fragment = new EveryRushFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Lets a list page change the visible page, as the rushing list does when it comes back empty.
     * It needs a live view, because viewPager is null otherwise. The header follows through the
     * page-change listener added in initViews.
     */
    public static void selectPage(int position) {
        viewPager.setCurrentItem(position);
    }

    /**
     * Index 0 is the rushing page and any other value is the ready page. The header is restyled
     * directly, as well as through the listener, because setting a page that is already current
     * need not report a selection.
     */
    private void switchTab(int tabIndex) {
        viewPager.setCurrentItem(tabIndex);
        if (tabIndex==0){
            selectRushingTab();
        }else {
            selectReadyTab();
        }

    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // Only once the view exists does this clear isVisible and close the analytics page opened
        // in onVisible.
        if (isViewCreated) {
            LogUtil.log("EveryRushFragment_onInvisible--END-->限时抢");
            isVisible = false;
            StatService.onPageEnd(getActivity(), "每日半价-限时抢");
        }
    }

    @Override
    protected void onFirstVisible() {

    }

    @Override
    protected void initViews() {
        // Pull-to-refresh starts off; only the rushing list's scroll listener turns it back on.
        swipeToLoadLayout.setRefreshEnabled(false);

        tabNames = getResources().getStringArray(R.array.nine_nine_tab_name);
        // a view made again keeps the pages made the first time (the child fragment manager holds them)
        if (fragments.isEmpty()) {
            fragments.add(EveryRushListIngFragment1120.newInstance("1"));
            fragments.add(EveryRushListReadyFragment1120.newInstance("2"));
        }
        pagerAdapter = new BaseChildFragmentAdapter(getChildFragmentManager(), context);
        List tabs = Arrays.asList(tabNames);
        pagerAdapter.setData(tabs, fragments);
        viewPager.setAdapter(pagerAdapter);
        // A limit of 2 covers both pages. Neither page's view is torn down while the other is
        // shown, so the rushing list keeps its timers running.
        viewPager.setOffscreenPageLimit(2);

        // Only page selection matters here: position 0 styles the rushing tab, and anything else
        // styles the ready tab.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (position==0){
                    selectRushingTab();
                }else {
                    selectReadyTab();
                }
            }
        });

        linear_to_rush_base.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switchTab(1);
            }
        });

        linear_rushing_base.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switchTab(0);
            }
        });

        // Opens on the rushing page with matching header styling.
        switchTab(0);

        // bannerUrl was read from the arguments in inflateLayout, which must run before this.
        Glide.with(getActivity()).load(bannerUrl).into(iv_every_rushing_banner);


        swipeToLoadLayout.setOnRefreshListener(this);
    }

    @Override
    public void lazyLoad() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the header and banner fields to the view that super returns. They are nulled again
        // through ButterKnife.unbind in onDestroyView.
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        isVisible = true;
        LogUtil.log("EveryRushFragment_onVisible---START->限时抢");
        StatService.onPageStart(getActivity(), "每日半价-限时抢");
        NineNineListFragment.resetState();
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_every_rushing, container, false);
        // Each new inflation overwrites these statics, so child pages always see the views of the
        // instance inflated last.
        viewPager = (ViewPager) rootView.findViewById(R.id.vp_every_rushing);
        cutLineView = rootView.findViewById(R.id.view_cut_line);
        swipeToLoadLayout = (SwipeToLoadLayout) rootView.findViewById(R.id.swipeToLoadLayout);
        bannerUrl = getArguments().getString("banner");
    }

    @Override
    public void onRefresh() {
        // Only the showing page is refreshed, and positions other than 0 and 1 do nothing. Page 0
        // gets a relayout and a call to its initData, which empties the list and fetches again;
        // that fetch stops the spinner. Page 1 goes through the ready fragment's static reloadAll.
        switch (viewPager.getCurrentItem()) {
            case 0:
                fragments.get(viewPager.getCurrentItem()).getView().requestLayout();
                fragments.get(viewPager.getCurrentItem()).initData();
                break;
            case 1:
                EveryRushListReadyFragment1120.reloadAll();
                break;
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        LogUtil.log("EveryRushFragment_onStart---->限时抢");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // The statics are cleared only if they still point at this instance's views. If a newer
        // instance has since inflated and overwritten them, its references stay in place for its
        // child pages.
        if (viewPager == rootView.findViewById(R.id.vp_every_rushing)) {
            viewPager = null;
            swipeToLoadLayout = null;
            cutLineView = null;
        }
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.log("EveryRushFragment_onResume---->限时抢");
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.log("EveryRushFragment_onPause---->限时抢");
    }

}
