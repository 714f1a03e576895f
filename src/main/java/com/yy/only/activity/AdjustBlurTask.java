/*
 * Blurs a photo off the UI thread with AsyncTask. Then, on the UI thread, it shows the result
 * through the listener's activity controller, marks the listener's toggle view selected, deselects
 * the listener's controller and four edge toggles, and refreshes the preview.
 */
package com.yy.only.activity;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.yy.only.utils.BitmapUtils;

final class AdjustBlurTask extends AsyncTask<Bitmap, Void, Bitmap> {
	AdjustBlurTask(AdjustPhotoToggleClickListener adjustActivity) {
		this.adjustActivity = adjustActivity;
	}
	
	@Override
	protected Bitmap doInBackground(Bitmap... params) {
		// Radius 15 is fixed, and only the first bitmap passed to execute is blurred.
		Bitmap bitmap = BitmapUtils.blur(params[0], 15);  // radius
        return bitmap;  
	}

	@Override  
    public void onPostExecute(Bitmap bitmap) {  
		adjustActivity.activity.controller.setBitmap(bitmap);
		adjustActivity.toggleView.setSelected(true);
		adjustActivity.controller.setSelected(false);
		adjustActivity.topToggle.setSelected(false);
		adjustActivity.bottomToggle.setSelected(false);
		adjustActivity.leftToggle.setSelected(false);
		adjustActivity.rightToggle.setSelected(false);
		AdjustPhotoActivity.refreshPreview(adjustActivity.activity);
    }  
	
	private final AdjustPhotoToggleClickListener adjustActivity;
}
