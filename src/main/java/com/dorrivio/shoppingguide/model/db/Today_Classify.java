/*
 * A home-page category tag from the category-tag list response; only the title can be replaced
 * after parsing, while cid and icon stay read-only.
 */
package com.dorrivio.shoppingguide.model.db;

/**
 * 首页的分类标签：cid 分类，title 名称，icon 图标
 */
public class Today_Classify {

    private int cid;
    private String title;
    private String icon;

    public int getCid() {
        return cid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIcon() {
        return icon;
    }
}
