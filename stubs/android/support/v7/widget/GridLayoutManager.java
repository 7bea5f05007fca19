package android.support.v7.widget;

import android.content.Context;

/**
 * Stand-in for android.support.v7.widget.GridLayoutManager: the items of a RecyclerView in a vertical grid
 * of spanCount columns of equal width.
 */
public class GridLayoutManager extends LinearLayoutManager {

    private final int spanCount;

    public GridLayoutManager(Context context, int spanCount) {
        super(context);
        this.spanCount = Math.max(1, spanCount);
    }

    @Override
    int spanCount() {
        return spanCount;
    }
}
