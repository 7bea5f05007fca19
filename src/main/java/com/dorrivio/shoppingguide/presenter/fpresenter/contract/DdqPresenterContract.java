package com.dorrivio.shoppingguide.presenter.fpresenter.contract;

/**
 * 咚咚抢: the day's rush rounds as tabs
 */
public interface DdqPresenterContract {

    /**
     * 加载轮次并选中当前轮次
     */
    void loadRoundTabs();

    /**
     * 重新加载轮次并选中标题为 selectConvertTitle 的轮次
     */
    void loadRoundTabsAndSelect(int roundType, String selectConvertTitle);

    /**
     * 释放: stop the requests in flight (the page's views are gone)
     */
    void release();
}
