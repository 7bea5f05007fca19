/*
 * Common status and message of an API reply; the other response classes extend it to add their
 * data.
 */
package com.dorrivio.shoppingguide.model.response;

/**
 * 接口返回的公共部分：status 为 0 表示成功
 */
public class BaseResponse {

    private int status;
    private String msg;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
