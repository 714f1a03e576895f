package com.yy.only.account;

import com.duowan.mobile.netroid.NetroidError;
import com.duowan.mobile.netroid.p;
import com.yy.only.account.contact.Contact;
import com.yy.only.account.contact.ContactManager;
import com.yy.only.utils.ValueHolder;

import org.json.JSONObject;

/**
 * Takes the fresh token and contact that refreshToken.do answers and logs them in.
 */
final class RefreshTokenCallback extends p {
    final AccountManager manager;

    RefreshTokenCallback(AccountManager manager) {
        this.manager = manager;
    }

    @Override
    public final void a(Object response) {
        JSONObject json = (JSONObject) response;
        try {
            if (json.getInt("status") == 200) {
                ValueHolder<String> tokenHolder = new ValueHolder<String>(null);
                ValueHolder<Boolean> resultHolder = new ValueHolder<Boolean>(false);
                Contact contact = ContactManager.parseContact(json.getJSONObject("data"), tokenHolder, resultHolder);
                if (resultHolder.value) {
                    manager.login(contact, tokenHolder.value);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void a(NetroidError error) {
    }
}
