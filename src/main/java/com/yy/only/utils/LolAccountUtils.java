/*
 * Saves a LolAccount and its player info in preferences. For a logged-in user it also sends the
 * account JSON to the server when that JSON differs from the contact's copy. hasLolAccount reports
 * whether any account JSON has been saved.
 */
package com.yy.only.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.yy.only.account.AccountManager;
import com.yy.only.account.contact.Contact;
import com.yy.only.account.session.AccountSession;
import com.yy.only.lol.LolAccount;
import com.yy.only.remote.MultipartRequest;
import com.yy.only.storage.PreferenceStore;

import java.util.HashMap;

public final class LolAccountUtils {

    public static void uploadLolAccount(LolAccount lolAccount, String lolPlayerInfo, boolean isLolExist) {
        PreferenceStore.putString("KEY_LOL_PLAYER_INFO", lolPlayerInfo);
        String lolAccountJson = new Gson().toJson(lolAccount);
        // The upload runs only when the caller says the account exists and a session is logged in;
        // a missing contact or a different stored JSON triggers it, so unchanged data is not sent
        // again.
        if (isLolExist && AccountSession.getInstance().isLoggedIn()) {
            Contact contact = AccountManager.getInstance().getContact();
            if (contact == null || !lolAccountJson.equals(contact.getLolAccount())) {
                String token = AccountManager.getInstance().getToken();
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("tokenId", token);
                params.put("lolAccount", lolAccountJson);
                MultipartRequest request = new MultipartRequest("http://api.example/user/setLOLAccount.do", params,
                        null, null);
                request.e();
                NetworkManager.getRequestQueue().a(request);
            }
        }
        // Saved after any upload is queued, whether or not one was sent.
        PreferenceStore.putString("KEY_OF_LOL_ACCOUNT", lolAccountJson);
    }

    public static boolean hasLolAccount() {
        String lolAccount = PreferenceStore.getString("KEY_OF_LOL_ACCOUNT", "");
        return !TextUtils.isEmpty(lolAccount);
    }

}
