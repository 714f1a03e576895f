/*
 * Stacks a PasswordInputIndicator above a TextPasswordLockView in a vertical, horizontally centred
 * column, both sized to their content.
 */
package com.yy.only.diy.element.lock;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * The text password lock: the entered-digit dots above the digit keypad.
 */
public class TextPasswordLockLayout extends LinearLayout {

	private PasswordInputIndicator passwordIndicator;
	private TextPasswordLockView lockView;

	public TextPasswordLockLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER_HORIZONTAL);
		passwordIndicator = new PasswordInputIndicator(context);
		addView(passwordIndicator, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		lockView = new TextPasswordLockView(context);
		addView(lockView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	/**
	 * The layout does not link the two views; callers reach each one through these getters to
	 * connect them.
	 */
	public final PasswordInputIndicator getPasswordIndicator() {
		return passwordIndicator;
	}

	public final TextPasswordLockView getLockView() {
		return lockView;
	}
}
