/*
 * Moves itself with the finger, kept inside its parent, and calls performClick on release only if
 * the finger never travelled past the touch slop. The last finger position and the dragging flag
 * carry over between events.
 */
package com.dorrivio.shoppingguide.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * 悬浮视图: a floating view the user drags around inside its parent; a touch without a drag is a click
 */
public class DragFloatView extends FrameLayout {

    private final int touchSlop;
    private float lastX, lastY;
    private boolean dragging;

    public DragFloatView(Context context) {
        this(context, null);
    }

    public DragFloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are used because the view moves under the finger, and
                // that would shift view-local coordinates.
                lastX = event.getRawX();
                lastY = event.getRawY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - lastX;
                float dy = event.getRawY() - lastY;
                // Slop is |dx| + |dy| from the down point, since lastX and lastY stay there until
                // dragging starts, so the first drag step includes that distance.
                if (!dragging && Math.abs(dx) + Math.abs(dy) < touchSlop) {
                    return true;
                }
                dragging = true;
                View parent = (View) getParent();
                // Clamps the view inside its parent: parent 1080 wide, view 200, x 900 plus dx 50
                // gives min(950, 880) = 880.
                setX(Math.max(0, Math.min(getX() + dx, parent.getWidth() - getWidth())));
                setY(Math.max(0, Math.min(getY() + dy, parent.getHeight() - getHeight())));
                lastX = event.getRawX();
                lastY = event.getRawY();
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragging) {
                    performClick();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
