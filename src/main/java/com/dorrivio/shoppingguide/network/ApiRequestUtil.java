/*
 * Turns a parameter map of any values into the string map sent with each API request.
 */
package com.dorrivio.shoppingguide.network;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class ApiRequestUtil {

    /**
     * 请求参数值：去掉首尾空白，null 为空串
     */
    public static String encodeParam(Object value) {
        // For example, Integer 3 becomes "3" and " tv " becomes "tv".
        return value == null ? "" : String.valueOf(value).trim();
    }

    /**
     * 组装请求参数，带上应用包名
     */
    public static Map<String, String> buildRequest(Map<String, ?> params, Context context) {
        Map<String, String> request = new HashMap<>();
        for (Map.Entry<String, ?> entry : params.entrySet()) {
            request.put(entry.getKey(), encodeParam(entry.getValue()));
        }
        // Placed after the loop, so an app key already in params is overwritten; with a null
        // context the map carries only the params.
        if (context != null) {
            request.put("app", context.getPackageName());
        }
        return request;
    }
}
