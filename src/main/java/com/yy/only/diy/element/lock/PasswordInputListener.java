/*
 * Collects tapped digits for the image lock and adds one indicator dot per digit. From the fourth
 * digit on, it reports the whole sequence as a string to the owner's listener.
 */
package com.yy.only.diy.element.lock;

import java.util.LinkedList;

final class PasswordInputListener implements DigitListener {

	final ImagePasswordLockElement owner;
	private LinkedList<Integer> digits;

	PasswordInputListener(ImagePasswordLockElement owner) {
		this.owner = owner;
		digits = new LinkedList<Integer>();
	}

	@Override
	public final void onDigit(int digit) {
		digits.add(digit);
		owner.layout.getPasswordIndicator().addDot();
		// This fires on every digit once four are stored, so a fifth tap reports five characters;
		// this class does not clear the list.
		if (digits.size() >= 4 && owner.listener != null) {
			// each digit becomes its ASCII character
			StringBuilder builder = new StringBuilder();
			for (Integer entered : digits) {
				// Index 3 becomes '3', while index 10 becomes ':'.
				builder.append((char) (entered.intValue() + 48));
			}
			owner.listener.onPasswordEntered(builder.toString());
		}
	}

	@Override
	public final void onClear() {

	}
}
