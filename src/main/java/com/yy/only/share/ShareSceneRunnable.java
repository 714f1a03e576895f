/*
 * For a BaseShareDialog, calls cancelPending and then shareWeChat with the scene captured when the
 * runnable was built.
 */
package com.yy.only.share;

/*package*/ final class ShareSceneRunnable implements Runnable {

	/*package*/ final BaseShareDialog owner;
	/*package*/ final int scene;

	/*package*/ ShareSceneRunnable(BaseShareDialog owner, int scene) {
		this.owner = owner;
		this.scene = scene;
	}

	@Override
	public final void run() {
		owner.cancelPending();
		owner.shareWeChat(scene);
	}

}
