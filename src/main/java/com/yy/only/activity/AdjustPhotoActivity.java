package com.yy.only.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.yy.only.tokyoghoul6.R;
import com.yy.only.utils.ScreenUtils;
import com.yy.only.view.CropFrameView;

import java.io.InputStream;

/**
 * Crops the chosen background photo to the screen's shape and applies one of six effects
 * (contrast, filter, hue, sharpen, tone, blur); confirm hands the result back through BitmapCache
 * under KEY_IMAGE_ID.
 */
public class AdjustPhotoActivity extends BasicActivity {
	/**
	 * Photos are decoded at up to twice this size, 2560 px on the longer side, before cropping.
	 */
	private static final int MAX_SIZE = 1280;
	CropFrameView controller;
	Bitmap sourceBitmap;
	private View loadingView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.adjust_photo_activity);
		controller = new CropFrameView(this);
		((FrameLayout) findViewById(R.id.crop_container)).addView(controller,
				new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		loadingView = findViewById(R.id.loading);
		findViewById(R.id.cancel).setOnClickListener(new AdjustPhotoCancelListener(this));
		findViewById(R.id.confirm).setOnClickListener(new AdjustPhotoConfirmListener(this));

		View contrast = findViewById(R.id.adjust_contrast);
		View filter = findViewById(R.id.adjust_filter);
		View hue = findViewById(R.id.adjust_hue);
		View sharpen = findViewById(R.id.adjust_sharpen);
		View tone = findViewById(R.id.adjust_tone);
		View blur = findViewById(R.id.adjust_blur);
		// One effect shows at a time: each listener's task selects its own button and clears the
		// other five.
		contrast.setOnClickListener(new AdjustContrastClickListener(this, contrast, filter, hue, sharpen, tone, blur));
		filter.setOnClickListener(new AdjustFilterClickListener(this, filter, contrast, hue, sharpen, tone, blur));
		hue.setOnClickListener(new AdjustHueClickListener(this, hue, contrast, filter, sharpen, tone, blur));
		sharpen.setOnClickListener(new AdjustSharpClickListener(this, sharpen, contrast, filter, hue, tone, blur));
		tone.setOnClickListener(new AdjustToneClickListener(this, tone, contrast, filter, hue, sharpen, blur));
		blur.setOnClickListener(new AdjustPhotoToggleClickListener(this, blur, contrast, filter, hue, sharpen, tone));

		// Null when the photo cannot be read; the crop view is given that null as it is.
		sourceBitmap = loadPhoto(this, Uri.parse(getIntent().getStringExtra("KEY_PHOTO_URI")), MAX_SIZE * 2);
		// Posted so that the view has been laid out first; before layout its width and height are
		// 0.
		controller.post(new Runnable() {
			@Override
			public void run() {
				// The frame keeps the screen's aspect ratio, as large as fits the view.
				float ratio = (float) ScreenUtils.getScreenHeight() / ScreenUtils.getScreenWidth();
				int width = controller.getWidth();
				int height = (int) (width * ratio);
				if (height > controller.getHeight()) {
					height = controller.getHeight();
					// For example, a 1080×1920 screen (ratio 1.78) in a 1080×1500 view: a width of
					// 1080 needs 1920 of height, which is too tall, so the frame becomes 1500 tall
					// and 843 wide.
					width = (int) (height / ratio);
				}
				// Keeps the crop size at least 1×1 while the view has no size.
				controller.setCropSize(Math.max(width, 1), Math.max(height, 1));
				controller.setBitmap(sourceBitmap);
			}
		});
	}

	/**
	 * Decodes the photo, halving it until its longer side is at most maxSide; null when it cannot be read.
	 */
	static Bitmap loadPhoto(Context context, Uri uri, int maxSide) {
		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
			// This first pass reads only the dimensions and allocates no pixels.
			options.inJustDecodeBounds = true;
			InputStream in = context.getContentResolver().openInputStream(uri);
			BitmapFactory.decodeStream(in, null, options);
			in.close();
			options.inSampleSize = 1;
			// Doubles the sample size until the longer side fits. A 4000×3000 photo at maxSide
			// 2560 gets inSampleSize 2 and decodes to 2000×1500. If the size cannot be read,
			// outWidth is -1 and the loop never runs.
			while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > maxSide) {
				options.inSampleSize *= 2;
			}
			options.inJustDecodeBounds = false;
			in = context.getContentResolver().openInputStream(uri);
			Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
			in.close();
			return bitmap;
		} catch (Exception e) {
			// Any failure, such as an unopenable URI, gives null.
			return null;
		}
	}

	/**
	 * Called around an effect's work; refreshPreview then hides the spinner and redraws.
	 */
	static void showLoading(AdjustPhotoActivity activity) {
		activity.loadingView.setVisibility(View.VISIBLE);
	}

	static void refreshPreview(AdjustPhotoActivity activity) {
		activity.loadingView.setVisibility(View.GONE);
		activity.controller.invalidate();
	}
}
