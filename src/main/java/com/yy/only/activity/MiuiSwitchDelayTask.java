/*
 * Runs one second after the switch setting opens: updates the switch state on the activity, then
 * refreshes its views.
 */
package com.yy.only.activity;

final class MiuiSwitchDelayTask implements Runnable {
	final MiuiSwitchClickListener listener;

	MiuiSwitchDelayTask(MiuiSwitchClickListener listener) {
		this.listener = listener;
	}

	@Override
	public final void run() {
		listener.activity.updateMiuiSwitch();
		listener.activity.refreshViews();
	}

}
