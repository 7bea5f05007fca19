/*
 * Shows the goods of one category in a two-column pull-to-refresh grid. A presenter does the
 * loading and rendering, and it reaches this fragment's views through the GridListView getters.
 * The category tag comes from the "categoryTag" argument in inflateLayout, and the @Bind fields
 * are filled in onCreateView. Loading is gated by two flags: the base class's isVisible and
 * isViewCreated. initViews sets isViewCreated and then calls lazyLoad. Empty-state views come from
 * static NineNieActivity accessors, while the error views belong to this fragment's own layout.
 * Page tracking starts in onVisible and ends in onInvisible.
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
import com.dorrivio.shoppingguide.ui.activity.NineNieActivity;
import com.dorrivio.shoppingguide.ui.fragment.base.BaseFragment;
import com.dorrivio.shoppingguide.ui.fragment.view.GridListView;
import com.dorrivio.shoppingguide.ui.widget.BetterRecyclerView;
import com.dorrivio.shoppingguide.util.SpaceItemDecoration;
import com.xckj.stat.sdk.tracker.StatTracker;

/**
 * 分类列表
 */
public class CategoryFragment extends BaseFragment implements
        OnRefreshListener, OnItemClickListener, GridListView {

    /**
     * Created in initViews. lazyLoad reads its last visible position once the grid has an adapter.
     */
    private GridLayoutManager layoutManager;

    /**
     * Filled by the generated ViewBinder and cleared in onDestroyView. swipe_target is the
     * content-view id that SwipeToLoadLayout looks for.
     */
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

    /**
     * Stays "" when the argument is missing or empty. The presenter gets it as the filter key, and
     * it is appended to the tracked page name.
     */
    private String categoryTag = "";
    /**
     * lazyLoad and onRefresh both dereference this, so initPresenter must run before either of
     * them.
     */
    private com.dorrivio.shoppingguide.presenter.fpresenter.contract.ICategoryPresenter presenter;

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // Page end is reported only if the base class's isVisible flag is still true after
        // super.onInvisible().
        if(isVisible) StatTracker.onPageEnd();
    }

    /**
     * 数据懒加载
     */
    @Override
    protected void lazyLoad() {
        // Both flags must hold, so nothing loads while the fragment is hidden or its views are not
        // set up.
        if (isVisible && isViewCreated){
            // Position 1 is sent first. When the grid already has an adapter, it is replaced with
            // the real last visible position. For example, if items up to index 7 are on screen,
            // the presenter ends up with 7.
            presenter.updateVisiblePosition(1);
            // A null adapter means nothing has been shown yet, so only this case triggers a load.
            // Later visibility changes reuse the loaded data.
            if(recyclerGoodsList.getAdapter() == null){
                // Skips the load while the fragment has no host activity.
                if(null != activity)presenter.loadData();
            }else {
                presenter.updateVisiblePosition(layoutManager.findLastVisibleItemPosition());
            }
        }
    }

    @Override
    protected void initViews() {

        recyclerGoodsList.setHasFixedSize(true);
        layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerGoodsList.setLayoutManager(layoutManager);
        // The spacing decoration is built from the application context, so it holds no reference
        // to the activity.
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(getActivity().getApplicationContext(), 10004, 5));

        // The flag is set before calling lazyLoad so its guard can pass if the fragment is already
        // visible.
        isViewCreated = true;
        lazyLoad();

        // Registered after the first lazyLoad. From then on, each pull gesture calls onRefresh.
        mSwipeToLoadLayout.setOnRefreshListener(this);
    }

    @Override
    public void initPresenter() {
        presenter = new com.dorrivio.shoppingguide.presenter.fpresenter.CategoryPresenter(this);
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
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public GridLayoutManager getGridLayoutManager() {
        return layoutManager;
    }

    @Override
    public RelativeLayout getEmptyBaseLayout() {
        // The empty-state getters return views from NineNieActivity's static accessors, not from
        // this fragment's layout.
        return NineNieActivity.getEmptyBaseLayout();
    }

    @Override
    public LinearLayout getEmptyPanel() {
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
    public LinearLayout getEmptyActionPanel() {
        return NineNieActivity.getEmptyActionPanel();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @Bind fields from the root view that super.onCreateView returns.
        ButterKnife.bind(this, view);
        return view;
    }


    /**
     * Clicks are ignored here.
     */
    @Override
    public void onItemClick(int position) {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }


    @Override
    public LinearLayout getErrorPanel() {
        return linearErrorReload;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // With no tag, the page name is "CategoryFragment_categoryTag=".
        StatTracker.onPageStart(getClass().getSimpleName() + "_categoryTag=" + categoryTag);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_category, container, false);
        // Reads the key "categoryTag". newInstance in CommonCategoryListFragment stores its tag
        // under "category_tag" instead.
        String category = getArguments().getString("categoryTag");
        if (!TextUtils.isEmpty(category)) {
            categoryTag = category;
        }
    }

    @Override
    public void onRefresh() {
        // Reloads through the same loadData call used for the first load.
        presenter.loadData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields after the base class has torn down the view.
        ButterKnife.unbind(this);
    }

}
