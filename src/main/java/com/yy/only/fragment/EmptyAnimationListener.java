/*
 * Animation listener whose start, repeat and end callbacks all do nothing, so attaching it leaves
 * the animation's behaviour unchanged.
 */
package com.yy.only.fragment;

import android.view.animation.Animation;

final class EmptyAnimationListener implements Animation.AnimationListener {

	final OnlineThemeGridListFragment fragment;

	EmptyAnimationListener(OnlineThemeGridListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}
}
