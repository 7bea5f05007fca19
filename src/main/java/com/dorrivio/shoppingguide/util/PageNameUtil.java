package com.dorrivio.shoppingguide.util;

/**
 * 统计用的页面名：页面前缀加上它的分类
 */
public class PageNameUtil {

    public static String getPageName(String page, String key) {
        return page + "_" + key;
    }
}
