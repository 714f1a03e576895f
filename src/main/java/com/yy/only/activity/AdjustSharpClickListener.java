/*
 * Toggles sharpening from sharpButton. The task starts from the activity's source bitmap, and
 * turning off restores that same bitmap, so repeated taps alternate between one sharpened copy and
 * the original instead of sharpening again and again. The clicked view argument is not consulted,
 * and a missing source bitmap makes the tap a no-op.
 */
package com.yy.only.activity;

import android.view.View;

final class AdjustSharpClickListener implements View.OnClickListener {  
	  
	AdjustSharpClickListener(AdjustPhotoActivity adjustActivity, View sharpButton,
			View softButton, View edgeButton, View embossButton, View posterButton, View solarizeButton) {
		this.adjustActivity = adjustActivity;
		this.sharpButton = sharpButton;
		this.softButton = softButton;
		this.edgeButton = edgeButton;
		this.embossButton = embossButton;
		this.posterButton = posterButton;
		this.solarizeButton = solarizeButton;
	}

	@Override  
	public void onClick(View view) {  
		if (sharpButton.isSelected()) {
			adjustActivity.controller.setBitmap(adjustActivity.sourceBitmap);
			sharpButton.setSelected(false);
		} else {
			if (adjustActivity.sourceBitmap != null) {
				AdjustSharpTask task = new AdjustSharpTask(this);
		        task.execute(adjustActivity.sourceBitmap);
		        AdjustPhotoActivity.showLoading(adjustActivity);
			}
		}
	}
	
	final AdjustPhotoActivity adjustActivity;
	final View sharpButton;
	final View softButton;
	final View edgeButton;
	final View embossButton;
	final View posterButton;
	final View solarizeButton;
}
