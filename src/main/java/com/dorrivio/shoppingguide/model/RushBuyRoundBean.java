package com.dorrivio.shoppingguide.model;

import java.io.Serializable;

/**
 * 抢购轮次: one rush round of the day
 */
public class RushBuyRoundBean implements Serializable {

    // the round's start time (yyyy-MM-dd HH:mm:ss)
    private String round;
    // the round's hour as its tab shows it (HH:mm)
    private String round_show;
    // 1: the round now on
    private int is_current;
    // 1: the round has ended
    private int over;
    // 0 ended, 1 on now, 2 to come
    private int round_type;
    // the rush page's activity type: 0 usual, 1 new year, 2 spring festival
    private int activity;

    public String getRound() {
        return round;
    }

    public String getRound_show() {
        return round_show;
    }

    public int getIs_current() {
        return is_current;
    }

    public int getOver() {
        return over;
    }

    public int getRound_type() {
        return round_type;
    }

    public int getActivity() {
        return activity;
    }
}
