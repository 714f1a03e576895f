// Stand-in for the netroid HTTP library's image loader base (obfuscated name toolbox.g), written from
// this app's callers: the app's loaders build on it with the queue and a bitmap memory cache.
package com.duowan.mobile.netroid.toolbox;

import com.duowan.mobile.netroid.x;

public class g {

    protected final x queue;
    protected final com.duowan.mobile.netroid.a.a cache;

    public g(x queue, com.duowan.mobile.netroid.a.a cache) {
        this.queue = queue;
        this.cache = cache;
    }
}
