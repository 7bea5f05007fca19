/*
 * An EditText that keeps a drawable on its right and clears the text when a finger is lifted over
 * that drawable. The drawable stays visible whether or not there is text.
 */
package com.dorrivio.shoppingguide.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.dataoke.shoppingguide.app762361.R;

/**
 * 可清除输入框: an EditText whose right drawable (a clear icon unless the layout names one) clears its text
 */
public class CleanableEditText extends EditText {

    public CleanableEditText(Context context) {
        this(context, null);
    }

    public CleanableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        Drawable[] drawables = getCompoundDrawables();
        // Index 2 is the right drawable; a right drawable set in the layout is kept.
        if (drawables[2] == null) {
            setCompoundDrawablesWithIntrinsicBounds(drawables[0], drawables[1],
                    context.getResources().getDrawable(R.drawable.shape_edit_clear), drawables[3]);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Drawable clear = getCompoundDrawables()[2];
        if (clear != null && event.getAction() == MotionEvent.ACTION_UP
                && event.getX() >= getWidth() - getPaddingRight() - clear.getBounds().width()) {
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
