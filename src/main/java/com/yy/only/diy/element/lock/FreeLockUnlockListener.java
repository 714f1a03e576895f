/*
 * Bridges SwipeUnlockView's unlock to the owner's password listener, reporting an empty string
 * because a swipe carries no password.
 */
package com.yy.only.diy.element.lock;

final class FreeLockUnlockListener implements UnlockListener {
	final FreeLockElement owner;
	
	FreeLockUnlockListener(FreeLockElement owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onUnlock() {
		if (owner.listener != null) {
			owner.listener.onPasswordEntered("");
		}
	}

}
