package com.dorrivio.shoppingguide.presenter.fpresenter.contract;

/**
 * 首页今日上新：上新商品网格和导航入口
 */
public interface NewsArrivalPresenter {

    /**
     * 初始化商品列表
     */
    void initGoodsList();

    /**
     * 加载导航入口和第一页商品（首次加载和下拉刷新）
     */
    void loadGoodsList();

    /**
     * 悬浮按钮：列表看到的位置 / 总数，回到顶部
     */
    void updateCurrentPosition(int position);
}
