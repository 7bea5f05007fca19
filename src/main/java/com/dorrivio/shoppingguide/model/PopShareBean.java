/*
 * Share-menu entry whose name, icon int and target package are all fixed by the single
 * constructor, since there are no setters.
 */
package com.dorrivio.shoppingguide.model;

/**
 * 分享弹窗的一项：名称、图标和接收分享的应用包名（为空时由系统选择）
 */
public class PopShareBean {

    private String itemName;
    private int itemIcon;
    private String packageName;

    /**
     * Values are stored as given with no checks, so a null packageName passes through unchanged to
     * whoever reads it.
     */
    public PopShareBean(String itemName, int itemIcon, String packageName) {
        this.itemName = itemName;
        this.itemIcon = itemIcon;
        this.packageName = packageName;
    }

    public String getItemName() {
        return itemName;
    }

    public int getItemIcon() {
        return itemIcon;
    }

    public String getPackageName() {
        return packageName;
    }
}
