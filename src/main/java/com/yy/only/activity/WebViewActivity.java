/*
 * Loads the URL from getPageUrl into a WebView with JavaScript on, and listens for long presses on
 * it. A long press on an image opens a one-item menu. Choosing that item dismisses the menu and
 * calls saveImage, which downloads the image into the image cache and hands the file to
 * WebViewSaveImageCallback.
 */
package com.yy.only.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.TextView;

import com.yy.only.tokyoghoul6.R;
import com.yy.only.utils.NetworkManager;
import com.yy.only.utils.PathUtils;
import com.yy.only.view.WebViewMenuDialog;

import java.util.ArrayList;

/**
 * A web page (KEY_URL, titled KEY_TITLE). It shows once loaded; a long press on an image offers to
 * save it to the album.
 */
public class WebViewActivity extends BasicActivity implements View.OnLongClickListener {
	WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.store_web_view_activity);
		((TextView) findViewById(R.id.store_title)).setText(getIntent().getStringExtra("KEY_TITLE"));
		webView = (WebView) findViewById(R.id.store_web_view);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewPageClient(this, (byte) 0));
		webView.setOnLongClickListener(this);
		webView.loadUrl(getPageUrl());
	}

	/**
	 * It is protected, so a subclass can supply a URL other than the KEY_URL extra.
	 */
	protected String getPageUrl() {
		return getIntent().getStringExtra("KEY_URL");
	}

	@Override
	public boolean onLongClick(View view) {
		WebView.HitTestResult result = webView.getHitTestResult();
		// Returning false for anything but an image lets the WebView's own long-press handling go
		// on.
		if (result == null || result.getType() != WebView.HitTestResult.IMAGE_TYPE) {
			return false;
		}
		final String url = result.getExtra();
		final WebViewMenuDialog dialog = new WebViewMenuDialog(this);
		ArrayList<String> items = new ArrayList<String>();
		items.add(getString(R.string.store_save_image));
		dialog.setItems(items);
		dialog.setOnItemClickListener(new SaveImageItemClickListener(this, dialog, url));
		dialog.show();
		return true;
	}

	/**
	 * Downloads the image to the cache and saves it to the album.
	 */
	final void saveImage(String url) {
		// The file name is the URL's hash code appended to the cache path, so the same URL always
		// maps to the same file; the name may start with a minus sign.
		String path = PathUtils.getImageCacheDir() + url.hashCode();
		NetworkManager.enqueue(path, url, new WebViewSaveImageCallback(this, path));
	}

	static final class SaveImageItemClickListener implements AdapterView.OnItemClickListener {
		final WebViewActivity activity;
		final WebViewMenuDialog dialog;
		final String url;

		SaveImageItemClickListener(WebViewActivity activity, WebViewMenuDialog dialog, String url) {
			this.activity = activity;
			this.dialog = dialog;
			this.url = url;
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// The menu holds a single item, so any position means save.
			dialog.dismiss();
			activity.saveImage(url);
		}
	}
}
