/*
 * The like state of one recommendation, stored by LikeImpl as one table row keyed by rid and
 * rebuilt from that row by getLike.
 */
package com.dorrivio.shoppingguide.model.db;

/**
 * 小编推荐的点赞：rid 推荐的 id，is_like 1 为已点赞
 */
public class Xbtj_Like {

    private String rid;
    private int is_like;

    public String getRid() {
        return rid;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    public int getIs_like() {
        return is_like;
    }

    public void setIs_like(int is_like) {
        this.is_like = is_like;
    }
}
