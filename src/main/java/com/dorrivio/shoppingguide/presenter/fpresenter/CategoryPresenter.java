/*
 * Drives a category goods page that shares one empty view with its sibling pages. loadData lazily
 * builds a GoodsListLoader whose pages come from NineNineListPresenterImpl.requestGoods, then
 * refreshes it. updateVisiblePosition, called when the page becomes visible, shows or hides the
 * shared empty view from this page's list state and points its action at this page's reload.
 */
package com.dorrivio.shoppingguide.presenter.fpresenter;

import android.view.View;

import com.dorrivio.shoppingguide.model.response.ResponseGoodsList;
import com.dorrivio.shoppingguide.presenter.GoodsListLoader;
import com.dorrivio.shoppingguide.presenter.fpresenter.contract.ICategoryPresenter;
import com.dorrivio.shoppingguide.ui.fragment.view.GridListView;

import rx.Observable;

/**
 * 分类列表: the category's goods of the second 9块9 tab, in the content API's order
 */
public class CategoryPresenter implements ICategoryPresenter {

    private final GridListView view;
    private GoodsListLoader loader;

    public CategoryPresenter(GridListView view) {
        this.view = view;
    }

    @Override
    public void loadData() {
        // Built once, so repeated calls, including those from the empty-view action, only refresh
        // the existing list.
        if (loader == null) {
            loader = new GoodsListLoader(view.getRecyclerView(), new GoodsListLoader.PageRequest() {
                @Override
                public Observable<ResponseGoodsList> request(int page) {
                    return NineNineListPresenterImpl.requestGoods(view.getHostActivity(), 1, view.getFilterKey(), 0, page);
                }
            });
            loader.setPanels(view.getSwipeLayout(), null, view.getErrorPanel(), view.getErrorReloadButton(), view.getEmptyBaseLayout());
        }
        loader.load(GoodsListLoader.LOAD_REFRESH);
    }

    /**
     * 页面可见: the page's list state in the activity's empty view, which the pages share
     */
    @Override
    public void updateVisiblePosition(int position) {
        // Empty only when the list has no items and no error is showing; before the first loadData
        // the loader is null and the view stays hidden.
        boolean empty = loader != null && loader.getAdapter().getItemCount() == 0
                && view.getErrorPanel().getVisibility() != View.VISIBLE;
        view.getEmptyBaseLayout().setVisibility(empty ? View.VISIBLE : View.GONE);
        view.getEmptyActionPanel().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
    }
}
