/*
 * Applies the tone adjustment in doInBackground. Back on the UI thread, it sets the result on the
 * controller, selects toneButton, deselects the highlight, shadow, midtone, crop and rotate
 * buttons, and refreshes the preview.
 */
package com.yy.only.activity;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.yy.only.utils.BitmapUtils;

final class AdjustToneTask extends AsyncTask<Bitmap, Void, Bitmap> {
	AdjustToneTask(AdjustToneClickListener toneClickListener) {
		this.toneClickListener = toneClickListener;
	}
	
	@Override
	protected Bitmap doInBackground(Bitmap... params) {
		// The background thread only builds the bitmap; every view change waits for onPostExecute.
		Bitmap bitmap = BitmapUtils.applyTone(params[0]);
        return bitmap;  
	}

	@Override  
    public void onPostExecute(Bitmap bitmap) {
		toneClickListener.adjustActivity.controller.setBitmap(bitmap);
		toneClickListener.highlightButton.setSelected(false);
		toneClickListener.shadowButton.setSelected(false);
		toneClickListener.midtoneButton.setSelected(false);
		toneClickListener.toneButton.setSelected(true);
		toneClickListener.cropButton.setSelected(false);
		toneClickListener.rotateButton.setSelected(false);
		AdjustPhotoActivity.refreshPreview(toneClickListener.adjustActivity);
    }  
	final AdjustToneClickListener toneClickListener;
}
