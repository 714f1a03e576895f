/*
 * Maps animation time to a sine wave of three cycles: t 0 gives 0.5, t 1/12 gives 1.0, and t 1
 * gives 0.5 again.
 */
package com.yy.only.diy.element.lock;

import android.view.animation.Interpolator;

final class ShakeInterpolator implements Interpolator {
	final TextPasswordLockElement element;
	int                           cycles;

	ShakeInterpolator(TextPasswordLockElement element) {
		this.element = element;
		cycles = 1;
		cycles = 3;
	}

	@Override
	public final float getInterpolation(float t) {
		return (float) (0.5 + 0.5 * Math.sin(2 * Math.PI * t * cycles));
	}
}
