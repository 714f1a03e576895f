/*
 * Turns a completed swipe on the slide container into an empty-string password entry for the
 * owning element's listener.
 */
package com.yy.only.diy.element.lock;

final class SlideClearListener implements OnSwipeListener {
	final TextSlideLockElement owner;

	SlideClearListener(TextSlideLockElement owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onSwiped() {
		if (owner.listener != null) {
			owner.listener.onPasswordEntered("");
		}
	}
}
