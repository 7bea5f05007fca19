/*
 * Minimal text check; whitespace such as " " counts as not empty.
 */
package com.dorrivio.shoppingguide.ui.fragment.index.category.util;

public class StringUtil {

    /**
     * null 或空串
     */
    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }
}
