/*
 * A search word that serves both as an item of the hot-search response list and as the argument of
 * SearchPresenter.search; being Serializable, it can travel whole in an Intent or Bundle extra
 * with all its flags.
 */
package com.dorrivio.shoppingguide.model.db;

import java.io.Serializable;

/**
 * 热搜词：name 搜索词，describe 显示的说明，act 1 为用户输入，type 类型，assign 1 为搜索栏里指定显示的词
 */
public class Goods_Search_Hot_New implements Serializable {

    private String name;
    private String describe;
    private int act;
    private int type;
    private int assign;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public int getAct() {
        return act;
    }

    public void setAct(int act) {
        this.act = act;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getAssign() {
        return assign;
    }

    public void setAssign(int assign) {
        this.assign = assign;
    }
}
