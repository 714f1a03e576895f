package com.yy.only.activity;

import com.duowan.mobile.netroid.NetroidError;
import com.duowan.mobile.netroid.p;

import org.json.JSONObject;

/**
 * The answer to a share count report: a failed report is sent again while retries are left.
 */
final class ShareCountListener extends p<JSONObject> {
	final ShareResultReceiver receiver;

	ShareCountListener(ShareResultReceiver receiver) {
		this.receiver = receiver;
	}

	/**
	 * The share is counted; nothing more to do.
	 */
	@Override
	public void a(JSONObject response) {
	}

	@Override
	public void a(NetroidError error) {
		// retryCount lives on the receiver. Each failure spends one, so a report is resent at most
		// that many times.
		if (receiver.retryCount > 0) {
			receiver.retryCount--;
			receiver.sendShareCount();
		}
	}
}
