/*
 * Reply whose data is a list of HalfFareDataBean, plus inherited status and message.
 */
package com.dorrivio.shoppingguide.model.response;

import com.dorrivio.shoppingguide.model.HalfFareDataBean;

import java.util.List;

public class ResponseHalfFare extends BaseResponse {

    private List<HalfFareDataBean> data;

    public List<HalfFareDataBean> getData() {
        return data;
    }
}
