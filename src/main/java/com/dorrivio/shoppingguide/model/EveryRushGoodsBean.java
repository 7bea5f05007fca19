package com.dorrivio.shoppingguide.model;

/**
 * 限时抢-抢购中的一件商品 (ddq/every, rob=1): its rush began at start_time and lasts qiang_sort ("HH:mm:ss");
 * server_time is the server's time (seconds) when it answered. The list sets the round tag (HH:mm) and the
 * remaining seconds of the rush.
 */
public class EveryRushGoodsBean extends GoodsBean {

    private String start_time;
    private String qiang_sort;
    private long server_time;
    private String rushRoundTag;
    private int countTag;
    private long countTime;

    public String getStart_time() {
        return start_time;
    }

    public String getQiang_sort() {
        return qiang_sort;
    }

    public long getServer_time() {
        return server_time;
    }

    public String getRushRoundTag() {
        return rushRoundTag;
    }

    public void setRushRoundTag(String rushRoundTag) {
        this.rushRoundTag = rushRoundTag;
    }

    public void setCountTag(int countTag) {
        this.countTag = countTag;
    }

    public long getCountTime() {
        return countTime;
    }

    public void setCountTime(long countTime) {
        this.countTime = countTime;
    }
}
