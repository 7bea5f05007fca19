/*
 * Converts dp to pixels through DensityUtil using the application context, so callers need no
 * Context of their own.
 */
package com.dorrivio.shoppingguide.ui.fragment.index.category.util;

import com.dorrivio.shoppingguide.GuideApplication;
import com.dorrivio.shoppingguide.util.common.DensityUtil;

/**
 * dp 换算为像素（按应用的屏幕密度）
 */
public class DpUtil {

    public static int dpToPx(float dp) {
        return DensityUtil.dpToPx(GuideApplication.getAppContext(), dp);
    }
}
