/*
 * One page of goods as returned to GoodsListLoader's page requests; total is a separate count
 * field beside the page's data list.
 */
package com.dorrivio.shoppingguide.model.response;

import com.dorrivio.shoppingguide.model.GoodsBean;

import java.util.List;

public class ResponseGoodsList extends BaseResponse {

    private int total;
    private List<GoodsBean> data;

    public int getTotal() {
        return total;
    }

    public List<GoodsBean> getData() {
        return data;
    }
}
