// Stand-in for the netroid HTTP library's JSON request (obfuscated name b.c), written from this app's
// callers: a GET whose answer is parsed into a JSONObject.
package com.duowan.mobile.netroid.b;

import com.duowan.mobile.netroid.Request;
import com.duowan.mobile.netroid.p;

import org.json.JSONObject;

public class c extends Request<JSONObject> {

    /** The byte is 0 at every caller: no setting of its own. */
    public c(String url, p<JSONObject> listener, byte unused) {
        super(0, url, listener);
    }

    @Override
    protected JSONObject parse(byte[] data, String charset) throws Exception {
        return new JSONObject(new String(data, charset));
    }
}
