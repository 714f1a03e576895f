/*
 * Hides the grid fragment's empty view once an animation finishes; INVISIBLE keeps its layout
 * space, and the start and repeat callbacks do nothing.
 */
package com.yy.only.fragment;

import android.view.View;
import android.view.animation.Animation;

final class GridAnimationListener implements Animation.AnimationListener {
	final OnlineThemeGridListFragment fragment;

	GridAnimationListener(OnlineThemeGridListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		fragment.emptyView.setVisibility(View.INVISIBLE);
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}
}
