/*
 * Loads a home category's goods page by page through GoodsListLoader, requesting goods/list with
 * the view's cid, the current sort and the page number. initGoodsList must run before
 * loadGoodsList or the order listener fires, because both use the loader it creates. Choosing a
 * new order stores it in sort, scrolls to the top and reloads. updateCurrentPosition forwards the
 * visible position to the TodayFloatButton.
 */
package com.dorrivio.shoppingguide.presenter.fpresenter;

import android.view.View;

import com.dorrivio.shoppingguide.model.response.ResponseGoodsList;
import com.dorrivio.shoppingguide.network.ApiClient;
import com.dorrivio.shoppingguide.network.ApiRequestUtil;
import com.dorrivio.shoppingguide.presenter.GoodsListLoader;
import com.dorrivio.shoppingguide.presenter.fpresenter.contract.CategoryPresenter;
import com.dorrivio.shoppingguide.ui.fragment.view.GoodsOrderView;
import com.dorrivio.shoppingguide.ui.widget.GoodsListOrderByView;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

/**
 * 首页分类页：一个分类（getFilterKey 为 cid）的商品，按排序栏选的顺序
 */
public class CategoryPresenterImpl implements CategoryPresenter {

    private GoodsOrderView view;
    private GoodsListLoader loader;
    private TodayFloatButton floatButton;
    /**
     * Read inside each page request, so a change affects every page requested after it; stays 0
     * until the order bar reports a choice.
     */
    private int sort = 0;

    public CategoryPresenterImpl(GoodsOrderView view) {
        this.view = view;
    }

    @Override
    public void initGoodsList() {
        loader = new GoodsListLoader(view.getRecyclerView(), new GoodsListLoader.PageRequest() {
            @Override
            public Observable<ResponseGoodsList> request(int page) {
                Map<String, Object> params = new HashMap<>();
                params.put("r", ApiRequestUtil.encodeParam("goods/list"));
                params.put("cid", view.getFilterKey());
                params.put("sort", sort);
                params.put("page", page);
                return ApiClient.create("http://guide-api.example/")
                        .getGoodsList(ApiRequestUtil.buildRequest(params, view.getHostActivity()));
            }
        });
        loader.setPanels(view.getSwipeLayout(), view.getLoadingPanel(), view.getErrorPanel(),
                view.getErrorReloadButton(), null);
        loader.setFloatNumbers(view.getEmptyTitleView(), view.getEmptySubtitleView());
        // The empty base layout serves as the floating button, and the empty and action panels
        // serve as its number and to-top panels.
        floatButton = new TodayFloatButton(view.getRecyclerView(), loader, view.getEmptyBaseLayout(),
                view.getEmptyPanel(), view.getEmptyActionPanel());
    }

    @Override
    public void initOrderView() {
        view.getOrderByView().setOnOrderChangeListener(new GoodsListOrderByView.OnOrderChangeListener() {
            @Override
            public void onOrderChanged(int order) {
                sort = order;
                view.getRecyclerView().scrollToPosition(0);
                loadGoodsList(70002);
            }
        });
    }

    @Override
    public void loadGoodsList(int type) {
        loader.load(type);
    }

    @Override
    public void updateCurrentPosition(int position) {
        if (floatButton != null) {
            floatButton.update(position);
        } else {
            // Without a float button, because initGoodsList has not run yet, the shared layout is
            // simply hidden.
            view.getEmptyBaseLayout().setVisibility(View.GONE);
        }
    }
}
