/*
 * Makes hueButton an on-off switch for the hue effect. Going from off to on, if the activity has a
 * source bitmap, AdjustHueTask adjusts it in the background and showLoading is called; without one
 * the tap is ignored. Going from on to off, the source bitmap goes back to the controller and the
 * button is deselected.
 */
package com.yy.only.activity;

import android.view.View;

final class AdjustHueClickListener implements View.OnClickListener {  
	  
	AdjustHueClickListener(AdjustPhotoActivity adjustActivity, View hueButton,
			View tintButton, View splitButton, View vignetteButton, View grainButton, View borderButton) {
		this.adjustActivity = adjustActivity;
		this.hueButton = hueButton;
		this.tintButton = tintButton;
		this.splitButton = splitButton;
		this.vignetteButton = vignetteButton;
		this.grainButton = grainButton;
		this.borderButton = borderButton;
	}

	@Override  
	public void onClick(View view) {  
		if (hueButton.isSelected()) {
			adjustActivity.controller.setBitmap(adjustActivity.sourceBitmap);
			hueButton.setSelected(false);
		} else {
			if (adjustActivity.sourceBitmap != null) {
				AdjustHueTask task = new AdjustHueTask(this);
		        task.execute(adjustActivity.sourceBitmap);
		        AdjustPhotoActivity.showLoading(adjustActivity);
			}
		}
	}
	
	final AdjustPhotoActivity adjustActivity;
	final View hueButton;
	final View tintButton;
	final View splitButton;
	final View vignetteButton;
	final View grainButton;
	final View borderButton;
}
