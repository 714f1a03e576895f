/*
 * Draws four circles in a row, outlined by default, with the first count of them filled. addDot
 * raises count by one and clear sets it back to 0; each asks for a redraw.
 */
package com.yy.only.diy.element.lock;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of four dots above a password keypad; one more dot fills for each entered digit.
 */
public class PasswordInputIndicator extends View {

	private static final int DOTS = 4;

	private int count = 0;
	private int color = Color.WHITE;
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public PasswordInputIndicator(Context context) {
		this(context, null);
	}

	public PasswordInputIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setStrokeWidth(2);
	}

	public final void addDot() {
		// count has no cap; past four, all dots stay filled.
		count++;
		invalidate();
	}

	public final void clear() {
		count = 0;
		invalidate();
	}

	public final void setColor(int color) {
		this.color = color;
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int size = (int) (getResources().getDisplayMetrics().density * 24);
		// Asks for 24 dp per dot, e.g. 192 by 48 px at density 2, and resolveSize fits that to the
		// parent's limits.
		setMeasuredDimension(resolveSize(size * DOTS, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float step = getWidth() / (float) DOTS;
		// Each dot is centred in its own quarter of the width; e.g. 384 by 96 px gives step 96,
		// radius 24 and centres at 48, 144, 240 and 336.
		float radius = Math.min(step, getHeight()) / 4;
		paint.setColor(color);
		for (int i = 0; i < DOTS; i++) {
			paint.setStyle(i < count ? Paint.Style.FILL_AND_STROKE : Paint.Style.STROKE);
			canvas.drawCircle(step * i + step / 2, getHeight() / 2f, radius, paint);
		}
	}
}
