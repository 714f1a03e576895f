package com.yy.only.lockscreen.secondscreen.view;

import com.yy.only.diy.model.ThemePackageModel;

/**
 * Gets the theme chosen in the quick change view.
 */
public interface OnThemeSelectedListener {
    /**
     * Built by QuickChangeView, tp carries only the theme id.
     */
    void onThemeSelected(ThemePackageModel tp);
}
