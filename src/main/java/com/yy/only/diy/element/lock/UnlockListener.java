/*
 * Callback fired by SwipeUnlockView when a swipe is long enough to unlock.
 */
package com.yy.only.diy.element.lock;

public interface UnlockListener {
	void onUnlock();
}
