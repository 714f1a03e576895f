/*
 * Click handler that clears the selected slot's image and hides the hide button, or shows a toast
 * instead when only two or fewer items are visible.
 */
package com.yy.only.diy.element.lock;

import android.view.View;
import android.widget.Toast;

import com.yy.only.theme.ToastManager;
import com.yy.only.tokyoghoul6.R;

final class HideImageClickListener implements View.OnClickListener {
	final ImagePasswordLockView view;

	HideImageClickListener(ImagePasswordLockView v) {
		view = v;
	}

	@Override
	public final void onClick(View v) {
		if (view.getVisibleItemCount() <= 2) {
			ToastManager.getInstance().showToast(view.getContext(),
					R.string.cannot_hide_image_tips, Toast.LENGTH_SHORT);
		} else {
			// A null bitmap with mono false blanks the slot; with three visible items, two remain
			// after this.
			view.setItemImage(view.selectedIndex, null, false);
			view.hideButton.setVisibility(View.INVISIBLE);
		}
	}
}
