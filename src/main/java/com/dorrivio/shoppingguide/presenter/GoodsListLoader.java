/*
 * Drives one paged goods list. The caller supplies a PageRequest that turns a page number into a
 * request. The loader asks for page 1 on load, and for the next page when scrolling stops at the
 * end of the list while fewer goods are shown than the server's total. Each answer arrives on the
 * main thread and either replaces or extends the adapter's goods, then sets the loading, error and
 * empty panels and the float counter. The fields page, total and loading carry state between these
 * calls; setPanels and setFloatNumbers are optional, since every null view is skipped.
 */
package com.dorrivio.shoppingguide.presenter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dorrivio.shoppingguide.adapter.RecGoodsListAdapter;
import com.dorrivio.shoppingguide.model.response.ResponseGoodsList;
import com.dorrivio.shoppingguide.util.log.LogUtil;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 商品列表的分页加载，各列表页的 presenter 共用：首次加载显示加载中，下拉刷新从第一页重来，
 * 滑到底加载下一页；请求失败显示错误面板（按钮重新加载），没有商品显示空面板；
 * 悬浮按钮显示当前位置/总数。重新从第一页加载时，还没回来的请求作废。
 */
public class GoodsListLoader {

    /** 下拉刷新；其他类型（如 70002、70004）为首次加载 */
    public static final int LOAD_REFRESH = 70001;

    /**
     * Builds the request for a 1-based page. It is called anew on each load, so it may read
     * current state such as a sort order.
     */
    public interface PageRequest {
        Observable<ResponseGoodsList> request(int page);
    }

    private final RecyclerView recyclerView;
    private final PageRequest pageRequest;
    private final RecGoodsListAdapter adapter = new RecGoodsListAdapter();
    private SwipeToLoadLayout swipeLayout;
    private View loadingPanel;
    private View errorPanel;
    private View emptyPanel;
    private TextView currentNumText;
    private TextView totalNumText;
    /**
     * page is the last page that loaded successfully, and total is the server's count of all goods
     * in the list. loading keeps the scroll listener from starting a second page while one is on
     * the way.
     */
    private int page;
    private int total;
    private boolean loading;
    private Subscription subscription;

    public GoodsListLoader(RecyclerView recyclerView, PageRequest pageRequest) {
        this.recyclerView = recyclerView;
        this.pageRequest = pageRequest;
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView view, int newState) {
                // Example: total 45, 20 goods shown, last visible position 19. Then 19 + 1 >= 20
                // and 20 < 45, so page + 1 is requested. Once all 45 are shown, no more pages are
                // asked for.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !loading
                        && lastVisiblePosition() + 1 >= adapter.getItemCount() && adapter.getItemCount() < total) {
                    loadPage(page + 1);
                }
            }

            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                updateCurrentPosition(lastVisiblePosition());
            }
        });
    }

    public void setPanels(SwipeToLoadLayout swipeLayout, View loadingPanel, View errorPanel, View reloadButton, View emptyPanel) {
        this.swipeLayout = swipeLayout;
        this.loadingPanel = loadingPanel;
        this.errorPanel = errorPanel;
        this.emptyPanel = emptyPanel;
        if (reloadButton != null) {
            reloadButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Type 0 is not LOAD_REFRESH, so the loading panel shows while page 1 reloads.
                    load(0);
                }
            });
        }
    }

    public void setFloatNumbers(TextView currentNumText, TextView totalNumText) {
        this.currentNumText = currentNumText;
        this.totalNumText = totalNumText;
    }

    public void load(int type) {
        // A pull-to-refresh already shows the swipe layout's own indicator, so only other load
        // types show the loading panel.
        if (type != LOAD_REFRESH) {
            show(loadingPanel, true);
        }
        show(errorPanel, false);
        // Drops the response still pending from an earlier request, so an older page cannot arrive
        // after the new page 1 and overwrite or extend the new list.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        loadPage(1);
    }

    public void updateCurrentPosition(int position) {
        if (currentNumText != null) {
            // findLastVisibleItemPosition gives -1 when nothing is visible, which shows 0.
            // Position 19 with 20 goods shows 20, and the min keeps the number from passing the
            // item count.
            currentNumText.setText(String.valueOf(Math.min(position + 1, adapter.getItemCount())));
        }
        if (totalNumText != null) {
            totalNumText.setText(String.valueOf(total));
        }
    }

    public RecGoodsListAdapter getAdapter() {
        return adapter;
    }

    private int lastVisiblePosition() {
        // The list's layout manager must be a LinearLayoutManager or a subclass of it, or this
        // cast throws.
        return ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
    }

    private void loadPage(final int requestPage) {
        loading = true;
        subscription = pageRequest.request(requestPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseGoodsList>() {
                    @Override
                    public void call(ResponseGoodsList response) {
                        loading = false;
                        finishLoading();
                        // A nonzero status is handled the same way as a failed request.
                        if (response.getStatus() != 0) {
                            showError(requestPage);
                            return;
                        }
                        // page changes only on success, so after a failed next page the scroll
                        // listener asks for the same page again.
                        page = requestPage;
                        total = response.getTotal();
                        // Page 1 replaces the goods; later pages are appended to them.
                        adapter.setGoods(response.getData(), requestPage > 1);
                        // 空面板和悬浮数字可能是页面共用的：只有看得见的页改它们
                        if (recyclerView.isShown()) {
                            show(emptyPanel, adapter.getItemCount() == 0);
                            updateCurrentPosition(lastVisiblePosition());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        loading = false;
                        LogUtil.logError("GoodsListLoader_loadPage--->" + throwable);
                        finishLoading();
                        showError(requestPage);
                    }
                });
    }

    private void showError(int requestPage) {
        // Only a failed first page shows the error panel. A failed later page hides it and leaves
        // the goods already shown.
        show(errorPanel, requestPage == 1);
        if (requestPage == 1 && recyclerView.isShown()) {
            show(emptyPanel, false);
        }
    }

    private void finishLoading() {
        // Runs on both success and failure, so neither the loading panel nor the refresh indicator
        // stays on.
        show(loadingPanel, false);
        if (swipeLayout != null) {
            swipeLayout.setRefreshing(false);
        }
    }

    private static void show(View view, boolean shown) {
        if (view != null) {
            view.setVisibility(shown ? View.VISIBLE : View.GONE);
        }
    }
}
