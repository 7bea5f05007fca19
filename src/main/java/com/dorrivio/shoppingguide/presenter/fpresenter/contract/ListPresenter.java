package com.dorrivio.shoppingguide.presenter.fpresenter.contract;

/**
 * 分类抢购商品列表 (SnapUpListFragment)
 */
public interface ListPresenter {

    /**
     * 创建列表
     */
    void prepareLoad();

    /**
     * 加载第一页：70001 下拉刷新，其他为首次加载
     */
    void loadData(int type);

    /**
     * 页面可见时的当前位置
     */
    void updatePosition(int position);
}
