package com.yy.only.diy.element.plugin;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The time plugin (type 133): the device's current time as hours and minutes.
 */
public class GeneralPluginElement extends TextPluginElement {

	public GeneralPluginElement(Context context) {
		super(context, 133);
	}

	@Override
	protected void updateText() {
		// Always 24-hour "HH:mm", whatever the device's 12/24-hour setting.
		textView.setText(new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date()));
	}

	@Override
	protected float getBaseTextSize() {
		// Twice the default base size of 48 px, before the text scale.
		return 96.0f;
	}
}
