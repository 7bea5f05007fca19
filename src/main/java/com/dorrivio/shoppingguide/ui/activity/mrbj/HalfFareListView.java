/*
 * Defines what one round's goods list offers its presenter: the list widgets, the round bean it
 * shows, and the error, loading, empty and reload views. In HalfFareNewGoodsListFragment, the
 * float button, counter and back-to-top getters look their views up in the host activity instead
 * of in the list's own layout.
 */
package com.dorrivio.shoppingguide.ui.activity.mrbj;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dorrivio.shoppingguide.model.RushBuyRoundBean;
import com.dorrivio.shoppingguide.ui.widget.BetterRecyclerView;

public interface HalfFareListView {

    Activity getHostActivity();

    BetterRecyclerView getRecyclerView();

    RushBuyRoundBean getRoundBean();

    SwipeToLoadLayout getSwipeLayout();

    LinearLayoutManager getLayoutManager();

    RelativeLayout getEmptyLayout();

    RelativeLayout getFloatButtonLayout();

    LinearLayout getFloatNumLayout();

    TextView getCurrentNumText();

    TextView getTotalNumText();

    LinearLayout getToTopLayout();

    LinearLayout getErrorLayout();

    LinearLayout getLoadingLayout();

    Button getReloadButton();
}
