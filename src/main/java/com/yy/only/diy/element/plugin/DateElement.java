package com.yy.only.diy.element.plugin;

import android.content.Context;
import android.text.format.DateFormat;

import java.util.Date;

/**
 * The date plugin (type 129): today's date and weekday in the device's format.
 */
public class DateElement extends TextPluginElement {

	public DateElement(Context context) {
		super(context, 129);
	}

	@Override
	protected void updateText() {
		Date now = new Date();
		// The device's date format followed by the full weekday name, both for the same instant.
		textView.setText(DateFormat.getDateFormat(getContext()).format(now) + " "
				+ DateFormat.format("EEEE", now));
	}
}
