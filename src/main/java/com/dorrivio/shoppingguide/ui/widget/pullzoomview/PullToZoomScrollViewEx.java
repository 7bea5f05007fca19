/*
 * While the page is at its top, a downward drag makes the header taller by half the drag distance
 * and consumes the event; release or cancel puts the header back to its base height at once. The
 * header is the first child of the scroll view's content and is found in setHeaderLayoutParams;
 * nothing zooms until that method is called.
 */
package com.dorrivio.shoppingguide.ui.widget.pullzoomview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

/**
 * 下拉放大的 ScrollView：内容的第一个子 View 是头部，页面在顶部继续下拉时头部随之变高，松手后恢复
 */
public class PullToZoomScrollViewEx extends ScrollView {

    // 下拉距离与头部增高之比
    private static final float FRICTION = 2.0f;

    private View headerView;
    private int headerHeight;
    /**
     * The Y where the current pull began; -1 means no pull is in progress.
     */
    private float startY = -1;

    public PullToZoomScrollViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 设置头部的布局参数，其高度为头部不放大时的高度
     */
    public void setHeaderLayoutParams(ViewGroup.LayoutParams layoutParams) {
        headerView = ((ViewGroup) getChildAt(0)).getChildAt(0);
        headerHeight = layoutParams.height;
        headerView.setLayoutParams(layoutParams);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (headerView != null) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    if (getScrollY() != 0) {
                        // Leaving the top drops the start point, so a pull starts fresh on
                        // returning to the top.
                        startY = -1;
                        break;
                    }
                    // The start is taken at the first move seen at the top, not on ACTION_DOWN, so
                    // a drag that reaches the top partway through zooms from that point.
                    if (startY < 0) {
                        startY = ev.getY();
                    }
                    if (ev.getY() > startY) {
                        // Example: base 300, start 200 and finger at 400 give 300 + 200 / 2 = 400.
                        setHeaderHeight(headerHeight + (int) ((ev.getY() - startY) / FRICTION));
                        return true;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    startY = -1;
                    setHeaderHeight(headerHeight);
                    break;
            }
        }
        return super.onTouchEvent(ev);
    }

    private void setHeaderHeight(int height) {
        ViewGroup.LayoutParams layoutParams = headerView.getLayoutParams();
        layoutParams.height = height;
        headerView.setLayoutParams(layoutParams);
    }
}
