/*
 * Hides the soft keyboard by asking the input method service to close input for the window the
 * given view belongs to.
 */
package com.dorrivio.shoppingguide.util.input;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 软键盘
 */
public class KeyboardUtils {

    /**
     * 收起 view 所在窗口的软键盘；flags 同 InputMethodManager.hideSoftInputFromWindow
     */
    public static void hideSoftInput(View view, int flags) {
        InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The view serves only for its context and window token, so any view attached to the same
        // window can be passed.
        manager.hideSoftInputFromWindow(view.getWindowToken(), flags);
    }
}
