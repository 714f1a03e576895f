/*
 * Handles the answer to a token refresh. On status 200 the data object goes to
 * ContactManager.loginWith; any other status, and a failed request, change nothing.
 */
package com.yy.only.account;

import com.duowan.mobile.netroid.NetroidError;
import com.duowan.mobile.netroid.p;
import com.yy.only.account.contact.ContactManager;

import org.json.JSONObject;

/**
 * Takes the fresh token and contact that refreshToken.do answers and logs them in.
 */
final class RefreshTokenCallback extends p {
    RefreshTokenCallback(AccountManager manager) {
    }

    @Override
    public final void a(Object response) {
        JSONObject json = (JSONObject) response;
        try {
            // A missing status or data key throws JSONException, which is caught and printed like
            // any other error.
            if (json.getInt("status") == 200) {
                ContactManager.loginWith(json.getJSONObject("data"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void a(NetroidError error) {
    }
}
