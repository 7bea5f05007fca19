/*
 * Shows one category of the nine-nine goods list as a two-column grid and hands loading,
 * refreshing and panel state to a NineNineListPresenter. The category tag is read from the
 * arguments in inflateLayout. initViews sets up the grid and then calls lazyLoad, which creates
 * the presenter's adapter and starts the first load only when the base class reports the page
 * visible and the view created. The presenter reaches the views through the GoodsGridView getters,
 * and the empty-state getters return views from IndexNineNineFragment's static accessors rather
 * than from this layout. Visibility changes start and end page tracking keyed by the category tag.
 */
package com.dorrivio.shoppingguide.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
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
import com.baidu.mobstat.StatService;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app762361.R;
import com.dorrivio.shoppingguide.presenter.GoodsListLoader;
import com.dorrivio.shoppingguide.presenter.fpresenter.NineNineListPresenterImpl;
import com.dorrivio.shoppingguide.presenter.fpresenter.contract.NineNineListPresenter;
import com.dorrivio.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.dorrivio.shoppingguide.ui.fragment.index.IndexNineNineFragment;
import com.dorrivio.shoppingguide.ui.fragment.view.GoodsGridView;
import com.dorrivio.shoppingguide.ui.widget.BetterRecyclerView;
import com.dorrivio.shoppingguide.ui.widget.GoodsListOrderByView;
import com.dorrivio.shoppingguide.util.PageNameUtil;
import com.dorrivio.shoppingguide.util.SpaceItemDecoration;
import com.dorrivio.shoppingguide.util.log.LogUtil;
import com.xckj.stat.sdk.tracker.StatTracker;

/**
 * @desc 描述:  「首页」-「9块9」-「商品列表」
 */

public class NineNineListFragment extends BaseChildFragment implements OnRefreshListener, OnItemClickListener, GoodsGridView {
    /**
     * Prefix for every log line here, followed by the callback name and categoryTag.
     */
    private static String TAG = NineNineListFragment.class.getSimpleName();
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

    @Bind(R.id.order_view_nine_nine_list)
    GoodsListOrderByView orderView;
    /**
     * Stays empty unless the category_tag argument is non-empty; it becomes the presenter's filter
     * key and part of each tracking page name.
     */
    private String categoryTag = "";

    private GridLayoutManager layoutManager;
    private NineNineListPresenter presenter;

    /**
     * Stores the tag under category_tag, the same key inflateLayout reads back.
     */
    public static NineNineListFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("category_tag", tag);
        NineNineListFragment fragment = new NineNineListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static void resetState() {
    }

    @Override
    public void onVisible() {
        super.onVisible();
        LogUtil.log(TAG + "_onVisible--isVisible-->" + IndexNineNineFragment.visibleToUser);
        LogUtil.log(TAG + "_onVisible--category_tag-->" + categoryTag);
        // The page name is a fixed prefix plus the tag, so tag "women" gives "九块九列表_women"; with
        // no tag the name ends at the underscore.
        StatTracker.onPageStart("九块九列表_" + categoryTag);
        // The second tracker needs an application context, so it is skipped while the fragment has
        // no activity.
        if (activity != null)
            StatService.onPageStart(activity.getApplicationContext(), PageNameUtil.getPageName("f_nine", categoryTag));
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // Both end calls run only when the base class's isVisible flag is still set after
        // super.onInvisible.
        if (isVisible) {
            LogUtil.log(TAG + "_onInvisible--isVisible-->" + IndexNineNineFragment.visibleToUser);
            LogUtil.log(TAG + "_onInvisible--category_tag-->" + categoryTag);
            StatTracker.onPageEnd();
            StatService.onPageEnd(activity.getApplicationContext(), PageNameUtil.getPageName("f_nine", categoryTag));
        }
    }

    @Override
    public void onFirstVisible() {

    }

    @Override
    protected void lazyLoad() {
        // Both flags are required: initViews sets isViewCreated just before calling here, so a
        // call made while the tab is not visible, or before the views exist, does nothing.
        if (isVisible && isViewCreated) {
            LogUtil.log(TAG + "_lazyLoad--category_tag-->" + categoryTag);
            // Resets the presenter's position to 1 before choosing a branch; if an adapter already
            // exists, the second call overwrites it, for example with 12 when item 12 is the last
            // one visible.
            presenter.updateCurrentPosition(1);
            // A missing adapter marks the first real showing, so the adapter is created and data
            // is loaded once; later showings only report the scroll position.
            if (recyclerGoodsList.getAdapter() == null) {
                if (activity != null) {
                    presenter.initAdapter();
                    // The constant goes through the same loadData entry that onRefresh calls with
                    // GoodsListLoader.LOAD_REFRESH.
                    presenter.loadData(70002);
                }
            } else {
                presenter.updateCurrentPosition(layoutManager.findLastVisibleItemPosition());
            }
        }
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
    public String getFilterKey() {
        return categoryTag;
    }

    /**
     * 获取排序栏
     */
    @Override
    public GoodsListOrderByView getOrderByView() {
        return orderView;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public GridLayoutManager getGridLayoutManager() {
        return layoutManager;
    }

    /**
     * This getter and the next three give the presenter views from IndexNineNineFragment's static
     * getters, so those views belong to that fragment and not to this layout.
     */
    @Override
    public RelativeLayout getEmptyPanel() {
        return IndexNineNineFragment.getRelativeFloatBtn();
    }

    @Override
    public LinearLayout getEmptyBaseLayout() {
        return IndexNineNineFragment.getFloatBtnNumLayout();
    }

    @Override
    public TextView getEmptyTitleView() {
        return IndexNineNineFragment.getCurrentNumText();
    }

    @Override
    public TextView getEmptySubtitleView() {
        return IndexNineNineFragment.getTotalNumText();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @Bind fields to the root view returned by the base class; the fields stay null
        // until this call.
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
        return IndexNineNineFragment.getFloatBtnToTopLayout();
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
    protected void initViews() {
        recyclerGoodsList.setHasFixedSize(true);
        // Two columns per row; the manager is kept in a field so that lazyLoad can query the last
        // visible position.
        layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(getActivity().getApplicationContext(), 10004, 5));
        // Set before lazyLoad so its gate can pass on this call; the layout manager is attached
        // first because lazyLoad may read it.
        isViewCreated = true;
        lazyLoad();
        // Pull-to-refresh is wired last, so refresh callbacks begin only after the initial load
        // attempt.
        mSwipeToLoadLayout.setOnRefreshListener(this);
    }

    @Override
    public void initPresenter() {
        // lazyLoad and onRefresh both dereference presenter, so this must have run before either
        // of them.
        presenter = new NineNineListPresenterImpl(this);
    }

    @Override
    public void onRefresh() {
        // A pull-down reloads the list through the presenter in refresh mode.
        presenter.loadData(GoodsListLoader.LOAD_REFRESH);
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_nine_nine_list, container, false);
        Bundle bd = getArguments();
        // A null or empty tag leaves categoryTag at its empty default.
        String tag = bd.getString("category_tag");
        if (!TextUtils.isEmpty(tag)) {
            categoryTag = tag;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        LogUtil.log(TAG + "_onStart--category_tag-->" + categoryTag);
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.log(TAG + "_onResume--category_tag-->" + categoryTag);
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.log(TAG + "_onPause--category_tag-->" + categoryTag);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields, so every view field reads null until the view is created
        // and bound again.
        ButterKnife.unbind(this);
    }

}
