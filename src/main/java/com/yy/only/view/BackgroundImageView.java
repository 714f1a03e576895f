/*
 * Custom view that paints a BitmapDrawable stretched over its full bounds and, after
 * showFocus(true), a white 6 px outline. Both setters invalidate, so a change shows on the next
 * draw.
 */
package com.yy.only.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws the stage background drawable over its whole size, with a frame while focused.
 */
public class BackgroundImageView extends View {

	private BitmapDrawable drawable;
	private boolean focused = false;
	private Paint focusPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public BackgroundImageView(Context context) {
		this(context, null);
	}

	public BackgroundImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		focusPaint.setStyle(Paint.Style.STROKE);
		focusPaint.setStrokeWidth(6);
		focusPaint.setColor(Color.WHITE);
	}

	public final void setBackgroundImage(BitmapDrawable drawable) {
		this.drawable = drawable;
		invalidate();
	}

	public final void showFocus(boolean focused) {
		this.focused = focused;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (drawable != null) {
			// The bounds are reset on every draw so the drawable follows the current size; its
			// aspect ratio is not kept.
			drawable.setBounds(0, 0, getWidth(), getHeight());
			drawable.draw(canvas);
		}
		if (focused) {
			// The rect is inset by 3, half the stroke width, so the whole 6 px stroke stays inside
			// the view.
			canvas.drawRect(3, 3, getWidth() - 3, getHeight() - 3, focusPaint);
		}
	}
}
