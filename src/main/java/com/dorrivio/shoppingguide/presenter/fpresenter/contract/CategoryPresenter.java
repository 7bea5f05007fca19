package com.dorrivio.shoppingguide.presenter.fpresenter.contract;

/**
 * 首页分类页：一个分类的商品网格，可排序
 */
public interface CategoryPresenter {

    /**
     * 初始化商品列表
     */
    void initGoodsList();

    /**
     * 排序栏：选了排序就按它重新加载
     */
    void initOrderView();

    /**
     * 加载第一页商品：70002 首次加载，70001 下拉刷新
     */
    void loadGoodsList(int type);

    /**
     * 悬浮按钮：列表看到的位置 / 总数，回到顶部
     */
    void updateCurrentPosition(int position);
}
