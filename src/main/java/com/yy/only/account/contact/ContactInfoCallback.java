/*
 * Handles the reply to ContactManager.updateProfile, which arrives as a JSON string. On status 200
 * it parses the contact and token from data and, when data's result flag is true, logs in again
 * through AccountManager. Any parse failure is printed and dropped.
 */
package com.yy.only.account.contact;

import com.duowan.mobile.netroid.NetroidError;
import com.duowan.mobile.netroid.p;
import com.yy.only.account.AccountManager;
import com.yy.only.utils.ValueHolder;

import org.json.JSONObject;

final class ContactInfoCallback extends p {
    final ContactManager manager;
    final ContactCallback listener;

    ContactInfoCallback(ContactManager manager) {
        this.manager = manager;
        this.listener = null;
    }

    @Override
    public final void a(Object response) {
        String res = (String) response;
        try {
            JSONObject jsonObject = new JSONObject(res);
            // getInt and getString throw if status or message is missing, so such a reply is
            // dropped even when its status is 200.
            int state = jsonObject.getInt("status");
            String message = jsonObject.getString("message");
            if (state == 300 && listener != null) {
            } else if (state == 200) {
                JSONObject data = jsonObject.getJSONObject("data");
                ValueHolder<String> tokenHolder = new ValueHolder<String>(null);
                ValueHolder<Boolean> resultHolder = new ValueHolder<Boolean>(false);
                Contact contact = ContactManager.parseContact(data, tokenHolder, resultHolder);

                boolean result = resultHolder.value;
                String token = tokenHolder.value;
                // login replaces the token and rebuilds the token-bound managers, as on any
                // sign-in.
                if (result) {
                    //get appdata successfully
                    AccountManager.getInstance().login(contact, token);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public final void a(NetroidError error) {
        if (error != null) {
            String s = error.getMessage();
        }
    }

}
