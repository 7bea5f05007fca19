package com.dorrivio.shoppingguide.util;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表间距: the space (dp) around the items of a list. The type tells the list's shape:
 * 10001, 10004, 10005 a grid of two columns; 10006, 10014, 10015, 10016 a vertical list;
 * 10012 a horizontal row.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private static final int COLUMNS = 2;

    private final int type;
    private final int space;

    public SpaceItemDecoration(Context context, int type, int space) {
        this.type = type;
        this.space = (int) (space * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        switch (type) {
            case 10001:
            case 10004:
            case 10005:
                // a grid: the space between the columns is split, each row has space below
                int column = position % COLUMNS;
                outRect.left = column * space / COLUMNS;
                outRect.right = space - (column + 1) * space / COLUMNS;
                outRect.bottom = space;
                break;
            case 10012:
                // a horizontal row: space after each item
                outRect.right = space;
                break;
            default:
                // a vertical list: space below each item
                outRect.bottom = space;
                break;
        }
    }
}
