/*
 * Four click callbacks, each taking an int: diy, share, reset password and use center.
 */
package com.yy.only.fragment;

public interface ThemeViewPagerListener {
	
	public abstract void onDiyClick(int i);
	
	public abstract void onShareClick(int i);
	
	public abstract void onResetPasswordClick(int i);
	
	public abstract void onUseCenterClick(int i);
}
