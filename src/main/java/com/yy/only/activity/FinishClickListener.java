/*
 * Finishes the LoginActivity it was built with when clicked; it does nothing else.
 */
package com.yy.only.activity;

import android.view.View;

final class FinishClickListener implements View.OnClickListener {
	final LoginActivity activity;
	
	FinishClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
	
}
