package com.dorrivio.shoppingguide.model.response;

import com.dorrivio.shoppingguide.model.CategoryBean;

import java.util.List;

/**
 * Reply whose data is a list of CategoryBean, with status and message inherited from BaseResponse.
 */
public class ResponseCategoryList extends BaseResponse {

    private List<CategoryBean> data;

    public List<CategoryBean> getData() {
        return data;
    }
}
