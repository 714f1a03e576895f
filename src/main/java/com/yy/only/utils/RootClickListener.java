/*
 * Click handler for the lock screen root view that only logs the click; setting it also makes the
 * root view clickable.
 */
package com.yy.only.utils;

import android.util.Log;
import android.view.View;

final class RootClickListener implements View.OnClickListener {
    final LockScreenWindow owner;
    
    RootClickListener(LockScreenWindow owner) {
        this.owner = owner;
    }
    
    @Override
    public void onClick(View v) {
        Log.v("com.yy.only.LockScreen", "onClick: lock_screen_root_container");
    }
}
