/*
 * Sets up a sortable category list, loads its first page and tracks the visible position.
 */
package com.dorrivio.shoppingguide.presenter.fpresenter.contract;

/**
 * 分类列表 (带排序栏)
 */
public interface ICommonCategoryListPresenter {

    void initData();

    /**
     * 加载第一页: 70002 首次加载, 70001 下拉刷新
     */
    void loadData(int type);

    void updateVisiblePosition(int position);
}
