/*
 * Callback that TextSlideLockElement fires when its edit button is clicked.
 */
package com.yy.only.diy.element.lock;

public interface EditRequestListener {
	void onEditRequested();
}
