/*
 * Loads a category's goods for a grid page through GoodsListLoader, asking
 * NineNineListPresenterImpl.requestGoods for each page with the current order. initData builds the
 * loader and hooks the order bar, and it must run before loadData. A new order is stored and the
 * list reloaded with load type 0; each page request reads order at that moment, so all later pages
 * follow it. updateVisiblePosition shows the shared empty panel for this page and rebinds its
 * action to this page's reload.
 */
package com.dorrivio.shoppingguide.presenter.fpresenter;

import android.view.View;

import com.dorrivio.shoppingguide.model.response.ResponseGoodsList;
import com.dorrivio.shoppingguide.presenter.GoodsListLoader;
import com.dorrivio.shoppingguide.presenter.fpresenter.contract.ICommonCategoryListPresenter;
import com.dorrivio.shoppingguide.ui.fragment.view.GoodsGridView;
import com.dorrivio.shoppingguide.ui.widget.GoodsListOrderByView;

import rx.Observable;

/**
 * 分类列表 (带排序栏): the category's goods of the first 9块9 tab, in the order chosen in the order-by bar
 */
public class CommonCategoryListPresenter implements ICommonCategoryListPresenter {

    private final GoodsGridView view;
    private GoodsListLoader loader;
    private int order = 0;

    public CommonCategoryListPresenter(GoodsGridView view) {
        this.view = view;
    }

    @Override
    public void initData() {
        loader = new GoodsListLoader(view.getRecyclerView(), new GoodsListLoader.PageRequest() {
            @Override
            public Observable<ResponseGoodsList> request(int page) {
                return NineNineListPresenterImpl.requestGoods(view.getHostActivity(), 0, view.getFilterKey(), order, page);
            }
        });
        loader.setPanels(view.getSwipeLayout(), view.getLoadingPanel(), view.getErrorPanel(), view.getErrorReloadButton(), view.getEmptyPanel());
        view.getOrderByView().setOnOrderChangeListener(new GoodsListOrderByView.OnOrderChangeListener() {
            @Override
            public void onOrderChanged(int newOrder) {
                order = newOrder;
                loader.load(0);
            }
        });
    }

    @Override
    public void loadData(int type) {
        loader.load(type);
    }

    /**
     * 页面可见: the page's list state in the activity's empty view, which the pages share
     */
    @Override
    public void updateVisiblePosition(int position) {
        // Shown only when the loaded list is empty and the error panel is hidden, so the empty
        // view never covers an error; a null loader counts as not empty.
        boolean empty = loader != null && loader.getAdapter().getItemCount() == 0
                && view.getErrorPanel().getVisibility() != View.VISIBLE;
        view.getEmptyPanel().setVisibility(empty ? View.VISIBLE : View.GONE);
        view.getEmptyActionPanel().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loader.load(0);
            }
        });
    }
}
