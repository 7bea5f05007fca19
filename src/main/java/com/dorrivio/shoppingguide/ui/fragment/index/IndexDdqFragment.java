/*
 * Hosts the hourly rush-buy rounds as pages of a view pager under a custom tab strip. initViews
 * sets the title, attaches an empty pager adapter and asks the presenter for the round tabs. Round
 * data and tabs come back through the static updateRoundData and setupTabLayout, which reach the
 * pager, adapter and tab container kept in static fields. Selecting a page asks the presenter to
 * load the tabs again and select that round by its tab title. Page analytics start in onResume and
 * end in onPause only while the page is visible, and onDestroyView releases the presenter and
 * clears the statics only while they still belong to this page's view.
 */
package com.dorrivio.shoppingguide.ui.fragment.index;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.dataoke.shoppingguide.app762361.R;
import com.dorrivio.shoppingguide.adapter.DdqFragmentAdapter;
import com.dorrivio.shoppingguide.model.RushBuyRoundBean;
import com.dorrivio.shoppingguide.presenter.fpresenter.IndexDdqPresenter;
import com.dorrivio.shoppingguide.presenter.fpresenter.contract.DdqPresenterContract;
import com.dorrivio.shoppingguide.ui.fragment.base.BaseFragment;
import com.dorrivio.shoppingguide.ui.fragment.view.DdqPageView;
import com.dorrivio.shoppingguide.ui.widget.HackyViewPager;
import com.dorrivio.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.dorrivio.shoppingguide.ui.widget.tablayout.RoundTabItem;
import com.xckj.stat.sdk.tracker.StatTracker;

import java.util.ArrayList;
import java.util.List;

public class IndexDdqFragment extends BaseFragment implements DdqPageView {

    @Bind(R.id.relative_tab_bac)
    RelativeLayout relativeTabBac;
    @Bind(R.id.tv_title_rush_buy)
    TextView tvTitleRushBuy;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;

    /**
     * Static so the static methods can reach these; they are set by inflateLayout and initViews
     * and cleared in onDestroyView.
     */
    static HackyViewPager viewPager;
    static DdqFragmentAdapter pagerAdapter;
    static FrameLayout tabContainer;
    static CustomTabLayout tabLayout;
    private DdqPresenterContract presenter;
    /**
     * Tabs last passed to setupTabLayout; onPageSelected reads titles from it by page index.
     */
    public static List<RoundTabItem> tabItems = new ArrayList<>();

    private String title = "Title";

    public static HackyViewPager getViewPager() {
        return viewPager;
    }

    public static void setupTabLayout(List<RoundTabItem> tabItems) {
        IndexDdqFragment.tabItems = tabItems;
        //init tab layout
        tabLayout = (CustomTabLayout) tabContainer.findViewById(R.id.custom_smart_text_tab_rush_hour);
        tabLayout.setupWithViewPager(viewPager, tabItems);
        tabLayout.setTextSize(17.0F, 17.0F);
    }

    public static void updateRoundData(List<RushBuyRoundBean> allRoundDatas
            , List<RoundTabItem> tabItems) {
        // Skipped while no adapter exists, before initViews or after onDestroyView, so both the
        // data and the tabs are dropped then.
        if (pagerAdapter != null) {
            pagerAdapter.setData(allRoundDatas);
            //重新设置标签栏
            setupTabLayout(tabItems);
        }
    }

    public static boolean shouldDispatchKey(int keyCode, KeyEvent event) {
        //拦截返回键
        return keyCode != KeyEvent.KEYCODE_BACK;
    }

    public static IndexDdqFragment newInstance(String title) {
        Bundle args = new Bundle();
        args.putString("tag", title);
        IndexDdqFragment fragment = new IndexDdqFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onPause() {
        super.onPause();
        // Ends only what onResume started, under the same isVisible check.
        if (isVisible) {
            StatService.onPageEnd(getActivity(), "咚咚抢");
            StatTracker.onPageEnd();
        }

    }

    @Override
    protected void lazyLoad() {
    }

    @Override
    protected void initViews() {

        //set title text
        title = "整点限时抢" + "-" + "咚咚抢";
        tvTitleRushBuy.setText(title);

        List<RushBuyRoundBean> allRoundDatas = new ArrayList<>();
        // Starts empty; updateRoundData fills it later through setData.
        pagerAdapter = new DdqFragmentAdapter(getChildFragmentManager(), allRoundDatas);

        viewPager.setAdapter(pagerAdapter);

        // Called after the adapter is attached, so the returned rounds have a pager to fill.
        presenter.loadRoundTabs();

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int position) {

            }

            @Override
            public void onPageSelected(int position) {
                // tabItems must hold at least position + 1 entries, so setupTabLayout must have
                // run with a tab for every page.
                presenter.loadRoundTabsAndSelect(position, tabItems.get(position).getTitle());
            }
        });
    }


    @Override
    public void initPresenter() {
        // initViews and the page listener both call the presenter, so it must exist before
        // initViews runs.
        presenter = new IndexDdqPresenter(this);
    }


    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                    Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isVisible) {
            StatService.onPageStart(getActivity(), "咚咚抢");
            StatTracker.onPageStart(getClass().getSimpleName() + "_咚咚抢");
        }
    }

    @Override
    public LinearLayout getLoadingPanel() {
        return linearLoading;
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container,
                                Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_index_ddq
                , container, false);

        // Kept in statics; the @Bind fields are bound separately by ButterKnife.
        viewPager = (HackyViewPager) rootView.findViewById(R.id.viewpager);
        tabContainer = (FrameLayout) rootView.findViewById(R.id.tab);


    }

    @Override
    public FrameLayout getFrameContainer() {
        return tabContainer;
    }

    @Override
    public Button getReloadButton() {
        return btnErrorReload;
    }

    @Override
    public RelativeLayout getTabBackPanel() {
        return relativeTabBac;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // The presenter is released whatever the ownership check below decides.
        presenter.release();
        // the static views are this page's until a newer page's view sets them
        if (viewPager == rootView.findViewById(R.id.viewpager)) {
            viewPager = null;
            pagerAdapter = null;
            tabContainer = null;
            tabLayout = null;
        }
    }

    @Override
    public LinearLayout getErrorPanel() {
        return linearErrorReload;
    }
}
