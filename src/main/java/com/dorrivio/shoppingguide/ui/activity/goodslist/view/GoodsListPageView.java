/*
 * Defines what a goods list page exposes so other code can drive it. It hands out the host
 * activity and launch intent, the grid-backed list with its layout manager and two spacing
 * decorations, and the pull-to-refresh layout. It also exposes the loading, empty, error and
 * reload views with their texts, and two GridViews.
 */
package com.dorrivio.shoppingguide.ui.activity.goodslist.view;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dorrivio.shoppingguide.util.SpaceItemDecoration;

public interface GoodsListPageView
{
    Activity getHostActivity();

    Intent getLaunchIntent();

    Button getReloadButton();

    RecyclerView getRecyclerView();

    GridLayoutManager getLayoutManager();

    SwipeToLoadLayout getSwipeLayout();

    LinearLayout getReloadLayout();

    RelativeLayout getEmptyLayout();

    LinearLayout getLoadingLayout();

    LinearLayout getErrorLayout();

    TextView getErrorText();

    TextView getReminderText();

    /**
     * Items and the header get separate decorations, so their spacing can differ.
     */
    SpaceItemDecoration getItemDecoration();

    SpaceItemDecoration getHeaderDecoration();

    GridView getSourceGrid();

    GridView getPropertyGrid();
}
