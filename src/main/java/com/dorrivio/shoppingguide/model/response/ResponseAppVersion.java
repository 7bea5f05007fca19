package com.dorrivio.shoppingguide.model.response;

import com.dorrivio.shoppingguide.model.AppVersionBean;

/**
 * Reply whose data holds one AppVersionBean, plus the status and message from BaseResponse.
 */
public class ResponseAppVersion extends BaseResponse {

    private AppVersionBean data;

    public AppVersionBean getData() {
        return data;
    }
}
