package com.dorrivio.shoppingguide.util;

/**
 * 统计页面名: a page's name for the analytics, its kind and its tag
 */
public class PageNameUtil {

    public static String getPageName(String kind, String tag) {
        return kind + "_" + tag;
    }
}
