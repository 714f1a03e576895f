/*
 * Check AccountManager asks, on a failed request, whether login is required.
 */
package com.yy.only.account;

public interface LoginCheck {
    public boolean isLoginRequired();
}
