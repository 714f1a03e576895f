/*
 * Draws an underline at the bottom of a text field's background, so the field shows no full box.
 * The underline is thicker and uses the highlight colour while the field has focus.
 */
package com.yy.only.share;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.StateSet;

final class FocusBorderDrawable extends Drawable
{
	int focusedColor;
	int normalColor;
	Paint paint;
	boolean focused;
	/**
	 * Single-entry state set; onStateChange matches the view's current states against it to detect
	 * focus.
	 */
	private static final int[] FOCUSED_STATE = new int[] { android.R.attr.state_focused };

	public FocusBorderDrawable(int focusedColor, int normalColor)
	{
		this.paint = new Paint();
		this.focused = false;
		this.focusedColor = focusedColor;
		this.normalColor = normalColor;
	}

	@Override
	public final int getOpacity()
	{
		return 0;
	}

	@Override
	public final boolean isStateful()
	{
		return true;
	}

	@Override
	public final boolean onStateChange(int[] states)
	{
		// Returns true only when focus actually flips, which tells the framework the look changed
		// and a redraw is needed; repeated identical states return false.
		boolean newState = StateSet.stateSetMatches(FOCUSED_STATE, states);
		if (focused != newState)
		{
			focused = newState;
			return true;
		}
		else
		{
			return false;
		}
	}

	@Override
	public final void draw(Canvas canvas)
	{
		Rect rect = getBounds();
		Rect line = new Rect();
		line.bottom = rect.bottom;
		line.left = rect.left;
		line.right = rect.right;
		if (focused)
		{
			// For bounds with bottom 100 the focused bar covers rows 98 and 99, while the
			// unfocused bar covers only row 99.
			line.top = line.bottom - 2;
			paint.setColor(focusedColor);
		}
		else
		{
			line.top = line.bottom - 1;
			paint.setColor(normalColor);
		}
		canvas.drawRect(line, paint);
	}

	@Override
	public final void setAlpha(int alpha)
	{
	}

	@Override
	public final void setColorFilter(ColorFilter cf)
	{
	}
}
