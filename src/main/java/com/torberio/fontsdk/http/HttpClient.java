/*
 * Sends a GET to a URL with the caller's headers and redirect choice, then passes the response
 * body stream and its declared length to a StreamCallback. Any status other than 200, and any I/O
 * error, surfaces as HttpException. The stream is closed and the connection disconnected whether
 * the callback returns or throws.
 */
package com.torberio.fontsdk.http;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

import org.apache.http.HttpException;

/**
 * HTTP client of the font SDK.
 */
public final class HttpClient {

    /**
     * The context is not kept; the client has no fields.
     */
    public HttpClient(Context context) {
    }

    /**
     * GETs url with the given headers and hands the body to the callback.
     */
    public final void download(String url, Map<String, String> headers, StreamCallback callback,
            boolean followRedirects) throws HttpException {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setInstanceFollowRedirects(followRedirects);
            for (Map.Entry<String, String> header : headers.entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            // getResponseCode sends the request. With followRedirects false, a 3xx answer arrives
            // here and is rejected like any other non-200 status.
            int status = connection.getResponseCode();
            if (status != HttpURLConnection.HTTP_OK) {
                throw new HttpException("HTTP " + status + " " + url);
            }
            InputStream in = connection.getInputStream();
            try {
                // The callback must read the body before it returns, because the stream is closed
                // right after; the length is -1 when the server sends none.
                callback.onStream(in, connection.getContentLengthLong());
            } finally {
                in.close();
            }
        } catch (IOException e) {
            // Every I/O failure, including a malformed URL, is wrapped so callers handle one
            // exception type.
            throw new HttpException(e.toString(), e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
