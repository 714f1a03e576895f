/*
 * Binds one thumbnail to its theme: a click passes that theme to the view, which decides whether
 * to forward it.
 */
package com.yy.only.lockscreen.secondscreen.view;

import android.view.View;

import com.yy.only.diy.model.ThemePackageModel;

/**
 * Chooses its theme in the quick change view.
 */
final class QuickChangeThemeClickListener implements View.OnClickListener {
    final QuickChangeView view;

    final ThemePackageModel theme;

    QuickChangeThemeClickListener(QuickChangeView view, ThemePackageModel theme) {
        this.view = view;
        this.theme = theme;
    }

    @Override
    public final void onClick(View v) {
        view.onThemeClick(theme);
    }
}
