package com.yy.only.dialog;

/**
 * Receives a string result from the name or sex dialog.
 */
public interface StringResultCallback
{

	/**
	 * callback when received a string result
	 */
	public void onResult(String result);
}
