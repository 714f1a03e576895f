package com.torberio.fontsdk.http;

import java.io.InputStream;

/**
 * Receives the body of a download.
 */
public interface StreamCallback {

    /**
     * contentLength is -1 when unknown. instream is closed as soon as this returns.
     */
    void onStream(InputStream instream, long contentLength);
}
