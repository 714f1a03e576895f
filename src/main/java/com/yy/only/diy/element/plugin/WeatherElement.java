package com.yy.only.diy.element.plugin;

import android.content.Context;

import com.yy.only.tokyoghoul6.R;

/**
 * The weather plugin (type 128): no weather source is kept on the device, so it shows the
 * weather placeholder in the plugin's colour, typeface and scale.
 */
public class WeatherElement extends TextPluginElement {

	public WeatherElement(Context context) {
		super(context, 128);
	}

	@Override
	protected void updateText() {
		// A fixed string, so the refreshes on attach and screen on set the same text again.
		textView.setText(R.string.weather_element_placeholder);
	}
}
