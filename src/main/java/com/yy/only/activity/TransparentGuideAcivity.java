package com.yy.only.activity;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;

import com.yy.only.tokyoghoul6.R;

/**
 * A see-through activity that shows a guide over a system settings page; it finishes when its
 * guide dialog goes away.
 */
public class TransparentGuideAcivity extends Activity {
	Dialog guideDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The activity sets no content view of its own; only the dialog shows.
		guideDialog = new Dialog(this);
		guideDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		guideDialog.setContentView(R.layout.transparent_guide_dialog);
		guideDialog.findViewById(R.id.transparent_guide_ok).setOnClickListener(new TransparentGuideOkClickListener(this));
		guideDialog.findViewById(R.id.transparent_guide_cancel).setOnClickListener(
				new TransparentGuideCancelClickListener(this));
		// The dismiss listener runs however the dialog closes: its buttons, back, or a touch
		// outside.
		guideDialog.setOnDismissListener(new TransparentGuideDismissListener(this));
		guideDialog.show();
	}
}
