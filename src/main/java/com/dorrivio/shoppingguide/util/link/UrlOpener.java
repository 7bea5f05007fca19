/*
 * Starts the app's web page activity for a URL, passing the URL and the caller's code as intent
 * extras after logging both.
 */
package com.dorrivio.shoppingguide.util.link;

import android.app.Activity;
import android.content.Intent;

import com.dorrivio.shoppingguide.ui.activity.WebViewActivity;
import com.dorrivio.shoppingguide.util.log.LogUtil;

/**
 * 打开链接：在应用的网页页面 (WebViewActivity) 中打开
 */
public class UrlOpener {

    /**
     * @param code 打开页面的编号，作为网页页面的统计标签 (intent_tag)
     */
    public static void open(Activity activity, String url, int code) {
        LogUtil.log("UrlOpener_open--code-->" + code + "--url-->" + url);
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra(WebViewActivity.INTENT_URL, url);
        // The code is stored as a String extra, so 3 arrives as "3" and must be read with
        // getStringExtra.
        intent.putExtra("intent_tag", String.valueOf(code));
        activity.startActivity(intent);
    }
}
