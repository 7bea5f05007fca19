/*
 * Read-only holder for one page URL, null unless filled.
 */
package com.dorrivio.shoppingguide.model;

/**
 * 小编说：编辑页面的地址
 */
public class CommonEditorSayBean {

    private String url;

    public String getUrl() {
        return url;
    }
}
