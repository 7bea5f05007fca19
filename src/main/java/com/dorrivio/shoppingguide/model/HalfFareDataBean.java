package com.dorrivio.shoppingguide.model;

/**
 * 限时抢-即将开抢的一件商品 (ddq/every, rob=2): its rush begins at start_time; server_time is the server's
 * time (seconds) when it answered. The list sets the seconds left until the rush begins.
 */
public class HalfFareDataBean extends GoodsBean {

    private String start_time;
    private long server_time;
    private long countTime;

    public String getStart_time() {
        return start_time;
    }

    public long getServer_time() {
        return server_time;
    }

    public long getCountTime() {
        return countTime;
    }

    public void setCountTime(long countTime) {
        this.countTime = countTime;
    }
}
