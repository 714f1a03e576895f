/*
 * Broadcast receiver tied to a BaseShareDialog. It dismisses the owner when the Twitter share-end
 * action arrives and ignores every other action.
 */
package com.yy.only.share;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/*package*/ final class TwitterShareReceiver extends BroadcastReceiver {

	/*package*/ final BaseShareDialog owner;

	/*package*/ TwitterShareReceiver(BaseShareDialog owner) {
		this.owner = owner;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		// Calling equals on the constant keeps a null action from throwing.
		if ("com.yy.only.international.share.ACTION_TWITTER_SHARE_END".equals(action)) {
			owner.dismiss();
		}
	}

}
