/*
 * Read-only pair of name and image strings; both stay null unless filled from outside, as there
 * are no setters.
 */
package com.dorrivio.shoppingguide.model;

/**
 * 今日上新页的导航入口：name 名称，image 图标
 */
public class TodayNewNavigationBean {

    private String name;
    private String image;

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }
}
