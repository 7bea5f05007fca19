/*
 * Keeps the application context in a static field once the process starts, and lazily creates one
 * shared HttpProxyCacheServer for video caching, stored on the application instance.
 */
package com.dorrivio.shoppingguide;

import android.app.Application;
import android.content.Context;

import com.danikula.videocache.HttpProxyCacheServer;

public class GuideApplication extends Application {

    private static Context appContext;
    private HttpProxyCacheServer videoProxy;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
    }

    public static Context getAppContext() {
        // Returns null until onCreate has run.
        return appContext;
    }

    public static HttpProxyCacheServer getVideoProxy(Context context) {
        GuideApplication app = (GuideApplication) context.getApplicationContext();
        // Created on first request, so later callers with any context get the same server.
        if (app.videoProxy == null) {
            app.videoProxy = new HttpProxyCacheServer(app);
        }
        return app.videoProxy;
    }
}
