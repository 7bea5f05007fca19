package com.dorrivio.shoppingguide.ui.activity.mrbj.presenter;

/**
 * 半价轮次的商品列表
 */
public interface GoodsListPresenter {

    /** sets up the list and its panels */
    void prepare();

    /** loads the first page (70001: pull-to-refresh) */
    void loadData(int type);

    /** the float button's numbers for the last shown position */
    void updatePosition(int position);
}
