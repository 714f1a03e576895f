/*
 * Callback with a single method that receives a string naming the lock type.
 */
package com.yy.only.diy.element.lock;

public interface LockTriggerListener {
	public void onLockTriggered(String type);
}
