/*
 * Hot words arrive as Goods_Search_Hot_New, the same type SearchPresenter.search takes, so no
 * conversion is needed.
 */
package com.dorrivio.shoppingguide.model.response;

import com.dorrivio.shoppingguide.model.db.Goods_Search_Hot_New;

import java.util.List;

/**
 * 热搜词列表
 */
public class ResponseHotSearch extends BaseResponse {

    private List<Goods_Search_Hot_New> data;

    public List<Goods_Search_Hot_New> getData() {
        return data;
    }
}
