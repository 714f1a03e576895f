/*
 * Callback pair for the feedback request: one a logs a non-null response, cast to String, at info
 * level; the other logs a non-null error's message at error level.
 */
package com.yy.only.activity;

import com.duowan.mobile.netroid.NetroidError;
import com.duowan.mobile.netroid.p;
import com.yy.only.utils.Logger;

final class FeedbackResponseListener extends p {
	final FeedbackSubmitListener submitter;

	FeedbackResponseListener(FeedbackSubmitListener submitter) {
		this.submitter = submitter;
	}

	@Override
	public final void a(Object response) {
		String result = (String) response;
		if (result != null) {
			Logger.info(result);
		}
	}

	@Override
	public final void a(NetroidError error) {
		if (error != null) {
			Logger.error(error.getMessage());
		}
	}
}
