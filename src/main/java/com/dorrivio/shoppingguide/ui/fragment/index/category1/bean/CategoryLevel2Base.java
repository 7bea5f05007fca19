/*
 * One top-level category's page data: an id and a name, which have setters only, and the ordered
 * rows that CategoryLevel2FgAdapter hands to that category's CategoryLevel2Fg.
 */
package com.dorrivio.shoppingguide.ui.fragment.index.category1.bean;

import com.dorrivio.shoppingguide.ui.fragment.index.category.bean.CategoryLevel2;

import java.util.List;

/**
 * 一个一级分类的二级分类页：它的各项（标题、Banner、二级分类）
 */
public class CategoryLevel2Base {

    private int c_id;
    private String c_name;
    private List<CategoryLevel2> categoryLevel2;

    public void setC_id(int c_id) {
        this.c_id = c_id;
    }

    public void setC_name(String c_name) {
        this.c_name = c_name;
    }

    public List<CategoryLevel2> getCategoryLevel2() {
        return categoryLevel2;
    }

    public void setCategoryLevel2(List<CategoryLevel2> categoryLevel2) {
        this.categoryLevel2 = categoryLevel2;
    }
}
