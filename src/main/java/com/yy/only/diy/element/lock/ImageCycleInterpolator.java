/*
 * Interpolator that maps animation progress to a sine wave between 0 and 1, running three full
 * cycles over one pass.
 */
package com.yy.only.diy.element.lock;

import android.view.animation.Interpolator;

final class ImageCycleInterpolator implements Interpolator {

	final ImagePasswordLockElement owner;
	int cycles = 1;

	ImageCycleInterpolator(ImagePasswordLockElement element) {
		owner = element;
		cycles = 3;
	}

	@Override
	public final float getInterpolation(float input) {
		// Input 0.25 gives sin(1.5π)·0.5 + 0.5 = 0; inputs 0 and 1 both give 0.5.
		return (float) (Math.sin(2 * Math.PI * input * cycles) * 0.5 + 0.5);
	}

}
