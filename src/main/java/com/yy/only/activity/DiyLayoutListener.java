/*
 * Places PasswordSettingActivity's hint panel above, below or over the password element after
 * layout. It converts the element's bounds into stageContainer coordinates and picks margins and
 * gravity from the free space around it.
 */
package com.yy.only.activity;

import android.graphics.Rect;
import android.view.Gravity;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.yy.only.diy.DiyLayout;
import com.yy.only.diy.ElementView;

final class DiyLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final PasswordSettingActivity activity;

	DiyLayoutListener(PasswordSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onGlobalLayout() {
		ElementView ev = activity.passwordElement.getElementView();
		DiyLayout dl = activity.stage.getStageLayout();
		Rect rect = DiyLayout.getChildBounds(ev);
		// The stage layout must be a descendant of stageContainer, as StageRestoreTask arranges,
		// or this conversion throws.
		activity.stageContainer.offsetDescendantRectToMyCoords(dl, rect);
		int topDist = rect.top;
		int bottomDist = activity.stageContainer.getHeight() - rect.bottom;
		FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) activity.hintPanel.getLayoutParams();
		if (activity.passwordElement.getElementType() == 34) {
			// Type 34 example with container height 1000, element top 600 and panel height 200:
			// 600 ≥ 200, so bottomMargin = 1000 − 600 − 10 = 390.
			if (topDist >= activity.hintPanel.getHeight()) {
				lp.bottomMargin = activity.stageContainer.getHeight() - rect.top - 10;
				lp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
			} else {
				lp.topMargin = rect.bottom;
				lp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
			}
		} else {
			// Within 10 pixels of both edges the panel is centred; otherwise it goes on the
			// roomier side with a 100-pixel gap, e.g. top 600, bottom 700 in 1000 gives
			// bottomMargin 500.
			if (topDist < 10 && bottomDist < 10) {
				lp.bottomMargin = 0;
				lp.gravity = Gravity.CENTER;
			} else {
				if (topDist > bottomDist) {
					lp.bottomMargin = activity.stageContainer.getHeight() - rect.top + 100;
					lp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
				} else {
					lp.topMargin = rect.bottom + 100;
					lp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
				}
			}
		}
		activity.hintPanel.setLayoutParams(lp);
		// Removing itself makes the placement run only once.
		activity.passwordElement.getElementView().getViewTreeObserver().removeGlobalOnLayoutListener(this);
	}

}
