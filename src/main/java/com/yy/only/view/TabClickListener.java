/*
 * Selects a fixed tab in the tab host on click. The index is bound when the listener is created.
 */
package com.yy.only.view;

import android.view.View;

final class TabClickListener implements View.OnClickListener {
    final YFragmentTabHost tabHost;
    final int index;

    TabClickListener(YFragmentTabHost host, int i) {
        this.tabHost = host;
        this.index = i;
    }

    @Override
    public final void onClick(View v) {
        this.tabHost.selectTab(index);
    }
}
