// Stand-in for AndroidVideoCache's HttpProxyCacheServer: nothing is cached, so the proxy url is the url itself.
package com.danikula.videocache;

import android.content.Context;

public class HttpProxyCacheServer {

    public HttpProxyCacheServer(Context context) {
    }

    /** The address the player should load; with no cache in between this is the original url. */
    public String getProxyUrl(String url) {
        return url;
    }

    /** Nothing runs in the background, so there is nothing to stop. */
    public void shutdown() {
    }
}
