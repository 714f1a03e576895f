/*
 * Toggles a contrast effect from one button. A tap on an unselected contrastButton starts
 * AdjustContrastTask on the activity's unmodified source bitmap and calls showLoading. A tap on a
 * selected one puts the source bitmap back and deselects it. The five sibling buttons are held
 * only so the task can deselect them.
 */
package com.yy.only.activity;

import android.view.View;

final class AdjustContrastClickListener implements View.OnClickListener {  
	  
	AdjustContrastClickListener(AdjustPhotoActivity adjustActivity, View contrastButton,
			View brightnessButton, View saturationButton, View warmthButton, View sharpenButton, View fadeButton) {
		this.adjustActivity = adjustActivity;
		this.contrastButton = contrastButton;
		this.brightnessButton = brightnessButton;
		this.saturationButton = saturationButton;
		this.warmthButton = warmthButton;
		this.sharpenButton = sharpenButton;
		this.fadeButton = fadeButton;
	}

	@Override  
	public void onClick(View view) {  
		if (contrastButton.isSelected()) {
			adjustActivity.controller.setBitmap(adjustActivity.sourceBitmap);
			contrastButton.setSelected(false);
		} else {
			// With no source bitmap the tap does nothing.
			if (adjustActivity.sourceBitmap != null) {
				AdjustContrastTask task = new AdjustContrastTask(this);
		        task.execute(adjustActivity.sourceBitmap);
		        AdjustPhotoActivity.showLoading(adjustActivity);
			}
		}
	}
	
	final AdjustPhotoActivity adjustActivity;
	final View contrastButton;
	final View brightnessButton;
	final View saturationButton;
	final View warmthButton;
	final View sharpenButton;
	final View fadeButton;
}
