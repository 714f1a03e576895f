/*
 * Runs BitmapUtils.applyFilter on the first bitmap off the UI thread. onPostExecute then runs on
 * the UI thread, where views may be changed: it shows the filtered bitmap, leaves normalButton as
 * the only selected button of the six, and refreshes the preview.
 */
package com.yy.only.activity;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.yy.only.utils.BitmapUtils;

final class AdjustFilterTask extends AsyncTask<Bitmap, Void, Bitmap> {
	AdjustFilterTask(AdjustFilterClickListener filterClickListener) {
		this.filterClickListener = filterClickListener;
	}
	
	@Override
	protected Bitmap doInBackground(Bitmap... params) {
		Bitmap bitmap = BitmapUtils.applyFilter(params[0]);
        return bitmap;  
	}

	@Override  
    public void onPostExecute(Bitmap bitmap) {
		filterClickListener.adjustActivity.controller.setBitmap(bitmap);
		filterClickListener.sepiaButton.setSelected(false);
		filterClickListener.normalButton.setSelected(true);
		filterClickListener.grayButton.setSelected(false);
		filterClickListener.invertButton.setSelected(false);
		filterClickListener.vintageButton.setSelected(false);
		filterClickListener.blurButton.setSelected(false);
		AdjustPhotoActivity.refreshPreview(filterClickListener.adjustActivity);
    }  
	final AdjustFilterClickListener filterClickListener;
}
