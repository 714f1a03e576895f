// Stand-in for the netroid HTTP library's image loader base (obfuscated name toolbox.g), written from
// this app's callers: the app builds one loader on it, with the queue and a bitmap memory cache, and
// calls none of its members.
package com.duowan.mobile.netroid.toolbox;

import com.duowan.mobile.netroid.x;

public class g {

    public g(x queue, com.duowan.mobile.netroid.a.a cache) {
    }
}
