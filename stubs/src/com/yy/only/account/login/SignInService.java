/*
 * Stand-in for the third-party sign-in services (QQ, WeChat) that the login screen's buttons reach;
 * they cannot be reached here. It answers at once, as the app's account server does after a
 * successful sign-in: the appToken of a fixed user whose token the server stand-in accepts.
 */
package com.yy.only.account.login;

import org.json.JSONException;
import org.json.JSONObject;

public final class SignInService {

    /** The "data" of a sign-in answer: {"appToken": {...}, "result": true}. */
    public static JSONObject signIn(int accountType) throws JSONException {
        JSONObject appToken = new JSONObject();
        appToken.put("userId", 1);
        appToken.put("headImage", "http://api.app.example/files/head_1.png");
        appToken.put("name", "Tester");
        appToken.put("lolAccount", "");
        appToken.put("sex", 1);
        appToken.put("tokenId", "standin-token-1");
        JSONObject data = new JSONObject();
        data.put("appToken", appToken);
        data.put("result", true);
        return data;
    }
}
