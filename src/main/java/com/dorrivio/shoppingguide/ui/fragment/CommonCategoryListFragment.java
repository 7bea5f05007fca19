/*
 * Shows one category's goods in a two-column pull-to-refresh grid, with a sort bar and a loading
 * panel. A presenter reads these views through the GoodsGridView getters. newInstance stores the
 * tag under "category_tag", and inflateLayout reads it back into categoryTag. Loading is gated by
 * the base class flags isVisible and isViewCreated. initViews sets isViewCreated and calls
 * lazyLoad. The first load calls initData and then loadData(70002), and each pull-to-refresh calls
 * loadData with GoodsListLoader.LOAD_REFRESH. Visibility and lifecycle callbacks are logged with
 * the tag and IndexNineNineFragment.visibleToUser, and page tracking is started and ended around
 * visibility.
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
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app762361.R;
import com.dorrivio.shoppingguide.presenter.GoodsListLoader;
import com.dorrivio.shoppingguide.presenter.fpresenter.CommonCategoryListPresenter;
import com.dorrivio.shoppingguide.presenter.fpresenter.contract.ICommonCategoryListPresenter;
import com.dorrivio.shoppingguide.ui.activity.NineNieActivity;
import com.dorrivio.shoppingguide.ui.fragment.base.BaseFragment;
import com.dorrivio.shoppingguide.ui.fragment.index.IndexNineNineFragment;
import com.dorrivio.shoppingguide.ui.fragment.view.GoodsGridView;
import com.dorrivio.shoppingguide.ui.widget.BetterRecyclerView;
import com.dorrivio.shoppingguide.ui.widget.GoodsListOrderByView;
import com.dorrivio.shoppingguide.util.SpaceItemDecoration;
import com.dorrivio.shoppingguide.util.log.LogUtil;
import com.xckj.stat.sdk.tracker.StatTracker;

/**
 * 分类列表
 */
public class CommonCategoryListFragment extends BaseFragment implements
        OnRefreshListener, OnItemClickListener, GoodsGridView {

    /**
     * Used as the prefix of the tracked page name in onVisible.
     */
    private static String TAG = CommonCategoryListFragment.class.getSimpleName();

    /**
     * Created in initViews. lazyLoad asks it for the last visible item once an adapter exists.
     */
    private GridLayoutManager layoutManager;

    /**
     * Filled by the generated ViewBinder in onCreateView and nulled in onDestroyView.
     */
    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;
    @Bind(R.id.order_view_nine_nine_list)
    GoodsListOrderByView orderView;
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

    /**
     * Keeps "" when the argument is null or empty.
     */
    private String categoryTag = "";
    /**
     * Created in initPresenter. lazyLoad and onRefresh call it without a null check.
     */
    private ICommonCategoryListPresenter presenter;

    /**
     * The key written here is the one inflateLayout reads. A null or empty tag leaves categoryTag
     * at "".
     */
    public static CommonCategoryListFragment newInstance(String categoryTag) {
        Bundle bundle = new Bundle();
        bundle.putString("category_tag", categoryTag);
        CommonCategoryListFragment fragment = new CommonCategoryListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // Logs and ends page tracking only while the base class's isVisible flag is set after
        // super.onInvisible().
        if (isVisible) {
            LogUtil.log("CommonCategoryListFragment_onInvisible--category_tag-->" + categoryTag);
            LogUtil.log("CommonCategoryListFragment_onInvisible--isVisible-->" + IndexNineNineFragment.visibleToUser);
            StatTracker.onPageEnd();
        }
    }

    /**
     * 数据懒加载
     */
    @Override
    protected void lazyLoad() {
        if (isVisible && isViewCreated) {
            LogUtil.log("CommonCategoryListFragment_lazyLoad---->" + categoryTag);
            // Position 1 is sent first and is overwritten below when an adapter already exists.
            // For example, with items up to index 11 visible, the presenter receives 11.
            presenter.updateVisiblePosition(1);
            // With no adapter, nothing has been loaded yet, so this is the only branch that
            // fetches data.
            if (recyclerGoodsList.getAdapter() == null) {
                // Skips loading while there is no host activity.
                if (null != activity) {
                    // initData runs before the first loadData. The first load passes 70002, while
                    // refreshes pass LOAD_REFRESH.
                    presenter.initData();
                    presenter.loadData(70002);
                }
            } else {
                presenter.updateVisiblePosition(layoutManager.findLastVisibleItemPosition());
            }
        }
    }

    @Override
    protected void initViews() {

        recyclerGoodsList.setHasFixedSize(true);
        layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerGoodsList.setLayoutManager(layoutManager);
        // The spacing decoration is built from the application context.
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(getActivity().getApplicationContext(), 10004, 5));

        // The flag is set before calling lazyLoad so its guard can pass if the fragment is already
        // visible.
        isViewCreated = true;
        lazyLoad();

        // Pull gestures reach onRefresh only after this registration, which follows the initial
        // lazyLoad.
        mSwipeToLoadLayout.setOnRefreshListener(this);
    }

    @Override
    public void initPresenter() {
        presenter = new CommonCategoryListPresenter(this);
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public BetterRecyclerView getRecyclerView() {
        return recyclerGoodsList;
    }

    @Override
    public String getFilterKey() {
        return categoryTag;
    }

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
     * GoodsGridView declares getEmptyPanel as a RelativeLayout and getEmptyBaseLayout as a
     * LinearLayout. Each getter returns the NineNieActivity static view of the matching type.
     */
    @Override
    public RelativeLayout getEmptyPanel() {
        return NineNieActivity.getEmptyBaseLayout();
    }

    @Override
    public LinearLayout getEmptyBaseLayout() {
        return NineNieActivity.getEmptyPanel();
    }

    @Override
    public TextView getEmptyTitleView() {
        return NineNieActivity.getEmptyTitleView();
    }

    @Override
    public TextView getEmptySubtitleView() {
        return NineNieActivity.getEmptySubtitleView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onItemClick(int position) {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * Like the other empty-state views, this comes from NineNieActivity rather than this
     * fragment's layout.
     */
    @Override
    public LinearLayout getEmptyActionPanel() {
        return NineNieActivity.getEmptyActionPanel();
    }

    @Override
    public LinearLayout getErrorPanel() {
        return linearErrorReload;
    }

    /**
     * The loading panel is part of this fragment's layout, so the presenter can show or hide it
     * for this grid alone.
     */
    @Override
    public LinearLayout getLoadingPanel() {
        return linearLoading;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    @Override
    public void onVisible() {
        super.onVisible();
        LogUtil.log("CommonCategoryListFragment_onVisible--category_tag-->" + categoryTag);
        LogUtil.log("CommonCategoryListFragment_onVisible--isVisible-->" + IndexNineNineFragment.visibleToUser);
        // With tag "" the page name is "CommonCategoryListFragment_categoryTag=".
        StatTracker.onPageStart(TAG + "_categoryTag=" + categoryTag);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // fragment_nine_nine_list must contain all eight bound ids, or the required lookups in the
        // ViewBinder fail.
        rootView = inflater.inflate(R.layout.fragment_nine_nine_list, container, false);
        String category = getArguments().getString("category_tag");
        if (!TextUtils.isEmpty(category)) {
            categoryTag = category;
        }
    }

    @Override
    public void onRefresh() {
        // Refreshes pass LOAD_REFRESH so the presenter can tell them apart from the first load.
        presenter.loadData(GoodsListLoader.LOAD_REFRESH);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Logs the tag on each start, and likewise on resume and pause below.
        LogUtil.log("CommonCategoryListFragment_onStart--category_tag-->" + categoryTag);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields after the base class has destroyed the view.
        ButterKnife.unbind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.log("CommonCategoryListFragment_onResume--category_tag-->" + categoryTag);
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.log("CommonCategoryListFragment_onPause--category_tag-->" + categoryTag);
    }
}
