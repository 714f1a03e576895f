package com.yy.only.activity;

import android.widget.Toast;

import com.duowan.mobile.netroid.NetroidError;
import com.duowan.mobile.netroid.p;
import com.yy.only.tokyoghoul6.R;
import com.yy.only.utils.AppUtils;
import com.yy.only.utils.Logger;

final class WebViewSaveImageCallback
extends p {
	final WebViewActivity activity;
	final String url;
	
	WebViewSaveImageCallback(WebViewActivity paramWebViewActivity, String paramString) {
		this.activity = paramWebViewActivity;
		this.url = paramString;
	}

	@Override
	public final void a(Object paramObject) {
		Logger.info("onSuccess");
		// The argument is not read; AppUtils.saveImageToGallery works from the stored url, and its
		// boolean result picks the message.
		if (AppUtils.saveImageToGallery(this.url, this.activity)) {
			Toast.makeText(this.activity, this.activity.getString(R.string.saved_to_album), 1).show();
			return;
		}
		Toast.makeText(this.activity, this.activity.getString(R.string.save_to_album_failure), 1).show();
	}

	@Override
	public final void a(NetroidError paramNetroidError) {
		Logger.info("onError");
		Logger.info(paramNetroidError.toString());
		Toast.makeText(this.activity, this.activity.getString(R.string.save_to_album_failure), 1).show();
	}
}
