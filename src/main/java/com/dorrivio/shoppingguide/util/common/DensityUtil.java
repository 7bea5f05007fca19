/*
 * Converts between dp and pixels using the display density, and reads the screen's width and
 * height in pixels from the context's display metrics.
 */
package com.dorrivio.shoppingguide.util.common;

import android.content.Context;

public class DensityUtil {

    public static int dpToPx(Context context, double dp) {
        // Adding 0.5 before the cast rounds a positive value to the nearest pixel: 10 dp at
        // density 2.75 gives 27.5 + 0.5 = 28 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int pxToDp(Context context, double px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getDisplayWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getDisplayHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
