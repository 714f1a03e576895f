/*
 * Single-method callback run once the third-party provider list sync finishes or is skipped.
 */
package com.yy.only.utils;

public interface FinishCallback {
	public abstract void onFinished();
}
