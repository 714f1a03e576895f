/*
 * Click handler that opens OnlineWallpaperActivity for a result with request code 6.
 */
package com.yy.only.activity.menu;

import android.content.Intent;
import android.view.View;

import com.yy.only.activity.OnlineWallpaperActivity;

final class OnlineWallpaperClickListener implements View.OnClickListener {
    final BackgroundMenu owner;

    OnlineWallpaperClickListener(BackgroundMenu backgroundMenu) {
        owner = backgroundMenu;
    }

    @Override
    public final void onClick(View view) {
        final Intent intent = new Intent(owner.activity.getActivity(), OnlineWallpaperActivity.class);
        // Unlike the menus' controller calls, this uses the Android Activity's own
        // startActivityForResult, so the result returns to that Activity.
        owner.activity.getActivity().startActivityForResult(intent, 6);
    }

}
