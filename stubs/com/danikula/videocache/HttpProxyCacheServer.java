// Stand-in for com.danikula.videocache.HttpProxyCacheServer (danikula's AndroidVideoCache library):
// nothing is cached here, so the proxy URL of a video is its own URL.
package com.danikula.videocache;

import android.content.Context;

public class HttpProxyCacheServer {

    public HttpProxyCacheServer(Context context) {
    }

    public String getProxyUrl(String url) {
        return url;
    }
}
