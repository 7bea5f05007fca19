package com.dorrivio.shoppingguide.model;

import java.io.Serializable;

/**
 * 商品分类 (the category tabs of the discount and snap-up pages)
 */
public class CategoryBean implements Serializable {

    private int cid;
    private String name;

    public int getCid() {
        return cid;
    }

    public String getName() {
        return name;
    }
}
