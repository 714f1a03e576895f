/*
 * Keeps the logged-in account type in a lazily created singleton and saves its code under one
 * preference key, so the constructor can restore it on the next start. Login state is whether the
 * type differs from AccountType.NONE. logout sets the type to NONE, sends a server logout request
 * when a token exists, then clears user info through AccountManager.
 */
package com.yy.only.account.session;

import android.text.TextUtils;

import com.yy.only.account.AccountManager;
import com.yy.only.account.AccountType;
import com.yy.only.storage.PreferenceStore;
import com.yy.only.utils.NetworkManager;

import java.util.Locale;

public final class AccountSession {

  private static AccountSession instance = null;

  public static synchronized AccountSession getInstance() {
    if (instance == null) {
      instance = new AccountSession();
    }

    return instance;
  }

  private AccountSession() {
    // Field initializers run before the constructor body, so the NONE default below is always
    // replaced by the type decoded from the stored code.
    accountType = AccountType.getAccountTypeByCode(PreferenceStore.getInt("PREFERECE_KEY_LAST_LOGIN_ACCOUNT_TYPE"));
  }

  private AccountType accountType = AccountType.NONE;

  public boolean isLoggedIn() {
    return accountType.compareTo(AccountType.NONE) != 0;
  }

  public void setAccountType(AccountType type) {
    accountType = type;
    PreferenceStore.putInt("PREFERECE_KEY_LAST_LOGIN_ACCOUNT_TYPE", accountType.getCode());
  }

  private synchronized AccountCache clearCache() {
    return null;
  }

  public boolean logout() {
    clearCache();

    accountType = AccountType.NONE;
    PreferenceStore.putInt("PREFERECE_KEY_LAST_LOGIN_ACCOUNT_TYPE", accountType.getCode());

    // The token is read before AccountManager's user info is cleared below, so the logout request
    // can still carry it.
    String token = AccountManager.getInstance().getToken();
    // logout from server if logged in
    if (TextUtils.isEmpty(token) == false) {
      String url = String.format(Locale.US, "%s?tokenId=%s", "http://api.server.example/user/logout.do", token);

      LogoutCallback callback = new LogoutCallback();
      com.duowan.mobile.netroid.b.c request = new com.duowan.mobile.netroid.b.c(url, callback, (byte) 0);
      request.e();

      NetworkManager.getRequestQueue().a(request);
    }

    // clear user info
    AccountManager.getInstance().login(null, null);

    return true;
  }

}
