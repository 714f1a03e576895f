/*
 * Callback that receives the four digits of an entered password.
 */
package com.yy.only.view;

public interface PasswordCallback {
    void onPasswordEntered(int[] password);
}
