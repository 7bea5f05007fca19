/*
 * Reply holding one FloatAdBean as data, with the status and message inherited from BaseResponse.
 */
package com.dorrivio.shoppingguide.model.response;

import com.dorrivio.shoppingguide.model.FloatAdBean;

/**
 * 首页悬浮广告
 */
public class ResponseFloatAd extends BaseResponse {

    private FloatAdBean data;

    public FloatAdBean getData() {
        return data;
    }
}
