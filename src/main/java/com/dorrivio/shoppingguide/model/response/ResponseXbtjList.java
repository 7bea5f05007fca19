/*
 * Reply whose data is the list of XbtjBean recommendations, alongside inherited status and
 * message.
 */
package com.dorrivio.shoppingguide.model.response;

import com.dorrivio.shoppingguide.model.XbtjBean;

import java.util.List;

/**
 * 小编推荐列表 (home/xbtj)
 */
public class ResponseXbtjList extends BaseResponse {

    private List<XbtjBean> data;

    public List<XbtjBean> getData() {
        return data;
    }
}
