/*
 * Clicking the arrow toggles the quick change area: it hides it when the panel is expanded and
 * shows it otherwise.
 */
package com.yy.only.lockscreen.secondscreen.view;

import android.view.View;

final class ArrowClickListener implements View.OnClickListener {
    final SecondScreenPanel panel;

    ArrowClickListener(SecondScreenPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void onClick(View view) {
        if (panel.isExpanded()) {
            panel.hideQuickChange();
        } else {
            panel.showQuickChange();
        }
    }
}
