/*
 * Collects digit presses for a TextPasswordLockElement and adds an indicator dot for each one.
 * Once at least four digits are held, it reports them as a string of digit characters to the
 * element's listener.
 */
package com.yy.only.diy.element.lock;

import java.util.LinkedList;
import java.util.List;

final class PasswordKeyHandler implements KeyListener {
	final TextPasswordLockElement element;
	private LinkedList<Integer>   digits;

	PasswordKeyHandler(TextPasswordLockElement element) {
		this.element = element;
		digits = new LinkedList<Integer>();
	}

	@Override
	public final void onDigit(int digit) {
		digits.add(digit);
		element.layout.getPasswordIndicator().addDot();
		// Digits keep accumulating even with no listener: after 1, 2, 3, 4 the listener gets
		// "1234", and a fifth press of 5 reports "12345".
		if (digits.size() >= 4 && element.listener != null) {
			PasswordCompleteListener listener = element.listener;
			List<Integer> digitsFinal = digits;
			StringBuilder builder = new StringBuilder();
			// each digit becomes its character '0'..'9'
			for (Integer d : digitsFinal) {
				builder.append((char) (d + '0'));
			}
			listener.onPasswordEntered(builder.toString());
		}
	}

	@Override
	public final void onClear() {
	}
}
