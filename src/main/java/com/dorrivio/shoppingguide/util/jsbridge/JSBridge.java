/*
 * Keeps a static registry from names to bridge classes and calls their methods by reflection;
 * every bridge shares the single Activity last given to register.
 */
package com.dorrivio.shoppingguide.util.jsbridge;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;

import com.dorrivio.shoppingguide.util.log.LogUtil;

import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * JS 桥：页面调用 prompt("jsbridge://名称/方法?{json 参数}")，JSBridgeWebChromeClient 把它交给 callJava，
 * 调用该名称下注册的类的同名静态方法 方法(Activity, WebView, JSONObject)，方法的返回值即 prompt 的返回值
 */
public class JSBridge {

    public static final String SCHEME = "jsbridge://";

    private static final Map<String, Class<?>> bridges = new HashMap<>();
    private static Activity activity;

    public static void register(Activity activity, String name, Class<?> bridgeClass) {
        // Each call replaces the Activity used by all names, not only the one registered here.
        JSBridge.activity = activity;
        bridges.put(name, bridgeClass);
    }

    public static String callJava(WebView webView, String message) {
        Uri uri = Uri.parse(message);
        try {
            String query = uri.getQuery();
            // No query gives an empty object; a query that is not a JSON object throws, and the
            // call returns null.
            JSONObject param = new JSONObject(TextUtils.isEmpty(query) ? "{}" : query);
            Method method = bridges.get(uri.getHost()).getMethod(uri.getPath().substring(1),
                    Activity.class, WebView.class, JSONObject.class);
            // A null receiver requires a static method, and a result that is not a String fails
            // the cast and also gives null.
            return (String) method.invoke(null, activity, webView, param);
        } catch (Exception e) {
            LogUtil.log("JSBridge_callJava--exception-->" + message + " " + e);
            return null;
        }
    }
}
