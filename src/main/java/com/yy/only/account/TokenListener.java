/*
 * Receives upload events AccountManager relays by URL, under different method names.
 */
package com.yy.only.account;

public interface TokenListener {
    public void onTokenSet(String token);

    public void onTokenStatus(String token, int percent);

    public void onTokenRemoved(String token);

    public void onTokenFailed(String token);
}
