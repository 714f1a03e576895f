package com.yy.only.dialog;

/**
 * Receives the user's confirmation to log out.
 */
public interface LogoutCallback
{

	/**
	 * callback when click log out
	 */
	public void onLogout();
}
