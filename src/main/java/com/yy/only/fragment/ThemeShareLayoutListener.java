/*
 * Waits for the share fragment's layout, then opens a ShareDialog2 for the given theme id. The
 * dialog gets a ThemePackageModel that holds only that id. A dismiss listener built from this
 * object reports the close back to the fragment's host.
 */
package com.yy.only.fragment;

import android.view.View;
import android.view.ViewTreeObserver;

import com.yy.only.diy.model.ThemePackageModel;
import com.yy.only.share.ShareDialog2;

final class ThemeShareLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	ThemeShareLayoutListener(ThemeShareFragment themesharefragment, View view,
			String s, boolean flag, boolean flag1) {
		fragment = themesharefragment;
		rootView = view;
		themeId = s;
		local = flag;
		autoPreview = flag1;
	}

	public final void onGlobalLayout() {
		// The listener is removed first so the dialog opens once, not on every later layout pass.
		rootView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		// Skipped when the fragment is no longer added, since getActivity can then be null.
		if (fragment.isAdded()) {
			ShareDialog2 sharedialog2 = new ShareDialog2(fragment.getActivity(), themeId, !local);
			ThemePackageModel themepackagemodel = new ThemePackageModel();
			themepackagemodel.setThemeID(themeId);
			sharedialog2.setTheme(themepackagemodel);
			// The play link is requested only when autoPreview was set.
			if (autoPreview)
				sharedialog2.getPlayLink();
			sharedialog2.setOnDismissListener(new ThemeShareDismissListener(this));
			sharedialog2.show();
		}
	}

	final ThemeShareFragment fragment;
	final View rootView;
	final String themeId;
	final boolean local;
	final boolean autoPreview;
}
