package com.dorrivio.shoppingguide.presenter.fpresenter.contract;

/**
 * 抢购轮次的商品列表
 */
public interface RushBuyListPresenter {

    /**
     * 创建列表的适配器与分页加载
     */
    void initList();

    /**
     * 加载第一页: 70004 first load (shows the loading panel), 70001 pull-to-refresh
     */
    void loadData(int type);

    /**
     * 悬浮按钮的当前位置
     */
    void setCurrentPosition(int position);
}
