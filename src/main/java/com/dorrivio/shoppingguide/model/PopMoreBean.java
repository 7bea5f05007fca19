/*
 * Holds one item name, set once by the constructor and never changed.
 */
package com.dorrivio.shoppingguide.model;

/**
 * 网页"更多"弹窗的一项
 */
public class PopMoreBean {

    private String itemName;

    public PopMoreBean(String itemName) {
        this.itemName = itemName;
    }

    public String getItemName() {
        return itemName;
    }
}
