// Stand-in for the netroid HTTP library's request (com.duowan.mobile.netroid.Request), written from
// this app's callers; the exchange itself is done by toolbox.a through HttpURLConnection.
package com.duowan.mobile.netroid;

import java.util.HashMap;
import java.util.Map;

public abstract class Request<T> {

    // read by the queue and the network
    public final int method; // 0 GET, 1 POST
    public final String url;
    public final p<T> listener;
    public final Map<String, String> headers = new HashMap<String, String>();
    public com.duowan.mobile.netroid.d.c progressListener;
    private volatile boolean canceled;

    public Request(int method, String url, p<T> listener) {
        this.method = method;
        this.url = url;
        this.listener = listener;
    }

    /** Force update: the answer comes from the server; with no disk cache it always does. */
    public void e() {
    }

    /** Cancel: no callback is delivered any more. */
    public void g() {
        canceled = true;
    }

    /** Whether the request is canceled. */
    public boolean x() {
        return canceled;
    }

    /** Adds a request header. */
    public void a(String name, String value) {
        headers.put(name, value);
    }

    /** Listener of the upload progress of the body. */
    public void a(com.duowan.mobile.netroid.d.c listener) {
        progressListener = listener;
    }

    /** Content type of the body. */
    public String j() {
        return null;
    }

    /** The body; null for none. */
    public byte[] k() {
        return null;
    }

    protected abstract T parse(byte[] data, String charset) throws Exception;
}
