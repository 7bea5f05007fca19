/*
 * Read-only pair of a picture address and a category id, defaulting to null and 0.
 */
package com.dorrivio.shoppingguide.model;

/**
 * 首页悬浮广告：pic 图片，cid 点击打开的分类
 */
public class FloatAdBean {

    private String pic;
    private int cid;

    public String getPic() {
        return pic;
    }

    public int getCid() {
        return cid;
    }
}
