/*
 * Draws one password button as a circle centred in its bounds, sized from the view's radius,
 * radiusInset and sizeRatio. When the view's useSelector is set, a selector drawable supplies the
 * look for each state and is drawn beneath an outlined circle. Otherwise the circle is filled
 * while the state set matches activeStateSet and only outlined while it does not.
 */
package com.yy.only.diy.element.lock;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.StateSet;

import com.yy.only.tokyoghoul6.R;

final class PasswordCircleDrawable extends Drawable {
	final TextPasswordLockView	view;
	Paint						paint;
	Drawable					selector;
	boolean						stateMatched;

	PasswordCircleDrawable(TextPasswordLockView view) {
		this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		this.stateMatched = false;

		this.view = view;
		selector = view.getResources().getDrawable(R.drawable.password_lock_item_selector);
	}

	@Override
	public final void setAlpha(int alpha) {
	}

	@Override
	public final void setColorFilter(ColorFilter colorFilter) {
	}

	@Override
	public final int getOpacity() {
		return 0;
	}

	@Override
	public final boolean isStateful() {
		return true;
	}

	@Override
	public final boolean onStateChange(int[] states) {
		boolean changed;
		if (view.useSelector) {
			// setState reports whether the selector's look changed, and that result decides the
			// invalidate below.
			changed = selector.setState(states);
		} else {
			// stateMatched caches the last result, so a redraw is requested only when the match
			// flips.
			boolean matched = StateSet.stateSetMatches(TextPasswordLockView.activeStateSet, states);
			changed = matched != stateMatched;
			stateMatched = matched;
		}
		if (changed) {
			invalidateSelf();
		}
		return changed;
	}

	@Override
	public final void onBoundsChange(Rect r) {
		// Keeps the selector over the same area as this drawable.
		selector.setBounds(r);
	}

	@Override
	public final void draw(Canvas canvas) {
		Rect bounds = getBounds();

		if (view.useSelector) {
			selector.draw(canvas);
		}

		// For example, radius 60, radiusInset 10 and sizeRatio 0.8 give r = 40.
		int r = (int) ((view.radius - view.radiusInset) * view.sizeRatio);

		if (!view.useSelector && stateMatched) {
			paint.setStyle(Paint.Style.FILL_AND_STROKE);
		} else {
			paint.setStyle(Paint.Style.STROKE);
		}
		paint.setStrokeWidth(4);
		paint.setColor(view.circleColor);
		canvas.save();
		canvas.translate(bounds.centerX(), bounds.centerY());
		canvas.drawCircle(0, 0, r, paint);
		canvas.restore();
	}
}
