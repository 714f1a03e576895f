// Stand-in for the netroid HTTP library's string request (obfuscated name b.e), written from this
// app's callers: the answer is handed over as text.
package com.duowan.mobile.netroid.b;

import com.duowan.mobile.netroid.Request;
import com.duowan.mobile.netroid.p;

public class e extends Request<String> {

    public e(String url, p<String> listener) {
        this(0, url, listener);
    }

    /** method 0 is GET, 1 POST. */
    public e(int method, String url, p<String> listener) {
        super(method, url, listener);
    }

    @Override
    protected String parse(byte[] data, String charset) throws Exception {
        return new String(data, charset);
    }
}
