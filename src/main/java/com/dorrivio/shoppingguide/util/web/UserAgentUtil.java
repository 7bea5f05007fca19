package com.dorrivio.shoppingguide.util.web;

/**
 * WebView 的 UserAgent：在系统的之后加上应用标识，页面据此认出应用（及其 JS 桥）
 */
public class UserAgentUtil {

    public static final String APP_AGENT = "ShoppingGuideApp";

    public static String buildUserAgent(String userAgent) {
        // a list item's web view is set up again on each bind: add the mark once
        if (userAgent.contains(APP_AGENT)) {
            return userAgent;
        }
        return userAgent + " " + APP_AGENT;
    }
}
