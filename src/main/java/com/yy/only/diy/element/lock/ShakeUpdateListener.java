/*
 * Shifts the element's view horizontally by 30 times the animated value, so values from -1 to 1
 * move it between -30 and 30 pixels.
 */
package com.yy.only.diy.element.lock;

import android.animation.ValueAnimator;

final class ShakeUpdateListener implements ValueAnimator.AnimatorUpdateListener {
	final TextPasswordLockElement element;

	ShakeUpdateListener(TextPasswordLockElement element) {
		this.element = element;
	}

	@Override
	public final void onAnimationUpdate(ValueAnimator animation) {
		float x = (Float) animation.getAnimatedValue();
		element.getElementView().setTranslationX(30 * x);
	}
}
