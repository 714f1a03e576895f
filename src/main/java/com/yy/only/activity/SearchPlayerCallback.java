/*
 * Forwards request results to LolPlayerChooseActivity. A String response goes to onPlayerSearched
 * unparsed, a NetroidError goes to onSearchFailed, and b() hides the loading indicator. The cast
 * requires the request to yield a String.
 */
package com.yy.only.activity;

import com.duowan.mobile.netroid.NetroidError;

final class SearchPlayerCallback extends com.duowan.mobile.netroid.p {
	final LolPlayerChooseActivity activity;
	
	private SearchPlayerCallback(LolPlayerChooseActivity activity) {
		this.activity = activity;
	}

	SearchPlayerCallback(LolPlayerChooseActivity activity, byte b) {
		this(activity);
	}

	@Override
	public final void a(Object response) {
		String str = (String) response;
		activity.onPlayerSearched(str);
	}

	@Override
	public final void a(NetroidError error) {
		activity.onSearchFailed();
	}

	@Override
	public final void b() {
		activity.hideLoading();
	}
	
}
