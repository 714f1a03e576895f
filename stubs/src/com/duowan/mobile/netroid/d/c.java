// Stand-in for the netroid HTTP library's upload progress listener (obfuscated name d.c), written
// from this app's callers. It is called on the worker thread while the body is sent.
package com.duowan.mobile.netroid.d;

public interface c {

    void a(long transferred, long total);
}
