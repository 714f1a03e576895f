/*
 * Forwards each click on the view it is set on to the owning BackgroundMenu by calling its
 * pickImage method.
 */
package com.yy.only.activity.menu;

import android.view.View;

final class ActionClickListener implements View.OnClickListener {
    final BackgroundMenu page;

    ActionClickListener(BackgroundMenu page) {
        this.page = page;
    }

    @Override
    public final void onClick(View v) {
        page.pickImage();
    }
}
