package com.dorrivio.shoppingguide.presenter.fpresenter.contract;

/**
 * 分类优惠商品列表 (DiscountListFragment)
 */
public interface PagedListPresenter {

    /**
     * 创建列表
     */
    void initList();

    /**
     * 加载第一页：70001 下拉刷新，其他为首次加载
     */
    void loadData(int type);

    /**
     * 悬浮按钮的当前位置
     */
    void setCurrentPosition(int position);

    /**
     * 页面是否可见
     */
    void setUserVisible(boolean visible);
}
