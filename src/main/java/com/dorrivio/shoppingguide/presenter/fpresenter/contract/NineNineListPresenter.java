package com.dorrivio.shoppingguide.presenter.fpresenter.contract;

/**
 * 「首页」-「9块9」-「商品列表」
 */
public interface NineNineListPresenter {

    /**
     * 创建列表的适配器
     */
    void initAdapter();

    /**
     * 加载第一页: 70002 首次加载, 70001 下拉刷新
     */
    void loadData(int type);

    /**
     * 悬浮按钮显示到第 position 个商品
     */
    void updateCurrentPosition(int position);
}
