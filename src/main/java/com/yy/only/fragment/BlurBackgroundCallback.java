/*
 * Blurs the image view's bitmap once it finishes loading and shows the result in the container's
 * blur_image view.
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

final class BlurBackgroundCallback implements BlurCallback
{
	BlurBackgroundCallback(QuickChangeThemeFragment fragment, FitScaleImageView imageView, String imageKey, ViewGroup container)
	{
		this.fragment = fragment;
		this.imageView = imageView;
		this.imageKey = imageKey;
		this.container = container;
	}

	@Override
	public void onLoaded()
	{
		// The image view's drawable must be a BitmapDrawable by the time onLoaded runs; any other
		// drawable type throws ClassCastException here.
		Bitmap originBitmap = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
		SharedInstance.getInstance();
		// The factor is 320 divided by the source height, so a 640-pixel-tall bitmap gives 320 /
		// 640 = 0.5.
		Bitmap bitmap = BitmapUtils.blur(originBitmap, 320.0f / originBitmap.getHeight());
		((ImageView) container.findViewById(R.id.blur_image)).setImageBitmap(bitmap);
	}

	private final QuickChangeThemeFragment fragment;
	private final FitScaleImageView imageView;
	private final String imageKey;
	private final ViewGroup container;
}
