/*
 * Moves a DragLockElement's view from a start offset to an end offset as a ValueAnimator runs,
 * setting X and Y from the animated fraction on each frame.
 */
package com.yy.only.diy.element.lock;

import android.animation.ValueAnimator;

final class BoundsAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
	final int				endX;
	final int				endY;
	final int				startX;
	final int				startY;
	final DragLockElement	host;

	BoundsAnimatorListener(DragLockElement host, int startX, int endX, int startY, int endY) {
		this.host = host;
		this.startX = startX;
		this.endX = endX;
		this.startY = startY;
		this.endY = endY;
	}

	@Override
	public final void onAnimationUpdate(ValueAnimator animation) {
		float t = (Float) animation.getAnimatedValue();
		// Linear step: with startX 0, endX 100 and t 0.25, x is 25; the cast truncates toward
		// zero.
		int x = (int) (startX + (endX - startX) * t);
		int y = (int) (startY + (endY - startY) * t);
		host.getElementView().setOffsetX(x);
		host.getElementView().setOffsetY(y);
	}
}
