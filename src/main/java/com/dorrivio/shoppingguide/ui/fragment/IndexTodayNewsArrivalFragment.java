/*
 * Shows the home page's new-arrival goods as a two-column pull-to-refresh grid, and leaves loading
 * and rendering to a NewsArrivalPresenter for which the fragment is the view. lazyLoad starts work
 * only once the view exists and the page is visible. It builds the list on the first pass and
 * otherwise updates the presenter's position. Refreshing also asks IndexTodayNewsFragment to
 * refresh through static calls, and the empty-state views and cut line are static views of that
 * fragment. Three flags record load and visibility state, and two of them are logged on lifecycle
 * changes.
 */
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
public class IndexTodayNewsArrivalFragment extends BaseFragment implements ViewPager.OnPageChangeListener, AdapterView.OnItemClickListener,
        com.aspsine.swipetoloadlayout.OnRefreshListener, RecyclerPageView {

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

    /**
     * Set true by lazyLoad; otherwise this class only logs it.
     */
    private boolean isOtherBuyTimerStart = false;

    /**
     * True while the page is shown: lazyLoad and onVisible set it, and onInvisible clears it.
     */
    private boolean isShowTop = false;

    /**
     * Set true on every lazyLoad pass that meets its conditions; nothing in this class reads it.
     */
    private boolean isLoaded = false;

    /**
     * parentFragment is not stored. Only tag goes into the arguments, unchanged, so a null tag
     * stays null.
     */
    public static IndexTodayNewsArrivalFragment newInstance(String tag, BaseFragment parentFragment) {
        IndexTodayNewsArrivalFragment fragment = new IndexTodayNewsArrivalFragment();
        Bundle args = new Bundle();
        args.putString("tag", tag);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onInvisible() {
        LogUtil.log("IndexTodayNewsArrivalFragment_onInvisible-isShowTop-isOtherBuyTimerStart-->"+isShowTop+"_"+isOtherBuyTimerStart);
        super.onInvisible();
        // Cleared before the isVisible check, so it ends up false whether or not the page end is
        // reported.
        isShowTop = false;

        // Page end is sent only if isVisible is still true after the base call, matching the start
        // sent in onVisible.
        if (isVisible) {
            StatTracker.onPageEnd();
            StatService.onPageEnd(activity.getApplicationContext(), "首页");
        }
    }

    @Override
    protected void lazyLoad() {
        if (isVisible && isViewCreated) {
            presenter.updateCurrentPosition(1);

            // The flags are set before the adapter check, so they become true on revisits as well
            // as on the first load.
            isOtherBuyTimerStart = true;
            isLoaded = true;
            isShowTop = true;

            // No adapter means this is the first visible pass, so the presenter builds the list
            // and loads it. Later passes keep the data and report the last visible grid item
            // instead.
            if (recyclerNewsArrival.getAdapter() == null) {
                presenter.initGoodsList();
                presenter.loadGoodsList();
            } else {
                presenter.updateCurrentPosition(gridLayoutManager.findLastVisibleItemPosition());
            }
        }
    }



    @Override
    protected void initViews() {
        recyclerNewsArrival.setHasFixedSize(true);
        gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerNewsArrival.setLayoutManager(gridLayoutManager);
        recyclerNewsArrival.addItemDecoration(new SpaceItemDecoration(getActivity().getApplicationContext(),
                10001, 5));
        // lazyLoad runs before the refresh listener is attached, so a load started here begins
        // before pull-to-refresh is wired to this fragment.
        isViewCreated = true;
        lazyLoad();
        mSwipeToLoadLayout.setOnRefreshListener(this);
    }

    @Override
    public void initPresenter() {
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

    /**
     * As in the category fragment, these getters give the presenter static views held by
     * IndexTodayNewsFragment rather than views of this layout.
     */
    @Override
    public RelativeLayout getEmptyBaseLayout() {
        return IndexTodayNewsFragment.getRelativeFloatBtn();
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
    public View getCutLine() {
        return IndexTodayNewsFragment.getCutLine();
    }

    @Override
    public LinearLayout getErrorPanel() {
        return linearErrorReload;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @Bind fields that the view getters and lazyLoad read.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void refreshData() {
        // Delegates to the parent's static refreshAll; this fragment's own presenter is not called
        // here.
        IndexTodayNewsFragment.refreshAll();
    }


    @Override
    public GridLayoutManager getGridLayoutManager() {
        return gridLayoutManager;
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        LogUtil.log("IndexTodayNewsArrivalFragment_onVisible-isShowTop-isOtherBuyTimerStart-->"+isShowTop+"_"+isOtherBuyTimerStart);

        isShowTop = true;
        StatTracker.onPageStart("首页列表_精选");
        StatService.onPageStart(activity.getApplicationContext(), "首页");
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Unlike the category fragment, no arguments are read here, so the stored tag is never
        // read back in this class.
        rootView = inflater.inflate(R.layout.fragment_today_news_arrival, container, false);

    }

    @Override
    public void onRefresh() {
        // The parent's list refresh runs first, then this presenter reloads its goods.
        // loadGoodsList takes no load mode here, unlike the category presenter's.
        IndexTodayNewsFragment.refreshList();
        presenter.loadGoodsList();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this call the bound fields are null.
        ButterKnife.unbind(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }


    @Override
    public void onResume() {
        super.onResume();
        LogUtil.log("IndexTodayNewsArrivalFragment_onResume-isShowTop-isOtherBuyTimerStart-->"+isShowTop+"_"+isOtherBuyTimerStart);
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.log("IndexTodayNewsArrivalFragment_onPause-isShowTop-isOtherBuyTimerStart-->"+isShowTop+"_"+isOtherBuyTimerStart);
    }

}
