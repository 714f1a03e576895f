/*
 * When the share dialog closes, tells the share fragment's host, if one is set, and passes that
 * fragment. It reaches the fragment through the layout listener that created it.
 */
package com.yy.only.fragment;

import android.content.DialogInterface;

final class ThemeShareDismissListener implements DialogInterface.OnDismissListener {
	ThemeShareDismissListener(ThemeShareLayoutListener themesharelayoutlistener) {
		layoutListener = themesharelayoutlistener;
	}

	public final void onDismiss(DialogInterface dialoginterface) {
		if (layoutListener.fragment.host != null)
			layoutListener.fragment.host.onDismissed(layoutListener.fragment);
	}

	final ThemeShareLayoutListener layoutListener;
}
