/*
 * Receives digit presses and clear requests from a TextPasswordLockView.
 */
package com.yy.only.diy.element.lock;

public interface KeyListener {
	void onDigit(int digit);

	void onClear();
}
