/*
 * Runnable that FontManager.requestFontList posts when it starts no fetch, so the caller's
 * FinishCallback2 still runs later; a null callback is skipped.
 */
package com.yy.only.utils;

final class FontCallbackRunnable implements Runnable {
	final FontManager owner;
	final FinishCallback2 callback;

	FontCallbackRunnable(FontManager fontManager, FinishCallback2 finishCallback2) {
		owner = fontManager;
		callback = finishCallback2;
	}

	@Override
	public final void run() {
		if (callback != null) {
			callback.onFinish();
		}
	}
}
