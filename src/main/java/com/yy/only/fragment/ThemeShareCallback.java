/*
 * Notified with the ThemeShareFragment when that fragment's share dialog is dismissed.
 */
package com.yy.only.fragment;

public interface ThemeShareCallback {
	
	public void onDismissed(ThemeShareFragment themesharefragment);
}
