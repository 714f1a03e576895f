/*
 * Sharpens the bitmap on a background thread. Then, on the UI thread, it displays the result,
 * deselects the other five buttons before selecting sharpButton, and refreshes the preview. The
 * result replaces only what the controller shows, and this class never assigns the activity's
 * sourceBitmap.
 */
package com.yy.only.activity;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.yy.only.utils.BitmapUtils;

final class AdjustSharpTask extends AsyncTask<Bitmap, Void, Bitmap> {
	AdjustSharpTask(AdjustSharpClickListener sharpClickListener) {
		this.sharpClickListener = sharpClickListener;
	}
	
	@Override
	protected Bitmap doInBackground(Bitmap... params) {
		Bitmap bitmap = BitmapUtils.applySharpen(params[0]);
        return bitmap;  
	}

	@Override  
    public void onPostExecute(Bitmap bitmap) {
		sharpClickListener.adjustActivity.controller.setBitmap(bitmap);
		sharpClickListener.softButton.setSelected(false);
		sharpClickListener.edgeButton.setSelected(false);
		sharpClickListener.embossButton.setSelected(false);
		sharpClickListener.posterButton.setSelected(false);
		sharpClickListener.solarizeButton.setSelected(false);
		sharpClickListener.sharpButton.setSelected(true);
		AdjustPhotoActivity.refreshPreview(sharpClickListener.adjustActivity);
    }  
	final AdjustSharpClickListener sharpClickListener;
}
