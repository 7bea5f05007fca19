/*
 * Pages through one category's goods/list with coupon 1, four goods per page, using a
 * GoodsListLoader. The empty layout, its action panel and the float counter belong to
 * DiscountActivity and are shared by all its pages. Each page therefore shows its own state only
 * while visible: setUserVisible recomputes it, and loadData hides it before loading.
 */
package com.dorrivio.shoppingguide.presenter.fpresenter;

import android.view.View;

import com.dorrivio.shoppingguide.model.response.ResponseGoodsList;
import com.dorrivio.shoppingguide.network.ApiClient;
import com.dorrivio.shoppingguide.network.ApiRequestUtil;
import com.dorrivio.shoppingguide.presenter.GoodsListLoader;
import com.dorrivio.shoppingguide.presenter.fpresenter.contract.PagedListPresenter;
import com.dorrivio.shoppingguide.ui.activity.DiscountActivity;
import com.dorrivio.shoppingguide.ui.fragment.view.PagedListView;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

/**
 * 一个分类的优惠商品（有券或现价低于原价），分页加载；没有商品时显示 DiscountActivity 的空布局
 */
public class PagedListPresenterImpl implements PagedListPresenter {

    /**
     * Goods per request: page 3 asks for goods 9 to 12.
     */
    private static final int PAGE_SIZE = 4;

    private final PagedListView view;
    private GoodsListLoader loader;

    public PagedListPresenterImpl(PagedListView view) {
        this.view = view;
    }

    @Override
    public void initList() {
        loader = new GoodsListLoader(view.getRecyclerView(), new GoodsListLoader.PageRequest() {
            @Override
            public Observable<ResponseGoodsList> request(int page) {
                Map<String, Object> params = new HashMap<>();
                params.put("r", "goods/list");
                params.put("coupon", 1);
                // The category id is read on each request, so every page uses the view's current
                // category.
                params.put("cid", view.getCategoryId());
                params.put("page", page);
                params.put("page_size", PAGE_SIZE);
                return ApiClient.create("http://guide-api.example/")
                        .getGoodsList(ApiRequestUtil.buildRequest(params, view.getHostActivity()));
            }
        });
        loader.setPanels(view.getSwipeLayout(), view.getLoadingPanel(), view.getErrorPanel(),
                view.getErrorReloadButton(), view.getEmptyBaseLayout());
        // These counter views are shared; the loader writes them only while this page's list is
        // shown.
        loader.setFloatNumbers(DiscountActivity.getCurrentNumText(), DiscountActivity.getTotalNumText());
    }

    @Override
    public void loadData(int type) {
        // Hidden first; the loader shows the empty panel again if the answer has no goods.
        showEmptyState(false);
        loader.load(type);
    }

    @Override
    public void setCurrentPosition(int position) {
        // The loader is null until initList has run.
        if (loader != null) {
            loader.updateCurrentPosition(position);
        }
    }

    @Override
    public void setUserVisible(boolean visible) {
        // a page shown again before its views are made again shows its state when they are
        if (visible && loader != null && view.getLoadingPanel() != null) {
            // With no goods and both the loading and error panels hidden, the empty layout shows.
            // While a load or an error is showing, it stays hidden.
            showEmptyState(loader.getAdapter().getItemCount() == 0
                    && view.getLoadingPanel().getVisibility() != View.VISIBLE
                    && view.getErrorPanel().getVisibility() != View.VISIBLE);
        }
    }

    // the activity's empty layout is shared by its pages: the visible page shows its own state and reloads on its action
    private void showEmptyState(boolean shown) {
        view.getEmptyBaseLayout().setVisibility(shown ? View.VISIBLE : View.GONE);
        // The listener is set again on each call, so the shared action panel reloads whichever
        // page last showed or hid its state.
        view.getEmptyActionPanel().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 70004 is not LOAD_REFRESH, so the loading panel shows during the reload.
                loadData(70004);
            }
        });
    }
}
