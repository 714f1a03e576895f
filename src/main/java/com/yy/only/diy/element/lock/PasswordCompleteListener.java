/*
 * Receives the finished password string once an element's input completes.
 */
package com.yy.only.diy.element.lock;

public interface PasswordCompleteListener {
	public void onPasswordEntered(String pass);
}
