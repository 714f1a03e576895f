/*
 * Posted one second after the toggle setting opens: updates the toggle state on the activity, then
 * refreshes its views.
 */
package com.yy.only.activity;

final class MiuiToggleDelayTask implements Runnable {
	final MiuiToggleClickListener listener;

	MiuiToggleDelayTask(MiuiToggleClickListener listener) {
		this.listener = listener;
	}

	@Override
	public final void run() {
		listener.activity.updateMiuiToggle();
		listener.activity.refreshViews();
	}

}
