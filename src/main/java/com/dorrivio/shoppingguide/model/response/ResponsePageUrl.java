/*
 * Reply whose data is a plain string rather than a nested object.
 */
package com.dorrivio.shoppingguide.model.response;

/**
 * 页面地址：data 为页面编号对应的网页地址
 */
public class ResponsePageUrl extends BaseResponse {

    private String data;

    public String getData() {
        return data;
    }
}
