/*
 * Appends an app parameter holding the package name to a URL; a URL that already has one gets a
 * second.
 */
package com.dorrivio.shoppingguide.util.web;

import android.content.Context;
import android.net.Uri;

/**
 * 网页地址：带上应用包名，页面据此认出应用
 */
public class UrlUtil {

    public static String buildUrl(Context context, String url) {
        return Uri.parse(url).buildUpon().appendQueryParameter("app", context.getPackageName()).build().toString();
    }
}
