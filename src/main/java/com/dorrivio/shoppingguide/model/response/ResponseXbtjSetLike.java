/*
 * Reply to a like toggle; the nested SetLike exposes only the success flag, read through
 * getData().getSuccess().
 */
package com.dorrivio.shoppingguide.model.response;

/**
 * 点赞、取消点赞 (home/setlike)：success 为 1 表示状态已改变
 */
public class ResponseXbtjSetLike extends BaseResponse {

    private SetLike data;

    public SetLike getData() {
        return data;
    }

    public static class SetLike {

        private int success;

        public int getSuccess() {
            return success;
        }
    }
}
