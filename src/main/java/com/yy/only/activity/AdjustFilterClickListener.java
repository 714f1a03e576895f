/*
 * Switches the filter effect on or off from one button. When normalButton is not selected and a
 * source bitmap exists, AdjustFilterTask filters that source bitmap in the background and
 * showLoading is called. When it is selected, the source bitmap is restored and the button
 * deselected. The other five views are passed through for the task to clear.
 */
package com.yy.only.activity;

import android.view.View;

final class AdjustFilterClickListener implements View.OnClickListener {  
	  
	AdjustFilterClickListener(AdjustPhotoActivity adjustActivity, View normalButton,
			View sepiaButton, View grayButton, View invertButton,
			View vintageButton, View blurButton) {
		this.adjustActivity = adjustActivity;
		this.normalButton = normalButton;
		this.sepiaButton = sepiaButton;
		this.grayButton = grayButton;
		this.invertButton = invertButton;
		this.vintageButton = vintageButton;
		this.blurButton = blurButton;
	}

	@Override  
	public void onClick(View view) {  
		if (normalButton.isSelected()) {
			adjustActivity.controller.setBitmap(adjustActivity.sourceBitmap);
			normalButton.setSelected(false);
		} else {
			if (adjustActivity.sourceBitmap != null) {
				AdjustFilterTask task = new AdjustFilterTask(this);
		        task.execute(adjustActivity.sourceBitmap);
		        AdjustPhotoActivity.showLoading(adjustActivity);
			}
		}        
	}
	
	final AdjustPhotoActivity adjustActivity;
	final View normalButton;
	final View sepiaButton;
	final View grayButton;
	final View invertButton;
	final View vintageButton;
	final View blurButton;
}
