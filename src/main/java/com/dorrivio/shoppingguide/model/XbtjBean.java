/*
 * Read-only recommendation record except for the like state: like_num and is_like are the only
 * fields with setters, so the like count and state can change in place after loading. Sales,
 * original price and coupon amount are kept as strings, not numbers, so any arithmetic on them
 * needs parsing first.
 */
package com.dorrivio.shoppingguide.model;

import java.util.List;

/**
 * 小编推荐：type 1 为商品推荐（带商品明细），is_like 1 为已点赞
 */
public class XbtjBean {

    private String rid;
    private int type;
    private String head;
    private String nickname;
    private String start_time;
    private String content;
    private String cover_pic;
    private String video_url;
    /**
     * No default list is made, so this stays null when absent and callers must check before
     * iterating.
     */
    private List<String> pic_list;
    private String d_title;
    private String xiaoliang;
    private String yuanjia;
    private String quan_jine;
    /**
     * A long, so counts beyond the int range still fit.
     */
    private long like_num;
    private int is_like;

    public String getRid() {
        return rid;
    }

    public int getType() {
        return type;
    }

    public String getHead() {
        return head;
    }

    public String getNickname() {
        return nickname;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getContent() {
        return content;
    }

    public String getCover_pic() {
        return cover_pic;
    }

    public String getVideo_url() {
        return video_url;
    }

    public List<String> getPic_list() {
        return pic_list;
    }

    public String getD_title() {
        return d_title;
    }

    public String getXiaoliang() {
        return xiaoliang;
    }

    public String getYuanjia() {
        return yuanjia;
    }

    public String getQuan_jine() {
        return quan_jine;
    }

    public long getLike_num() {
        return like_num;
    }

    /**
     * The two like setters are independent and don't keep each other consistent; a caller changing
     * the like state updates both.
     */
    public void setLike_num(long like_num) {
        this.like_num = like_num;
    }

    public int getIs_like() {
        return is_like;
    }

    public void setIs_like(int is_like) {
        this.is_like = is_like;
    }
}
