package com.dorrivio.shoppingguide.model.response;

/**
 * 接口 ddq/miu 的返回: the link of a rush's goods
 */
public class ResponseEveryRushIntentData extends BaseResponse {

    private IntentData data;

    public IntentData getData() {
        return data;
    }

    public static class IntentData {

        private String url;

        public String getUrl() {
            return url;
        }
    }
}
