package com.yy.only.diy.element.plugin;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The notification bar (type 132): a strip along the top of the stage with the time and the
 * battery level. It stays in place.
 */
public class NotificationBarElement extends TextPluginElement {

	public NotificationBarElement(Context context) {
		super(context, 132);
		// Both the text and the element match the parent's width, so RIGHT gravity puts the text
		// at the stage's right edge.
		textView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		getElementView().setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		textView.setGravity(Gravity.RIGHT);
		// The bar cannot be moved, rotated or scaled.
		setHorizontalTranslatable(false);
		setVerticalTranslatable(false);
		setRotatable(false);
		setScalable(false);
	}

	@Override
	protected float getBaseTextSize() {
		return 24.0f;
	}

	@Override
	protected void updateText() {
		int level = BatteryElement.getBatteryLevel(getContext());
		textView.setText(new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date()) + "  "
				+ (level < 0 ? "--" : String.valueOf(level)) + "%");
	}

	/**
	 * Sits against the top edge of the stage.
	 */
	@Override
	public int getPreferredY(int canvasHeight) {
		// Offset from the centre: on a 1920 px canvas, -960 + 20 = -940, which is 20 px below the
		// top edge.
		return -canvasHeight / 2 + 20;
	}
}
