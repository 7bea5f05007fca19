package com.dorrivio.shoppingguide.model.response;

import com.dorrivio.shoppingguide.model.EveryRushGoodsBean;

import java.util.List;

/**
 * Reply carrying a list of EveryRushGoodsBean as data, plus the inherited status and message.
 */
public class ResponseEveryRush extends BaseResponse {

    private List<EveryRushGoodsBean> data;

    public List<EveryRushGoodsBean> getData() {
        return data;
    }
}
