/*
 * Applies contrast to the bitmap on a background thread, then on the UI thread shows the result,
 * selects contrastButton alone among the six and refreshes the preview.
 */
package com.yy.only.activity;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.yy.only.utils.BitmapUtils;

final class AdjustContrastTask extends AsyncTask<Bitmap, Void, Bitmap> {
	AdjustContrastTask(AdjustContrastClickListener contrastClickListener) {
		this.contrastClickListener = contrastClickListener;
	}
	
	@Override
	protected Bitmap doInBackground(Bitmap... params) {
		// The listener passes the activity's source bitmap, so contrast is applied to the original
		// rather than stacked on an earlier result.
		Bitmap bitmap = BitmapUtils.applyContrast(params[0]);
        return bitmap;  
	}

	@Override  
    public void onPostExecute(Bitmap bitmap) {
		contrastClickListener.adjustActivity.controller.setBitmap(bitmap);
		contrastClickListener.brightnessButton.setSelected(false);
		contrastClickListener.saturationButton.setSelected(false);
		contrastClickListener.contrastButton.setSelected(true);
		contrastClickListener.warmthButton.setSelected(false);
		contrastClickListener.sharpenButton.setSelected(false);
		contrastClickListener.fadeButton.setSelected(false);
		AdjustPhotoActivity.refreshPreview(contrastClickListener.adjustActivity);
		
    }  
	final AdjustContrastClickListener contrastClickListener;
}
