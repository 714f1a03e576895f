/*
 * Relays each click on its view to the owning fragment's handleActionClick, keeping no state of
 * its own.
 */
package com.yy.only.fragment;

import android.view.View;

final class ActionClickListener implements View.OnClickListener {

	final MyFragment fragment;

	ActionClickListener(MyFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		fragment.handleActionClick();
	}
}
