/*
 * One row of a second-level category page. It is filled by setters and read by
 * CategoryLevel2RvAdapter, which picks the row kind from item_type and treats any value other than
 * 1, 2 or 4 as an empty row.
 */
package com.dorrivio.shoppingguide.ui.fragment.index.category.bean;

/**
 * 二级分类页的一项：item_type 4 标题，2 Banner 图，1 二级分类图标
 */
public class CategoryLevel2 {

    /**
     * parentPosition and c_id have setters only, and nothing here reads them back.
     */
    private int parentPosition;
    private int c_id;
    private int item_type;
    private String title;
    private String pic;
    /**
     * Read on click: 1 opens a keyword search for jump_value, 2 opens the home page of the
     * category whose cid, as text, equals jump_value; other values do nothing.
     */
    private int jump_type;
    private String jump_value;
    private int pic_width;
    private int pic_height;

    public void setParentPosition(int parentPosition) {
        this.parentPosition = parentPosition;
    }

    public void setC_id(int c_id) {
        this.c_id = c_id;
    }

    public int getItem_type() {
        return item_type;
    }

    public void setItem_type(int item_type) {
        this.item_type = item_type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public int getJump_type() {
        return jump_type;
    }

    public void setJump_type(int jump_type) {
        this.jump_type = jump_type;
    }

    public String getJump_value() {
        return jump_value;
    }

    public void setJump_value(String jump_value) {
        this.jump_value = jump_value;
    }

    public int getPic_width() {
        return pic_width;
    }

    public void setPic_width(int pic_width) {
        this.pic_width = pic_width;
    }

    public int getPic_height() {
        return pic_height;
    }

    public void setPic_height(int pic_height) {
        this.pic_height = pic_height;
    }
}
