/*
 * Handles the second step of the player-detail lookup. On success, it sends the fetched page text
 * as the "html" field of a multipart POST to the server, passing the caller's delegate as that
 * request's listener. On failure, it passes the error to the delegate and then calls the
 * delegate's b().
 */
package com.yy.only.remote;

import com.duowan.mobile.netroid.NetroidError;
import com.duowan.mobile.netroid.p;
import com.yy.only.utils.NetworkManager;

import java.util.HashMap;
import java.util.Map;

final class PlayerInfoListener extends p {
    final p delegate;

    PlayerInfoListener(p delegate) {
        this.delegate = delegate;
    }

    // forwards the fetched page to the server, which parses it
    @Override
    public void a(Object response) {
        String html = (String) response;
        Map<String, String> params = new HashMap<String, String>();
        params.put("html", html);
        MultipartRequest request = new MultipartRequest("http://server.example/user/getLOLPlayerInfo.do", params,
                null, delegate);
        request.e();
        NetworkManager.getRequestQueue().a(request);
    }

    @Override
    public void a(NetroidError exception) {
        if (delegate != null) {
            delegate.a(exception);
            delegate.b();
        }
    }
}
