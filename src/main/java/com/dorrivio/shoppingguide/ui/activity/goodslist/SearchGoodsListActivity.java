/*
 * Search results screen. It takes the keyword from the launch intent, shows it in the title bar,
 * and hands its views to a presenter through the GoodsListPageView getters. The presenter, not the
 * activity, then drives loading, paging, filters and the status panels. The call order matters:
 * initBeforeView sets the page name, initPresenter creates the presenter, initViews finds the
 * views and builds the grid manager and spacing, and onViewsReady sets up the list before fetching
 * filters. The filter request uses the keyword that the list setup stores. onDestroy lets the
 * presenter cancel its filter request.
 */
package com.dorrivio.shoppingguide.ui.activity.goodslist;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app762361.R;
import com.dorrivio.shoppingguide.ui.activity.base.BaseActivity;
import com.dorrivio.shoppingguide.ui.activity.goodslist.presenter.SearchGoodsListPresenter;
import com.dorrivio.shoppingguide.ui.activity.goodslist.view.GoodsListPageView;
import com.dorrivio.shoppingguide.util.SpaceItemDecoration;

/**
 * 搜索结果页：由搜索页打开，带搜索词 intent_search_keyword；点标题回到搜索页改词
 */
public class SearchGoodsListActivity extends BaseActivity implements GoodsListPageView {

    public static final String INTENT_KEYWORD = "intent_search_keyword";

    private SearchGoodsListPresenter presenter;
    private LinearLayout linearLeftBack;
    private TextView tvKeyword;
    private GridView gridSource;
    private GridView gridProperty;
    private SwipeToLoadLayout swipeToLoadLayout;
    private RecyclerView recyclerView;
    private GridLayoutManager layoutManager;
    private SpaceItemDecoration itemDecoration;
    private LinearLayout linearLoading;
    private LinearLayout linearErrorReload;
    private TextView tvErrorReminder;
    private Button btnErrorReload;
    private RelativeLayout relativeEmptyBase;
    private TextView tvEmptyReminder;

    @Override
    protected void initBeforeView() {
        // pageName is a BaseActivity field; here it takes the raw, unencoded keyword.
        pageName = intent.getStringExtra(INTENT_KEYWORD);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_goods_list;
    }

    @Override
    public void initPresenter() {
        presenter = new SearchGoodsListPresenter(this);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        linearLeftBack = (LinearLayout) findViewById(R.id.linear_left_back);
        tvKeyword = (TextView) findViewById(R.id.tv_goods_list_keyword);
        gridSource = (GridView) findViewById(R.id.grid_filter_source);
        gridProperty = (GridView) findViewById(R.id.grid_filter_property);
        swipeToLoadLayout = (SwipeToLoadLayout) findViewById(R.id.swipeToLoadLayout);
        recyclerView = (RecyclerView) findViewById(R.id.swipe_target);
        linearLoading = (LinearLayout) findViewById(R.id.linear_loading);
        linearErrorReload = (LinearLayout) findViewById(R.id.linear_error_reload);
        tvErrorReminder = (TextView) findViewById(R.id.tv_error_reminder);
        btnErrorReload = (Button) findViewById(R.id.btn_error_reload);
        relativeEmptyBase = (RelativeLayout) findViewById(R.id.relative_empty_base);
        tvEmptyReminder = (TextView) findViewById(R.id.tv_empty_reminder);
        // Two columns. This same manager is returned to the presenter, which attaches it to the
        // RecyclerView.
        layoutManager = new GridLayoutManager(this, 2);
        itemDecoration = new SpaceItemDecoration(this, 10001, 6);
        tvKeyword.setText(intent.getStringExtra(INTENT_KEYWORD));
        linearLeftBack.setOnClickListener(this);
        tvKeyword.setOnClickListener(this);
    }

    @Override
    protected void onViewsReady() {
        presenter.initGoodsList();
        presenter.loadFilters();
    }

    @Override
    public void onClick(View v) {
        // The back arrow and the keyword label both use this listener, and both simply finish,
        // returning to the screen below in the back stack.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the pending filter request so its callback no longer reaches this activity's
        // views.
        presenter.release();
    }

    @Override
    public Activity getHostActivity() {
        return this;
    }

    @Override
    public Intent getLaunchIntent() {
        return intent;
    }

    @Override
    public Button getReloadButton() {
        return btnErrorReload;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public GridLayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return swipeToLoadLayout;
    }

    /**
     * Returns the same panel as getErrorLayout; the interface asks for it under both names.
     */
    @Override
    public LinearLayout getReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public RelativeLayout getEmptyLayout() {
        return relativeEmptyBase;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public LinearLayout getErrorLayout() {
        return linearErrorReload;
    }

    @Override
    public TextView getErrorText() {
        return tvErrorReminder;
    }

    @Override
    public TextView getReminderText() {
        return tvEmptyReminder;
    }

    @Override
    public SpaceItemDecoration getItemDecoration() {
        return itemDecoration;
    }

    @Override
    public SpaceItemDecoration getHeaderDecoration() {
        // the results have no header above the grid
        return null;
    }

    @Override
    public GridView getSourceGrid() {
        return gridSource;
    }

    @Override
    public GridView getPropertyGrid() {
        return gridProperty;
    }
}
