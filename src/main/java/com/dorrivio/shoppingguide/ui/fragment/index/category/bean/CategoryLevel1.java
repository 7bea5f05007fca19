/*
 * One entry of the left tab column. Only the title is read back; c_id has only a setter.
 */
package com.dorrivio.shoppingguide.ui.fragment.index.category.bean;

/**
 * 一级分类：左侧竖排标签的一项
 */
public class CategoryLevel1 {

    private int c_id;
    private String title;

    public void setC_id(int c_id) {
        this.c_id = c_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
