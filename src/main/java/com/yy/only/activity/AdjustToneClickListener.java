/*
 * Turns the tone effect on or off, keyed only on toneButton's selected state. Turning on needs a
 * non-null sourceBitmap: AdjustToneTask then works on it in the background, and showLoading is
 * called right after the task starts. Turning off shows the source bitmap again and deselects
 * toneButton. The five other views serve only the task.
 */
package com.yy.only.activity;

import android.view.View;

final class AdjustToneClickListener implements View.OnClickListener {  
	  
	AdjustToneClickListener(AdjustPhotoActivity adjustActivity, View toneButton,
			View highlightButton, View shadowButton, View midtoneButton, View cropButton, View rotateButton) {
		this.adjustActivity = adjustActivity;
		this.toneButton = toneButton;
		this.highlightButton = highlightButton;
		this.shadowButton = shadowButton;
		this.midtoneButton = midtoneButton;
		this.cropButton = cropButton;
		this.rotateButton = rotateButton;
	}

	@Override  
	public void onClick(View view) {  
		if (toneButton.isSelected()) {
			adjustActivity.controller.setBitmap(adjustActivity.sourceBitmap);
			toneButton.setSelected(false);
		} else {
			if (adjustActivity.sourceBitmap != null) {
				AdjustToneTask task = new AdjustToneTask(this);
		        task.execute(adjustActivity.sourceBitmap);
		        AdjustPhotoActivity.showLoading(adjustActivity);
			}
		}
	}
	
	final AdjustPhotoActivity adjustActivity;
	final View toneButton;
	final View highlightButton;
	final View shadowButton;
	final View midtoneButton;
	final View cropButton;
	final View rotateButton;
}
