/*
 * No-argument callback that SwipeAnimationListener invokes when SwipeDismissLayout's dismiss slide
 * ends.
 */
package com.yy.only.diy.element.lock;

public interface OnSwipeListener {
	public void onSwiped();
}
