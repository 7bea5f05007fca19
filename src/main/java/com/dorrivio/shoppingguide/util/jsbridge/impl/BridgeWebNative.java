/*
 * Holds static methods with the (Activity, WebView, JSONObject) signature that JSBridge finds by
 * name; each one's String return goes back to the page.
 */
package com.dorrivio.shoppingguide.util.jsbridge.impl;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.dorrivio.shoppingguide.ui.activity.XbtjListActivity;

import org.json.JSONObject;

/**
 * 网页可调用的原生方法（JSBridge 以名称 "bridge" 注册）：prompt("jsbridge://bridge/方法名?{参数}")
 */
public class BridgeWebNative {

    /**
     * 打开小编推荐列表
     */
    public static String openRecommendList(Activity activity, WebView webView, JSONObject param) {
        activity.startActivity(new Intent(activity, XbtjListActivity.class));
        // The page's prompt gets "1" back once the new activity has been requested.
        return "1";
    }
}
