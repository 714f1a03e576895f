// Stand-in for the netroid HTTP library's error type (com.duowan.mobile.netroid.NetroidError),
// written from this app's callers: every failed request reaches its listener as one of these.
package com.duowan.mobile.netroid;

public class NetroidError extends Exception {

    public NetroidError(String message) {
        super(message);
    }

    public NetroidError(Throwable cause) {
        super(cause);
    }
}
