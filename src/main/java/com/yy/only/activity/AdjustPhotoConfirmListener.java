/*
 * Confirms a crop by taking the cropped bitmap from the activity's controller and capping its
 * height at 1280 pixels. The bitmap is parked in BitmapCache under a fresh UUID, and only that key
 * returns to the caller as KEY_IMAGE_ID. A null bitmap ends the activity with RESULT_CANCELED.
 */
package com.yy.only.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.yy.only.utils.BitmapCache;

import java.util.UUID;

final class AdjustPhotoConfirmListener implements View.OnClickListener {
	final AdjustPhotoActivity activity;

	AdjustPhotoConfirmListener(AdjustPhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		Bitmap bitmap = activity.controller.getCroppedBitmap();
		if (bitmap != null) {
			int bh = bitmap.getHeight();
			if (bh > 1280) {
				Log.v("AdjustPhotoActivity", "scale the result image to max limit size(1280): height(" + bh + ")");
				// Scaling keeps the aspect ratio, e.g. 1440x2560 gives scale 0.5 and 720x1280;
				// only the height is limited, and the int casts truncate.
				float scale = 1280.0F / bh;
				int nw = (int) (bitmap.getWidth() * scale);
				int nh = (int) (bitmap.getHeight() * scale);
				bitmap = Bitmap.createScaledBitmap(bitmap, nw, nh, true);
			}
			String bitmapKey = UUID.randomUUID().toString();
			BitmapCache.getInstance().put(bitmapKey, bitmap);
			Intent intent = activity.getIntent();
			Bundle bundle = new Bundle();
			bundle.putString("KEY_IMAGE_ID", bitmapKey);
			intent.putExtras(bundle);
			activity.setResult(Activity.RESULT_OK, intent);
		} else {
			activity.setResult(Activity.RESULT_CANCELED);
		}
		// finish runs on both paths, after the result is set.
		activity.finish();
	}

}
