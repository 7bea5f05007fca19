package com.dorrivio.shoppingguide.ui.widget.tablayout;

import java.io.Serializable;

/**
 * 标签项: one tab of a CustomTabLayout (a rush round's tab carries its round's state too)
 */
public class RoundTabItem implements Serializable {

    private String title = "";
    private int over;
    private int roundType;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setOver(int over) {
        this.over = over;
    }

    public void setRoundType(int roundType) {
        this.roundType = roundType;
    }
}
