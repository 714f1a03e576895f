/*
 * Toggles whether a theme package is in the account's collection when clicked, swaps the collect
 * icon and shows a toast. The collected state is read from the collection manager by theme id on
 * each click, so the toggle follows the stored state rather than a local flag.
 */
package com.yy.only.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.yy.only.account.AccountManager;
import com.yy.only.diy.model.ThemePackageModel;
import com.yy.only.tokyoghoul6.R;
import com.yy.only.theme.ToastManager;

final class ThemeCollectClickListener implements View.OnClickListener {
	ThemeCollectClickListener(QuickChangeThemeFragment fragment, ThemePackageModel themePackage, ImageView collectIcon) {
		this.fragment = fragment;
		this.themePackage = themePackage;
		this.collectIcon = collectIcon;
	}

	@Override
	public void onClick(View view) {
		if (AccountManager.getInstance().getCollectionManager().isCollected(themePackage.getThemeID())) {
			// Uncollect it
			AccountManager.getInstance().getCollectionManager().removeCollection(themePackage);
			collectIcon.setImageResource(R.drawable.icon_collect);
			ToastManager.getInstance().showToast(fragment.getActivity(), R.string.theme_is_removed_from_collection, Toast.LENGTH_SHORT);

			// On the collection tab the list is reloaded after a removal; adding a theme never
			// reloads the list.
			if (fragment.isCollectionTab()) {

				// Reload the list.

				fragment.reloadThemes();
			}
		} else {
			// Collect it.
			AccountManager.getInstance().getCollectionManager().addCollection(themePackage);
			collectIcon.setImageResource(R.drawable.icon_cancel_collect);
			ToastManager.getInstance().showToast(fragment.getActivity(), R.string.theme_is_added_to_collection, Toast.LENGTH_SHORT);
		}
	}

	private final QuickChangeThemeFragment fragment;
	private final ThemePackageModel themePackage;
	private final ImageView collectIcon;
}
