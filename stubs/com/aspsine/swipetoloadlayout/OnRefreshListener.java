// Stand-in for com.aspsine.swipetoloadlayout.OnRefreshListener (Aspsine's SwipeToLoadLayout library).
package com.aspsine.swipetoloadlayout;

public interface OnRefreshListener {
    void onRefresh();
}
