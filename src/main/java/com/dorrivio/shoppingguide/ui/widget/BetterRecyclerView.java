/*
 * Adds only the two standard view constructors, so it behaves as a plain RecyclerView; layout
 * inflation uses the AttributeSet one.
 */
package com.dorrivio.shoppingguide.ui.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * 列表视图: the RecyclerView of the goods lists
 */
public class BetterRecyclerView extends RecyclerView {

    public BetterRecyclerView(Context context) {
        super(context);
    }

    public BetterRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
