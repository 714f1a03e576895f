/*
 * Runnable that ThirdPartyFontManager.whenLoaded posts when it makes no provider fetch, so the
 * FinishCallback still runs later; null is skipped.
 */
package com.yy.only.utils;

final class NotifyCallbackRunnable implements Runnable {
	final ThirdPartyFontManager owner;
	final FinishCallback callback;

	NotifyCallbackRunnable(ThirdPartyFontManager thirdPartyFontManager, FinishCallback finishCallback) {
		owner = thirdPartyFontManager;
		callback = finishCallback;
	}

	@Override
	public final void run() {
		if (callback != null) {
			callback.onFinished();
		}
	}
}
