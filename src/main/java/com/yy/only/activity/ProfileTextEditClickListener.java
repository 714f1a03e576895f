package com.yy.only.activity;

import android.view.View;
import android.widget.TextView;

import com.yy.only.dialog.ProfileEditDialog;

/**
 * Opens the selection dialog with the currently displayed text as the initial choice.
 */
final class ProfileTextEditClickListener
implements View.OnClickListener {
	final PersonalProfileActivity activity;
	final TextView textView;
	
	ProfileTextEditClickListener(PersonalProfileActivity paramPersonalProfileActivity, TextView paramTextView) {
		this.activity = paramPersonalProfileActivity;
		this.textView = paramTextView;
	}

	@Override
	public final void onClick(View paramView) {
		new ProfileEditDialog(this.activity, new ProfileGenderSelectCallback(this), this.textView.getText().toString()).show();
	}
}
