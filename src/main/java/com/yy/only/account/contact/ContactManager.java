/*
 * Keeps the signed-in user's contact, restored from JSON in preferences when built; it hands out
 * clones and saves and announces each replacement. updateProfile sends a multipart request whose
 * reply goes to ContactInfoCallback. The static parseContact reads a contact and token from a
 * server data object, and loginWith uses it to sign in through the AccountManager singleton.
 */
package com.yy.only.account.contact;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.yy.only.account.AccountManager;
import com.yy.only.remote.MultipartRequest;
import com.yy.only.storage.PreferenceStore;
import com.yy.only.utils.NetworkManager;
import com.yy.only.utils.ValueHolder;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * ContactManager manages the myself information.
 * 
 */
public final class ContactManager {
    private Contact contact;
    private ContactChangeListener listener;

    public ContactManager(ContactChangeListener listener) {
        this.listener = listener;
        String contactJson = PreferenceStore.getString("PREFERENCE_KEY_MYSELF_CONTACT", "");
        Gson gson = new Gson();
        // A stored value Gson can't parse is caught and leaves the contact null.
        try {
            contact = gson.fromJson(contactJson, Contact.class);
        } catch (Exception e) {
            e.printStackTrace();
            contact = null;
        }
    }

    public final Contact getContact() {
        // A clone, so changes to the returned object don't reach the stored contact.
        return contact == null ? null : (Contact) contact.clone();
    }

    public final void setContact(Contact contact) {
        if (contact != null) {
            this.contact = (Contact) contact.clone();
        } else {
            this.contact = null;
        }
        // Serializes the argument; for null Gson writes "null", which reads back as a null
        // contact.
        String contactJson = new Gson().toJson(contact);
        PreferenceStore.putString("PREFERENCE_KEY_MYSELF_CONTACT", contactJson);
        if (this.listener != null) {
            this.listener.onContactChanged();
        }
    }

    public final void updateProfile(String nickName, int sex, String headImageUrl) {
        HashMap<String, String> params = new HashMap<String, String>();

        // sex is always sent and name only when non-empty; headImage goes as a file part only when
        // a path is given, otherwise files stays null.
        params.put("tokenId", AccountManager.getInstance().getToken());
        params.put("sex", String.valueOf(sex));
        if (!TextUtils.isEmpty(nickName)) {
            params.put("name", nickName);
        }
        HashMap<String, String> files = null;
        if (!TextUtils.isEmpty(headImageUrl)) {
            files = new HashMap<String, String>();
            files.put("headImage", headImageUrl);
        }
        ContactInfoCallback listener = new ContactInfoCallback(this);
        MultipartRequest request = new MultipartRequest("http://api.app.example/user/setInfo.do",
                params, files, listener);
        NetworkManager.getRequestQueue().a(request);
    }

    /**
     * Logs in with the contact and token in a sign-in or token reply's data; false when it holds none.
     */
    public static boolean loginWith(JSONObject data) {
        ValueHolder<String> tokenHolder = new ValueHolder<String>(null);
        ValueHolder<Boolean> resultHolder = new ValueHolder<Boolean>(false);
        Contact contact = parseContact(data, tokenHolder, resultHolder);
        // With result false nothing is changed and false is returned, even if a contact was
        // parsed.
        if (resultHolder.value) {
            AccountManager.getInstance().login(contact, tokenHolder.value);
        }
        return resultHolder.value;
    }

    public static Contact parseContact(JSONObject data, ValueHolder<String> tokenHolder,
            ValueHolder<Boolean> resultHolder) {
        Contact contact = null;
        try {
            // Every field but lolAccount is required; a missing one throws, is caught, and the
            // method returns null with the holders left as they were. result is read from data
            // itself, not from appToken, and the holders are set before the contact is built.
            JSONObject appToken = data.getJSONObject("appToken");
            long userId = appToken.getLong("userId");
            String headImage = appToken.getString("headImage");
            String nickName = appToken.getString("name");
            String lolAccount = appToken.optString("lolAccount");
            int sex = appToken.getInt("sex");
            tokenHolder.value = appToken.getString("tokenId");
            resultHolder.value = data.optBoolean("result", false);
            contact = new Contact();
            contact.setUserId(userId);
            contact.setHeadImageUrl(headImage);
            contact.setNickName(nickName);
            contact.setSex(sex);
            contact.setLolAccount(lolAccount);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return contact;
    }
}
