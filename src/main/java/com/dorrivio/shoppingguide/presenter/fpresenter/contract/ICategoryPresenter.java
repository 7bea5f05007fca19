/*
 * Loads a category list and tracks the currently visible position.
 */
package com.dorrivio.shoppingguide.presenter.fpresenter.contract;

/**
 * 分类列表
 */
public interface ICategoryPresenter {

    void loadData();

    void updateVisiblePosition(int position);
}
