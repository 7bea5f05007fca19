/*
 * Static helpers that size a view to an image's aspect ratio and clear a view's text and click
 * handler.
 */
package com.dorrivio.shoppingguide.ui.fragment.index.category.util;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class ViewHelper {

    /**
     * 按图片的宽高比设置 View 的大小，不超过 maxWidth x maxHeight
     */
    public static void fitSize(View view, int width, int height, int maxWidth, int maxHeight) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // A missing size (zero or negative) fills the whole max box without scaling.
        if (width <= 0 || height <= 0) {
            params.width = maxWidth;
            params.height = maxHeight;
        } else {
            // One scale for both sides keeps the ratio and can also enlarge. 750x300 in 690x400
            // gives min(0.92, 1.33) = 0.92, so 690x276; 100x50 in 300x300 gives 3, so 300x150.
            float scale = Math.min((float) maxWidth / width, (float) maxHeight / height);
            params.width = Math.round(width * scale);
            params.height = Math.round(height * scale);
        }
        view.setLayoutParams(params);
    }

    /**
     * 清掉 View 上一次绑定的文字和点击
     */
    public static void resetView(View view) {
        if (view instanceof TextView) {
            ((TextView) view).setText("");
        }
        view.setOnClickListener(null);
    }
}
