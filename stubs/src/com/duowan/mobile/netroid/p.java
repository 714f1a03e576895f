// Stand-in for the netroid HTTP library's response listener (obfuscated name p), written from this
// app's callers. All callbacks arrive on the main thread.
package com.duowan.mobile.netroid;

public abstract class p<T> {

    /** Before the request runs. */
    public void a() {
    }

    /** After the request has finished, successful or not. */
    public void b() {
    }

    /** The response. */
    public abstract void a(T response);

    /** The request failed. */
    public void a(NetroidError error) {
    }

    /** Download progress. */
    public void a(long total, long transferred) {
    }
}
