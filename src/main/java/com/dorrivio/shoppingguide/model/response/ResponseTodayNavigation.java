/*
 * Reply whose data is the list of TodayNewNavigationBean entries, with the usual inherited status
 * and message.
 */
package com.dorrivio.shoppingguide.model.response;

import com.dorrivio.shoppingguide.model.TodayNewNavigationBean;

import java.util.List;

/**
 * 今日上新导航入口列表
 */
public class ResponseTodayNavigation extends BaseResponse {

    private List<TodayNewNavigationBean> data;

    public List<TodayNewNavigationBean> getData() {
        return data;
    }
}
