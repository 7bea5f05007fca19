/*
 * One source filter entry listed in the search filter response; both names are read-only, and only
 * src_value has a setter, so marking a choice changes that field alone.
 */
package com.dorrivio.shoppingguide.model.db;

/**
 * 商品来源筛选项：src_name 来源（如 tmall），src_name_ch 显示的名称，src_value 1 为选中
 */
public class Filter_Goods_Source {

    private String src_name;
    private String src_name_ch;
    private int src_value;

    public String getSrc_name() {
        return src_name;
    }

    public String getSrc_name_ch() {
        return src_name_ch;
    }

    public int getSrc_value() {
        return src_value;
    }

    public void setSrc_value(int src_value) {
        this.src_value = src_value;
    }
}
