/*
 * Reply carrying a list of RushBuyRoundBean as data, with inherited status and message.
 */
package com.dorrivio.shoppingguide.model.response;

import com.dorrivio.shoppingguide.model.RushBuyRoundBean;

import java.util.List;

public class ResponseRushBuyRound extends BaseResponse {

    private List<RushBuyRoundBean> data;

    public List<RushBuyRoundBean> getData() {
        return data;
    }
}
