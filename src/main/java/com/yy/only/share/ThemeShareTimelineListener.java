/*
 * Timeline button handler that only calls downloadAndShareToTimeline; dismissing is left to that
 * method or its download callback.
 */
package com.yy.only.share;

import android.view.View;

/*package*/ final class ThemeShareTimelineListener implements View.OnClickListener {

	/*package*/ final ThemeShareDialog owner;

	/*package*/ ThemeShareTimelineListener(ThemeShareDialog owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		this.owner.downloadAndShareToTimeline();
	}

}
