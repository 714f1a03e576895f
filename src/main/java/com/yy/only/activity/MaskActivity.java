package com.yy.only.activity;

import android.os.Bundle;

import com.yy.only.tokyoghoul6.R;

/**
 * The tips overlay: a translucent screen of hints that any of its buttons closes.
 */
public class MaskActivity extends BasicActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mask_activity);
		findViewById(R.id.mask_cancel).setOnClickListener(new MaskCancelClickListener(this));
		findViewById(R.id.mask_close).setOnClickListener(new MaskCloseClickListener(this));
		// The root has its own listener, so a tap away from the buttons is handled too.
		findViewById(R.id.mask_root).setOnClickListener(new MaskDismissClickListener(this));
	}
}
