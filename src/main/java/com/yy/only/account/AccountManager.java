/*
 * Keeps one account state per process: the token, restored from preferences when the singleton is
 * first built, plus an OriginalThemeStorage and a CollectionManager made for that token, and a
 * ContactManager. It is the listener for all three and relays their callbacks to its own lists of
 * profile, collection and token listeners. The constructor posts an AccountInitTask to the main
 * handler, so the first load and refreshes run after getInstance returns. login persists the new
 * token, releases and rebuilds the two token-bound managers and tells the collection listeners.
 */
package com.yy.only.account;

import android.text.TextUtils;
import android.util.Log;

import com.duowan.mobile.netroid.b.c;
import com.yy.only.account.contact.Contact;
import com.yy.only.account.contact.ContactChangeListener;
import com.yy.only.account.contact.ContactManager;
import com.yy.only.account.sync.AccountEventListener;
import com.yy.only.account.sync.CollectionManager;
import com.yy.only.account.sync.OriginalThemeStorage;
import com.yy.only.account.sync.StorageListener;
import com.yy.only.common.OnlyApplication;
import com.yy.only.diy.model.ThemePackageModel;
import com.yy.only.storage.PreferenceStore;
import com.yy.only.utils.NetworkManager;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Holds the signed-in account's token, contact and listeners.
 * 
 */
public final class AccountManager implements ContactChangeListener, StorageListener, AccountEventListener {
    private static AccountManager instance = null;

    private String token = "";
    private ContactManager contactManager;
    /**
     * Package-private so AccountInitTask can reach it; login replaces it, so a reference taken
     * earlier from getTokenSession is the released one.
     */
    OriginalThemeStorage tokenSession;
    CollectionManager collectionManager;
    /**
     * These lists allow duplicates: a listener added twice is called twice per event, and one
     * remove drops a single entry.
     */
    private ArrayList<ThemeCollectionListener> themeCollectionListeners = new ArrayList<ThemeCollectionListener>();
    private ArrayList<ProfileListener> profileListeners = new ArrayList<ProfileListener>();
    private ArrayList<TokenListener> tokenListeners = new ArrayList<TokenListener>();
    private ArrayList<LoginCheck> loginChecks = new ArrayList<LoginCheck>();

    private AccountManager() {
        // login persists the token under this key; with none stored the token starts empty.
        token = PreferenceStore.getString("PREFERENCE_KEY_MYSELF_TOKEN_ID", "");
        tokenSession = new OriginalThemeStorage(token, this);
        collectionManager = new CollectionManager(token, this);
        contactManager = new ContactManager(this);
        // Posted rather than run, so the constructor and getInstance finish before any load or
        // refresh happens on that handler's thread.
        OnlyApplication.getInstance().getMainHandler().post(new AccountInitTask(this));
    }

    public static synchronized AccountManager getInstance() {
        if (instance == null) {
            instance = new AccountManager();
        }
        return instance;
    }

    public final Contact getContact() {
        return contactManager.getContact();
    }

    public final String getToken() {
        return token;
    }

    public final void login(Contact contact, String token) {
        // The contact is stored and profile listeners are told before the token changes, so they
        // still see the old token.
        contactManager.setContact(contact);
        // Emptiness is captured before and after the swap: going from no token to "abc" gives true
        // then false, which carries the offline collections over below.
        final boolean emptyToken = TextUtils.isEmpty(this.token);
        this.token = token;
        final boolean emptyToken1 = TextUtils.isEmpty(this.token);
        PreferenceStore.putString("PREFERENCE_KEY_MYSELF_TOKEN_ID", token);

        // Read from the old manager before it is released, since the new one is built for the new
        // token.
        ArrayList<ThemePackageModel> packageModels = collectionManager.getCollections();
        if (tokenSession != null) {
            tokenSession.release();
        }
        if (collectionManager != null) {
            collectionManager.release();
        }

        tokenSession = new OriginalThemeStorage(this.token, this);
        tokenSession.refresh();
        collectionManager = new CollectionManager(this.token, this);
        collectionManager.refresh();

        if (emptyToken && !emptyToken1) {
            //user login from offline state
            Log.v("AccountManager", "addCollection to the new contact");
            collectionManager.addCollections(packageModels);
        }
        // Every login tells each collection listener removed, then added, whether or not any
        // collections moved.
        onThemesChanged();
        notifyCollectionAdded();
    }

    public final void updateUserInfo(String nickName, int sex, String headImageUrl) {
        contactManager.updateProfile(nickName, sex, headImageUrl);
    }

    /**
     * Only runs with a token; the token goes into the query unencoded, and the reply is handled by
     * RefreshTokenCallback.
     */
    public final void refreshToken() {
        if (!TextUtils.isEmpty(token)) {
            String url = String.format(Locale.US, "%s?tokenId=%s", "http://api.app.example/user/refreshToken.do", token);
            RefreshTokenCallback listener = new RefreshTokenCallback(this);
            c request = new c(url, listener, (byte) 0);
            request.e();
            NetworkManager.getRequestQueue().a(request);
        }
    }

    public final CollectionManager getCollectionManager() {
        return collectionManager;
    }

    public final OriginalThemeStorage getTokenSession() {
        return tokenSession;
    }

    public final void addThemeCollectionListener(ThemeCollectionListener listener) {
        themeCollectionListeners.add(listener);
    }

    public final void removeThemeCollectionListener(ThemeCollectionListener listener) {
        themeCollectionListeners.remove(listener);
    }

    public final void addTokenListener(TokenListener listener) {
        tokenListeners.add(listener);
    }

    public final void removeTokenListener(TokenListener listener) {
        tokenListeners.remove(listener);
    }

    public final void addLoginCheck(LoginCheck loginCheck) {
        loginChecks.add(loginCheck);
    }

    public final void removeLoginCheck(LoginCheck loginCheck) {
        loginChecks.remove(loginCheck);
    }

    public final void addProfileListener(ProfileListener listener) {
        profileListeners.add(listener);
    }

    public final void removeProfileListener(ProfileListener listener) {
        profileListeners.remove(listener);
    }

    @Override
    public final void onContactChanged() {
        for (ProfileListener listener : profileListeners) {
            listener.onProfileChanged();
        }
    }

    @Override
    public final void onRequestFailed() {
        for (LoginCheck loginCheck : loginChecks) {
            if (loginCheck.isLoginRequired()) {

            }
            break;
        }
    }

    @Override
    public final void notifyCollectionAdded() {
        for (ThemeCollectionListener listener : themeCollectionListeners) {
            listener.onCollectionAdded();
        }
    }

    /**
     * A change in themes is reported to listeners as onCollectionRemoved.
     */
    @Override
    public final void onThemesChanged() {
        for (ThemeCollectionListener listener : themeCollectionListeners) {
            listener.onCollectionRemoved();
        }
    }

    /**
     * Upload events are relayed by URL to token listeners under other names: progress goes to
     * onTokenStatus and success to onTokenSet.
     */
    @Override
    public final void onUploadProgress(String url, int percent) {
        for (TokenListener listener : tokenListeners) {
            listener.onTokenStatus(url, percent);
        }
    }

    @Override
    public final void onUploadSucceeded(String url) {
        for (TokenListener listener : tokenListeners) {
            listener.onTokenSet(url);
        }
    }

    /**
     * A failed upload reaches listeners as onTokenRemoved.
     */
    @Override
    public final void onUploadFailed(String url) {
        for (TokenListener listener : tokenListeners) {
            listener.onTokenRemoved(url);
        }
    }

    /**
     * A cancelled upload reaches listeners as onTokenFailed, not as a cancel.
     */
    @Override
    public final void onUploadCancelled(String url) {
        for (TokenListener listener : tokenListeners) {
            listener.onTokenFailed(url);
        }
    }
}
