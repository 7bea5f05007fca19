package com.dorrivio.shoppingguide.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.baidu.mobstat.StatService;
import com.dataoke.shoppingguide.app762361.R;
import com.dorrivio.shoppingguide.presenter.fpresenter.NewsArrivalPresenterImpl;
import com.dorrivio.shoppingguide.presenter.fpresenter.contract.NewsArrivalPresenter;
import com.dorrivio.shoppingguide.ui.fragment.base.BaseFragment;
import com.dorrivio.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;
import com.dorrivio.shoppingguide.ui.fragment.view.RecyclerPageView;
import com.dorrivio.shoppingguide.util.SpaceItemDecoration;
import com.dorrivio.shoppingguide.util.log.LogUtil;
import com.xckj.stat.sdk.tracker.StatTracker;

/**
 * 首页今日上新
 */
public class IndexTodayNewsArrivalFragment extends BaseFragment implements ViewPager.f, AdapterView.OnItemClickListener,
        com.aspsine.swipetoloadlayout.b_2, RecyclerPageView {

    @Bind(R.id.swipe_target)
    RecyclerView recyclerNewsArrival;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;

    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;

    private GridLayoutManager gridLayoutManager;
    private NewsArrivalPresenter presenter;

    private boolean isOtherBuyTimerStart = false;

    private boolean isShowTop = false;

    private boolean isLoaded = false;

    public static IndexTodayNewsArrivalFragment newInstance(String param1, BaseFragment parentFragment) {
        IndexTodayNewsArrivalFragment fragment = new IndexTodayNewsArrivalFragment();
        Bundle args = new Bundle();
        args.putString("tag", param1);
        fragment.g(args);
        return fragment;
    }

    @Override
    protected void onInvisible() {
        LogUtil.debug("IndexTodayNewsArrivalFragment_onInvisible-isShowTop-isOtherBuyTimerStart-->"+isShowTop+"_"+isOtherBuyTimerStart);
        super.onInvisible();
        isShowTop = false;

        if (visible) {
            StatTracker.onPageEnd();
            StatService.onPageEnd(activity.getApplicationContext(), "首页");
        }
    }

    @Override
    protected void onLazyLoad() {
        if (userVisible && viewInitialized) {
            presenter.updateCurrentPosition(1);

            isOtherBuyTimerStart = true;
            isLoaded = true;
            isShowTop = true;

            if (recyclerNewsArrival.getAdapter() == null) {
                presenter.initGoodsList();
                presenter.loadGoodsList();
            } else {
                presenter.updateCurrentPosition(gridLayoutManager.m());
            }
        }
    }



    @Override
    protected void initTabs() {
        recyclerNewsArrival.setHasFixedSize(true);
        gridLayoutManager = new GridLayoutManager(i(), 2);
        recyclerNewsArrival.setLayoutManager(gridLayoutManager);
        recyclerNewsArrival.a(new SpaceItemDecoration(i().getApplicationContext(),
                10001, 5));
        viewInitialized = true;
        onLazyLoad();
        mSwipeToLoadLayout.setOnRefreshListener(this);
    }

    @Override
    public void createPresenter() {
        this.presenter = new NewsArrivalPresenterImpl(this);
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerNewsArrival;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public RelativeLayout getEmptyBaseLayout() {
        return IndexTodayNewsFragment.getEmptyBaseLayout();
    }

    @Override
    public LinearLayout getEmptyPanel() {
        return  IndexTodayNewsFragment.getFloatBtnNumLayout();
    }

    @Override
    public TextView getEmptyTitleView() {
        return  IndexTodayNewsFragment.getFloatBtnNumCurrent();
    }

    @Override
    public TextView getEmptySubtitleView() {
        return  IndexTodayNewsFragment.getFloatBtnNumTotal();
    }

    @Override
    public LinearLayout getEmptyActionPanel() {
        return  IndexTodayNewsFragment.getFloatBtnToTop();
    }

    @Override
    public View getRootView() {
        return IndexTodayNewsFragment.getCutLine();
    }

    @Override
    public LinearLayout getLoadingPanel() {
        return linearErrorReload;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void a(int state) {
    }

    @Override
    public void a(int type, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void refreshData() {
        IndexTodayNewsFragment.refreshAll();
    }


    @Override
    public GridLayoutManager getGridLayoutManager() {
        return gridLayoutManager;
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        LogUtil.debug("IndexTodayNewsArrivalFragment_onVisible-isShowTop-isOtherBuyTimerStart-->"+isShowTop+"_"+isOtherBuyTimerStart);

        isShowTop = true;
        StatTracker.onPageStart("首页列表_精选");
        StatService.onPageStart(activity.getApplicationContext(), "首页");
    }

    @Override
    public void b(int state) {
    }

    @Override
    protected void bindViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_today_news_arrival, container, false);

    }

    @Override
    public void c_() {
        IndexTodayNewsFragment.refreshList();
        presenter.loadGoodsList();
    }

    @Override
    public void f() {
        super.f();
        ButterKnife.unbind(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }


    @Override
    public void q_() {
        super.q_();
        LogUtil.debug("IndexTodayNewsArrivalFragment_onResume-isShowTop-isOtherBuyTimerStart-->"+isShowTop+"_"+isOtherBuyTimerStart);
    }

    @Override
    public void r() {
        super.r();
        LogUtil.debug("IndexTodayNewsArrivalFragment_onPause-isShowTop-isOtherBuyTimerStart-->"+isShowTop+"_"+isOtherBuyTimerStart);
    }

}
