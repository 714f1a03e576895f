/*
 * Refreshes the DragLockElement's highlight image on the first global layout, then unregisters
 * itself so that it runs only once.
 */
package com.yy.only.diy.element.lock;

import android.view.ViewTreeObserver;

final class OneShotLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final DragLockElement host;
	
	OneShotLayoutListener(DragLockElement host) {
		this.host = host;
	}
	
	@Override
	public final void onGlobalLayout() {
		host.updateHighlightImage();
		host.elementView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
	}
}
