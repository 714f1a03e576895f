/*
 * Animator listener that shifts the owner's element view horizontally by 30 times the animated
 * value, so values in -1..1 give -30 to 30 pixels.
 */
package com.yy.only.diy.element.lock;

import android.animation.ValueAnimator;

final class ImageShakeUpdateListener implements
		ValueAnimator.AnimatorUpdateListener {

	final ImagePasswordLockElement owner;

	ImageShakeUpdateListener(ImagePasswordLockElement element) {
		owner = element;
	}

	@Override
	public final void onAnimationUpdate(ValueAnimator animation) {
		float v = (Float) animation.getAnimatedValue();
		owner.getElementView().setTranslationX(10 * 3 * v);
	}
};
