/*
 * For a BaseShareDialog, clears the owner's pending state through cancelPending and then starts a
 * QQ share.
 */
package com.yy.only.share;

/*package*/ final class ShareRefreshRunnable implements Runnable {

	/*package*/ final BaseShareDialog owner;

	/*package*/ ShareRefreshRunnable(BaseShareDialog owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		owner.cancelPending();
		owner.shareToQQ();
	}

}
