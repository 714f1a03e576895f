package com.yy.only.activity;

import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.yy.only.ad.model.ActivityAdModel;
import com.yy.only.share.SimpleShareDialog;
import com.yy.only.tokyoghoul6.R;

/**
 * The page of an activity ad (KEY_ACTIVITY_AD_MODEL, titled KEY_TITLE or the ad's name), from a
 * banner or a push message. Each share made of it is counted on the server.
 */
public class ActivityWebViewActivity extends WebViewActivity {
	String shareKey;
	private ShareResultReceiver shareResultReceiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		ActivityAdModel adModel = (ActivityAdModel) getIntent().getSerializableExtra("KEY_ACTIVITY_AD_MODEL");
		// Set before super.onCreate, so getPageUrl already returns the ad's URL if the base class
		// asks for it during its own onCreate.
		shareKey = adModel.getActivityUrl();
		super.onCreate(savedInstanceState);
		String title = getIntent().getStringExtra("KEY_TITLE");
		((TextView) findViewById(R.id.store_title)).setText(title != null ? title : adModel.getAdName());
		View share = findViewById(R.id.my_share);
		share.setVisibility(View.VISIBLE);
		share.setOnClickListener(new ShareClickListener(this, adModel));
		shareResultReceiver = new ShareResultReceiver(this);
		// Paired with unregisterReceiver in onDestroy. Both calls must stay, or the receiver leaks
		// or unregistering throws.
		registerReceiver(shareResultReceiver, new IntentFilter("com.yy.only.ACTION_SHARE_RESULT"));
	}

	@Override
	protected String getPageUrl() {
		return shareKey;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(shareResultReceiver);
	}

	/**
	 * Offers the page's link to share: the shown title, the ad's name, the page's url and the ad's image.
	 */
	static final class ShareClickListener implements View.OnClickListener {
		final ActivityWebViewActivity activity;
		final ActivityAdModel adModel;

		ShareClickListener(ActivityWebViewActivity activity, ActivityAdModel adModel) {
			this.activity = activity;
			this.adModel = adModel;
		}

		@Override
		public void onClick(View view) {
			// Read at click time, so the share carries whatever title is showing then.
			String title = ((TextView) activity.findViewById(R.id.store_title)).getText().toString();
			new SimpleShareDialog(activity).showWithContent(title, adModel.getAdName(), adModel.getActivityUrl(),
					adModel.getAdImageUrl());
		}
	}
}
