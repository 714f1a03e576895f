/*
 * Runnable that reruns handleIntent with the activity's intent as read at run time, not at
 * construction.
 */
package com.yy.only.activity;

final class RestoreIntentTask implements Runnable {

	final MyActivity activity;

	RestoreIntentTask(MyActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.handleIntent(activity.getIntent());
	}

}
