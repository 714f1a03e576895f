/*
 * Toggles whether a theme is in the user's collection when its collect icon is clicked, using the
 * account's collection manager as the source of truth, then swaps the icon and shows a matching
 * toast.
 */
package com.yy.only.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.yy.only.account.AccountManager;
import com.yy.only.diy.model.ThemePackageModel;
import com.yy.only.theme.ToastManager;
import com.yy.only.tokyoghoul6.R;

final class CollectToggleListener implements View.OnClickListener {
	final OnlineThemeListFragment fragment;
	final ThemePackageModel model;

	final ImageView collectIcon;
	
	CollectToggleListener(OnlineThemeListFragment fragment, ThemePackageModel model, ImageView collectIcon){
		this.fragment = fragment;
		this.model = model;
		this.collectIcon = collectIcon;
	}
	
	@Override
	public final void onClick(View v) {
		// State is read fresh on each click rather than cached, so repeated taps alternate between
		// remove and add.
		if (AccountManager.getInstance().getCollectionManager().isCollected(model.getThemeID())) {
			AccountManager.getInstance().getCollectionManager().removeCollection(model);
			collectIcon.setImageResource(R.drawable.icon_collect);
			ToastManager.getInstance().showToast(fragment.getActivity(), R.string.theme_is_removed_from_collection, Toast.LENGTH_SHORT);

			// Only removal refreshes, and only in collection mode; adding never triggers a
			// refresh.
			if (fragment.isCollectionMode()) {
				fragment.refresh();
			}
		} else {
			AccountManager.getInstance().getCollectionManager().addCollection(model);
			collectIcon.setImageResource(R.drawable.icon_cancel_collect);
			ToastManager.getInstance().showToast(fragment.getActivity(), R.string.theme_is_added_to_collection, Toast.LENGTH_SHORT);
		}
	}
}
