/*
 * A FrameLayout holding one centred child that the user can swipe right to dismiss. When swiping
 * is enabled, it intercepts every gesture, records where the finger went down and moves the
 * child's translationX with the finger, damping leftward movement. On up or cancel, a finger more
 * than half the layout width to the right of the down point slides the child off the right edge.
 * SwipeAnimationListener then reports onSwiped; any shorter swipe springs the child back with an
 * overshoot. When disabled, touches reach the child normally. Only the first child is ever moved.
 */
package com.yy.only.diy.element.lock;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;

public final class SwipeDismissLayout extends FrameLayout {

	OnSwipeListener swipeListener;

	private float downX;
	private float lastX;

	private boolean swipeEnabled = false;

	public SwipeDismissLayout(Context context) {
		super(context);
		// 5 px padding on every side.
		setPadding(5, 5, 5, 5);
	}

	public final void setSwipeEnabled(boolean swipeEnabled) {
		this.swipeEnabled = swipeEnabled;
	}

	public final void setSwipeListener(OnSwipeListener swipeListener) {
		this.swipeListener = swipeListener;
	}

	@Override
	public final void addView(View view) {
		LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT, Gravity.CENTER);
		addView(view, lp);
	}

	@Override
	public final boolean onInterceptTouchEvent(MotionEvent event) {
		// When disabled, the layout never intercepts, so children handle their own touches.
		if (!swipeEnabled) {
			return false;
		}

		final int action = event.getActionMasked();
		float x = event.getX();
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			// The down point is recorded here because onTouchEvent has no down case.
			downX = x;
			break;
		case MotionEvent.ACTION_MOVE:
			lastX = x;
			break;
		}

		// Claiming from the down onward sends the whole gesture to onTouchEvent, and children get
		// none of it.
		return true;
	}

	@Override
	public final boolean onTouchEvent(MotionEvent event) {
		if (!swipeEnabled) {
			return false;
		}

		final int action = event.getActionMasked();
		float x = event.getX();
		View view = getChildView();
		switch (action) {
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			int w = getWidth();
			float d = x - downX;
			if (view != null) {
				// Dismiss needs more than half the width: with a 1000 px layout, the finger must
				// end over 500 px right of where it went down.
				if (d > w / 2.0F) {
					// Any running slide is cancelled before a new one replaces it.
					if (slideAnimator != null) {
						slideAnimator.cancel();
						slideAnimator = null;
					}
					View v = getChildView();
					if (v != null) {
						// The end value places the child's left edge at the layout's right edge,
						// fully off-screen.
						slideAnimator = ObjectAnimator.ofFloat(v,
								"translationX", v.getTranslationX(),
								getWidth() - v.getLeft());
						slideAnimator
								.setInterpolator(new AccelerateInterpolator());
						slideAnimator.setDuration(200);
						slideAnimator
								.addListener(new SwipeAnimationListener(this));
						slideAnimator.start();
					}
				} else {
					if (slideAnimator != null) {
						slideAnimator.cancel();
						slideAnimator = null;
					}
					View v = getChildView();
					if (v != null) {
						// Returns to 0 with overshoot tension 1. No end listener is attached, so
						// onSwiped is not called.
						slideAnimator = ObjectAnimator.ofFloat(v,
								"translationX", v.getTranslationX(), 0F);
						slideAnimator.setDuration(200);
						slideAnimator
								.setInterpolator(new OvershootInterpolator(1F));
						slideAnimator.start();
					}
				}
			}
			break;
		case MotionEvent.ACTION_MOVE:
			d = x - downX;
			if (view != null) {
				// dragging to the left is damped
				if (!(d > 0)) {
					d = d / downX * view.getLeft();
				}
				view.setTranslationX(d);
			}
			lastX = x;
			break;
		}
		return true;
	}

	/**
	 * The current slide animation, shared with SwipeAnimationListener, which clears it on end.
	 */
	ObjectAnimator slideAnimator;

	private View getChildView() {
		int count = getChildCount();
		// Only child 0 is swiped; any other children are left alone.
		return (count == 0) ? null : getChildAt(0);
	}

	@Override
	protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		// The child area is forced to exactly 60 px narrower than the width offered.
		int w = width - 60;
		widthMeasureSpec = MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	public final void resetTranslation() {
		// Requires a child; with none, getChildView returns null.
		View v = getChildView();
		v.setTranslationX(0);
	}
}
