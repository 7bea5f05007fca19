/*
 * One property filter entry of the search filter response; after parsing, only its selection value
 * can change, through setPro_value.
 */
package com.dorrivio.shoppingguide.model.db;

/**
 * 商品属性筛选项：pro_name_ch 属性（如 包邮），pro_value 1 为选中
 */
public class Filter_Goods_Property {

    private String pro_name_ch;
    private int pro_value;

    public String getPro_name_ch() {
        return pro_name_ch;
    }

    public int getPro_value() {
        return pro_value;
    }

    public void setPro_value(int pro_value) {
        this.pro_value = pro_value;
    }
}
