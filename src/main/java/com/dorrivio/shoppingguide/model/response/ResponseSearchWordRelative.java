/*
 * Reply whose data is a list of GoodsSearchWordRelativeBean, with status and message from
 * BaseResponse.
 */
package com.dorrivio.shoppingguide.model.response;

import com.dorrivio.shoppingguide.model.GoodsSearchWordRelativeBean;

import java.util.List;

public class ResponseSearchWordRelative extends BaseResponse {

    private List<GoodsSearchWordRelativeBean> data;

    public List<GoodsSearchWordRelativeBean> getData() {
        return data;
    }
}
