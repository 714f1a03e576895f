/*
 * Scrolls the tab host horizontally to bring one tab into view when the tab is fully hidden.
 */
package com.yy.only.view;

import android.graphics.Rect;
import android.view.View;

import com.yy.only.utils.ScreenUtils;

final class TabScrollRunnable implements Runnable {
    final YFragmentTabHost tabHost;
    final int index;

    TabScrollRunnable(YFragmentTabHost host, int i) {
        this.tabHost = host;
        this.index = i;
    }

    @Override
    public final void run() {
        View view = this.tabHost.tabViews.get(index);
        Rect rect = new Rect();
        tabHost.getHitRect(rect);
        // Tab is not visible, scroll to it
        if (!view.getLocalVisibleRect(rect)) {
            int x = view.getLeft();
            if (x > ScreenUtils.getScreenWidth()) {
                // The target is capped at tabWidth times the tab count minus 4. For example, a 200
                // px width with 7 tabs gives 600, so a tab at 1200 scrolls to 600.
                int maxX = this.tabHost.tabWidth * (this.tabHost.tabViews.size() - 4);
                if (x > maxX) {
                    x = maxX;
                }
            }
            tabHost.smoothScrollTo(x, 0);
        }
    }
}
