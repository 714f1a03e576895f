/*
 * Draws a flat underline along the bottom of its bounds whose look follows focus. When focused it
 * is two pixels thick in focusedColor; otherwise it is one pixel in normalColor. Because the
 * drawable reports itself as stateful, onStateChange receives state arrays and updates the focused
 * flag, which draw then reads.
 */
package com.yy.only.share;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.StateSet;

/*package*/ final class FocusUnderlineDrawable extends Drawable {

	private static final int[] FOCUSED_STATE = { android.R.attr.state_focused };

	boolean focused = false;
	Paint paint = new Paint();

	int focusedColor;
	int normalColor;

	public FocusUnderlineDrawable(int focusedColor, int normalColor) {
		this.focusedColor = focusedColor;
		this.normalColor = normalColor;
	}

	@Override
	public boolean isStateful() {
		return true;
	}

	@Override
	public boolean onStateChange(int[] state) {
		// stateSetMatches is true when the incoming states include state_focused. Returning true
		// only on a real change signals that the appearance changed, so repeated identical states
		// do not force a redraw.
		boolean focused = StateSet.stateSetMatches(FOCUSED_STATE, state);
		if (this.focused != focused) {
			this.focused = focused;
			return true;
		}
		return false;
	}

	@Override
	public void draw(Canvas canvas) {
		Rect bounds = getBounds();
		// The underline spans the full width of the bounds and ends at their bottom edge; only its
		// top is chosen below.
		Rect underlineRect = new Rect();
		underlineRect.bottom = bounds.bottom;
		underlineRect.left = bounds.left;
		underlineRect.right = bounds.right;

		if (focused) {
			underlineRect.top = underlineRect.bottom - 2;
			paint.setColor(focusedColor);
		} else {
			underlineRect.top = underlineRect.bottom - 1;
			paint.setColor(normalColor);
		}

		canvas.drawRect(underlineRect, paint);
	}

	@Override
	public void setAlpha(int alpha) {
		// do nothing
	}

	@Override
	public void setColorFilter(ColorFilter cf) {
		// do nothing
	}

	@Override
	public int getOpacity() {
		return 0;
	}

}
