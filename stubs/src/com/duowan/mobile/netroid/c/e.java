// Stand-in for the netroid HTTP library's HTTP stack (obfuscated name c.e), written from this app's
// callers: opens HttpURLConnections (so the JVM's proxy settings apply) with the app's user agent.
package com.duowan.mobile.netroid.c;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public class e {

    private final String userAgent;

    public e(String userAgent) {
        this.userAgent = userAgent;
    }

    public HttpURLConnection open(String url, Map<String, String> headers) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(30000);
        connection.setRequestProperty("User-Agent", userAgent);
        for (Map.Entry<String, String> header : headers.entrySet()) {
            connection.setRequestProperty(header.getKey(), header.getValue());
        }
        return connection;
    }
}
