/*
 * Search screen presenter contract; search takes a whole Goods_Search_Hot_New, so the word's act,
 * type and assign flags go with it.
 */
package com.dorrivio.shoppingguide.presenter.fpresenter.contract;

import com.dorrivio.shoppingguide.model.db.Goods_Search_Hot_New;

/**
 * 搜索页的 presenter
 */
public interface SearchPresenter {

    /**
     * 热门搜索词
     */
    void loadHotWords();

    /**
     * 历史搜索词，最新的在前
     */
    void loadHistoryWords();

    /**
     * 搜索：记入历史，打开搜索结果
     */
    void search(Goods_Search_Hot_New word);

    void release();
}
