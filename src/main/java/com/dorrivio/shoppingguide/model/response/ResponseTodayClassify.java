/*
 * Delivers the home category tags as Today_Classify items, each carrying a cid, title and icon.
 */
package com.dorrivio.shoppingguide.model.response;

import com.dorrivio.shoppingguide.model.db.Today_Classify;

import java.util.List;

/**
 * 首页分类标签列表
 */
public class ResponseTodayClassify extends BaseResponse {

    private List<Today_Classify> data;

    public List<Today_Classify> getData() {
        return data;
    }
}
