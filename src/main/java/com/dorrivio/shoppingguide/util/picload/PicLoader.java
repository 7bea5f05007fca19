/*
 * Loads a URL's image into an ImageView with Glide under the application context, so requests
 * follow the app's lifecycle rather than a page's.
 */
package com.dorrivio.shoppingguide.util.picload;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * 图片加载。Glide 拿应用的 Context：它见到 FragmentActivity 会去找支持库的 FragmentManager
 */
public class PicLoader {

    public static void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context.getApplicationContext()).load(url).into(imageView);
    }
}
