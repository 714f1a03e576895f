// Stand-in for the netroid HTTP library's file downloader (obfuscated name toolbox.d), written from
// this app's callers: each download runs on the queue's workers and gives back its handle.
package com.duowan.mobile.netroid.toolbox;

import com.duowan.mobile.netroid.p;
import com.duowan.mobile.netroid.x;

public class d {

    private final x queue;

    public d(x queue) {
        this.queue = queue;
    }

    /** Downloads url to the file storePath. */
    public e a(String storePath, String url, p<Void> listener) {
        e download = new e(queue, storePath, url, listener);
        download.c();
        return download;
    }
}
