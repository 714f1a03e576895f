// Stand-in for the netroid HTTP library's network (obfuscated name toolbox.a), written from this
// app's callers: does one request's HTTP exchange over the stack and gives back the answer's bytes.
package com.duowan.mobile.netroid.toolbox;

import com.duowan.mobile.netroid.NetroidError;
import com.duowan.mobile.netroid.Request;
import com.duowan.mobile.netroid.c.e;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;

public class a {

    public final e stack;
    /** The charset answers are read in. */
    public final String charset;

    public a(e stack, String charset) {
        this.stack = stack;
        this.charset = charset;
    }

    /**
     * Gives back only the body's bytes, while the library's network answers with a response object
     * that also carries the status code and headers.
     */
    public byte[] perform(Request<?> request) throws NetroidError {
        HttpURLConnection connection = null;
        try {
            connection = stack.open(request.url, request.headers);
            byte[] body = request.k();
            if (request.method == 1) {
                connection.setRequestMethod("POST");
            }
            if (body != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", request.j());
                connection.setFixedLengthStreamingMode(body.length);
                OutputStream out = connection.getOutputStream();
                for (int sent = 0; sent < body.length; ) {
                    int n = Math.min(8192, body.length - sent);
                    out.write(body, sent, n);
                    sent += n;
                    if (request.progressListener != null) {
                        request.progressListener.a(sent, body.length);
                    }
                }
                out.close();
            }
            int status = connection.getResponseCode();
            if (status < 200 || status > 299) {
                throw new NetroidError("HTTP " + status + " " + request.url);
            }
            return connection.getInputStream().readAllBytes();
        } catch (IOException e) {
            throw new NetroidError(e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
