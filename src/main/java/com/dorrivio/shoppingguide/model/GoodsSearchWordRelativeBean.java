/*
 * Read-only holder for one suggested search word, in val.
 */
package com.dorrivio.shoppingguide.model;

/**
 * 联想词：输入时服务器给出的搜索词
 */
public class GoodsSearchWordRelativeBean {

    private String val;

    public String getVal() {
        return val;
    }
}
