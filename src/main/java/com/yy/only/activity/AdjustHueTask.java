/*
 * Adjusts hue on the given bitmap in doInBackground, away from the UI thread. In onPostExecute it
 * hands the result to the controller, selects hueButton, deselects the other five listener buttons
 * and refreshes the preview.
 */
package com.yy.only.activity;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.yy.only.utils.BitmapUtils;

final class AdjustHueTask extends AsyncTask<Bitmap, Void, Bitmap> {
	AdjustHueTask(AdjustHueClickListener hueClickListener) {
		this.hueClickListener = hueClickListener;
	}
	
	@Override
	protected Bitmap doInBackground(Bitmap... params) {
		// Only params[0] is used; any further bitmaps passed to execute are ignored.
		Bitmap bitmap = BitmapUtils.applyHue(params[0]);
        return bitmap;  
	}

	@Override  
    public void onPostExecute(Bitmap bitmap) {
		hueClickListener.adjustActivity.controller.setBitmap(bitmap);
		hueClickListener.tintButton.setSelected(false);
		hueClickListener.splitButton.setSelected(false);
		hueClickListener.vignetteButton.setSelected(false);
		hueClickListener.grainButton.setSelected(false);
		hueClickListener.hueButton.setSelected(true);
		hueClickListener.borderButton.setSelected(false);
		AdjustPhotoActivity.refreshPreview(hueClickListener.adjustActivity);
    }  
	final AdjustHueClickListener hueClickListener;
}
