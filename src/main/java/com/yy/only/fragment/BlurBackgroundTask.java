/*
 * Once an image has loaded, takes the bitmap shown by the source view, blurs it, and puts the
 * result into the blur_image view found inside the container.
 */
package com.yy.only.fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.yy.only.tokyoghoul6.R;
import com.yy.only.utils.BitmapUtils;
import com.yy.only.utils.BlurCallback;
import com.yy.only.utils.SharedInstance;
import com.yy.only.view.FitScaleImageView;

final class BlurBackgroundTask implements BlurCallback {
	final OnlineThemeListFragment fragment;
	final FitScaleImageView sourceView;
	final String key;
	final ViewGroup container;

	BlurBackgroundTask(OnlineThemeListFragment fragment, FitScaleImageView sourceView, String key, ViewGroup container) {
		this.fragment = fragment;
		this.sourceView = sourceView;
		this.key = key;
		this.container = container;
	}

	@Override
	public final void onLoaded() {
		// Assumes the source drawable is a BitmapDrawable; any other drawable type throws
		// ClassCastException here.
		Bitmap bitmap = ((BitmapDrawable) sourceView.getDrawable()).getBitmap();
		SharedInstance.getInstance();
		// The factor is 320 divided by the source height, e.g. 0.5 for a 640-pixel-tall bitmap;
		// float division means a zero height yields Infinity rather than an exception.
		Bitmap result = BitmapUtils.blur(bitmap, 320.0F / bitmap.getHeight());

		ImageView blurImageView = (ImageView) container.findViewById(R.id.blur_image);
		blurImageView.setImageBitmap(result);
	}
}
