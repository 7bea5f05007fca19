/*
 * Shows one tab's rush-buy goods as a vertical list and lets a RushBuyListPresenter drive loading,
 * refresh and the error, loading and empty panels through the TabListView getters. The tab's
 * RoundTabItem arrives as a serializable argument and is read back in inflateLayout. initViews
 * then sets up the list and calls lazyLoad, which starts the first load only when the base class
 * reports the page visible and the view created. Page tracking is keyed by class name and tab
 * title, and a static field records whether the instance that most recently resumed or paused is
 * running.
 */
package com.dorrivio.shoppingguide.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app762361.R;
import com.dorrivio.shoppingguide.presenter.GoodsListLoader;
import com.dorrivio.shoppingguide.presenter.fpresenter.RushBuyListPresenterImpl;
import com.dorrivio.shoppingguide.presenter.fpresenter.contract.RushBuyListPresenter;
import com.dorrivio.shoppingguide.ui.fragment.base.BaseFragment;
import com.dorrivio.shoppingguide.ui.fragment.view.TabListView;
import com.dorrivio.shoppingguide.ui.widget.BetterRecyclerView;
import com.dorrivio.shoppingguide.ui.widget.tablayout.RoundTabItem;
import com.dorrivio.shoppingguide.util.SpaceItemDecoration;
import com.dorrivio.shoppingguide.util.log.LogUtil;
import com.xckj.stat.sdk.tracker.StatTracker;

/**
 * @desc 描述: 抢购商品列表
 */

public class RushBuyGoodsListFragment extends BaseFragment implements OnRefreshListener, OnItemClickListener, TabListView {
    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;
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
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.relative_empty_base)
    RelativeLayout relativeEmptyBase;
    /**
     * Default instance until inflateLayout replaces it with the RoundTabItem passed to
     * newInstance; getRoundTab and the tracking page name both read it.
     */
    private RoundTabItem indicator = new RoundTabItem();

    private LinearLayoutManager layoutManager;

    private RushBuyListPresenter presenter;

    private int pageIndex = 0;

    public static RushBuyGoodsListFragment newInstance(RoundTabItem indicator) {
        Bundle args = new Bundle();
        args.putSerializable("indicator", indicator);
        RushBuyGoodsListFragment fragment = new RushBuyGoodsListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Static, so every instance shares one value, and whichever instance last ran onResume or
     * onPause decides it.
     */
    public static int visibilityState = 0; // 0-resumed 1-paused

    @Override
    protected void onVisible() {
        super.onVisible();
        // The page name joins the runtime class name and the tab title, so a title "10:00" gives
        // "RushBuyGoodsListFragment_10:00".
        StatTracker.onPageStart(this.getClass().getSimpleName() + "_" + indicator.getTitle());
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // The end call runs only when the base class's isVisible flag is still set after
        // super.onInvisible.
        if (isVisible) {
            StatTracker.onPageEnd();
        }
    }

    @Override
    protected void lazyLoad() {
        LogUtil.log("RushBuyGoodsListFragment_lazyLoad--isVisible-->" + isVisible);
        // Both flags are needed; initViews sets isViewCreated right before calling here, so a tab
        // that is not visible loads nothing until a later lazyLoad call.
        if (isVisible && isViewCreated) {
            // The position starts at 1; when the adapter already exists it is overwritten with the
            // last visible item, for example 8 if rows up to 8 are on screen.
            presenter.setCurrentPosition(1);
            // No adapter means nothing has been loaded yet, so the list is initialized and data is
            // loaded once, provided an activity is attached.
            if (recyclerGoodsList.getAdapter() == null) {
                if (activity != null) {
                    presenter.initList();
                    presenter.loadData(70004);
                }
            } else {
                presenter.setCurrentPosition(layoutManager.findLastVisibleItemPosition());
            }
        }
    }

    @Override
    protected void initViews() {
        recyclerGoodsList.setHasFixedSize(true);
        // Vertical and not reversed; kept in a field so that lazyLoad and getLayoutManager can
        // reach it.
        layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(getActivity().getApplicationContext(), 10006, 0));
        // Must be set before lazyLoad, whose gate checks it, and after the layout manager is
        // attached, since lazyLoad may read the manager.
        isViewCreated = true;
        lazyLoad();
        mSwipeToLoadLayout.setOnRefreshListener(this);
    }

    @Override
    public void initPresenter() {
        // lazyLoad and onRefresh dereference presenter, so it must exist before initViews triggers
        // the first lazyLoad.
        presenter = new RushBuyListPresenterImpl(this);
    }

    @Override
    public Activity getHostActivity() {
        return this.activity;
    }

    @Override
    public BetterRecyclerView getRecyclerView() {
        return recyclerGoodsList;
    }

    @Override
    public RoundTabItem getRoundTab() {
        return indicator;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public LinearLayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    public RelativeLayout getEmptyBaseLayout() {
        return relativeEmptyBase;
    }

    /**
     * The empty panel, info panel, title, subtitle and action panel getters all return null; only
     * getEmptyBaseLayout gives the presenter a view.
     */
    @Override
    public RelativeLayout getEmptyPanel() {
        return null;
    }

    @Override
    public LinearLayout getEmptyInfoPanel() {
        return null;
    }

    @Override
    public TextView getEmptyTitleView() {
        return null;
    }

    @Override
    public TextView getEmptySubtitleView() {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public LinearLayout getEmptyActionPanel() {
        return null;
    }

    @Override
    public LinearLayout getErrorPanel() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getLoadingPanel() {
        return linearLoading;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    @Override
    public void onRefresh() {
        presenter.loadData(GoodsListLoader.LOAD_REFRESH);
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_ddq_goods_list, container, false);
        Bundle bd = getArguments();
        // Replaces the default indicator with the argument that newInstance stored under the same
        // key.
        indicator = (RoundTabItem) bd.getSerializable("indicator");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        visibilityState = 0;
    }

    @Override
    public void onPause() {
        super.onPause();
        visibilityState = 1;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields until the next bind.
        ButterKnife.unbind(this);
    }

}
