/*
 * Listens to SwipeDismissLayout's dismiss slide animation. When it ends, it notifies the layout's
 * swipe listener, if any, and clears the layout's slideAnimator; start, cancel and repeat do
 * nothing.
 */
package com.yy.only.diy.element.lock;

import android.animation.Animator;

final class SwipeAnimationListener implements Animator.AnimatorListener {
	final SwipeDismissLayout layout;

	SwipeAnimationListener(SwipeDismissLayout layout) {
		this.layout = layout;
	}

	@Override
	public final void onAnimationStart(Animator animation) {
	}

	@Override
	public final void onAnimationEnd(Animator animation) {
		if (layout.swipeListener != null) {
			layout.swipeListener.onSwiped();
		}
		// Clearing the field lets the next release start a fresh animator.
		layout.slideAnimator = null;
	}

	@Override
	public final void onAnimationCancel(Animator animation) {
	}

	@Override
	public final void onAnimationRepeat(Animator animation) {
	}
}
