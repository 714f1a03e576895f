/*
 * Plain holder for one password cell of a TextPasswordLockView: its frame, text editor, shimmer
 * label, and row and column.
 */
package com.yy.only.diy.element.lock;

import android.widget.EditText;
import android.widget.FrameLayout;

import com.yy.only.view.ShimmerTextView;

final class KeyCell {
	FrameLayout		frame;
	EditText		editText;
	ShimmerTextView	shimmerText;
	int				row;
	int				column;

	final TextPasswordLockView	owner;

	KeyCell(TextPasswordLockView owner) {
		this.owner = owner;
	}
}
