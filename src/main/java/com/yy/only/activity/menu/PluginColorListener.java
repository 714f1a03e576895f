/*
 * Applies a colour picked on the plugin colour bar to the plugin being edited.
 */
package com.yy.only.activity.menu;

import com.yy.only.view.ColorSelectorBar;
import com.yy.only.view.IndexSelectListener;

final class PluginColorListener implements IndexSelectListener {
    final PluginColorTabFactory tab;
    final ColorSelectorBar colorBar;

    PluginColorListener(PluginColorTabFactory tab, ColorSelectorBar colorBar) {
        this.tab = tab;
        this.colorBar = colorBar;
    }

    @Override
    public final void onIndexSelected(final int index) {
        // plugin is set to null in PluginMenu.detach, so picks that arrive after detaching are
        // ignored.
        if (tab.menu.plugin != null) {
            tab.menu.plugin.setColor(index);
            colorBar.setSelectedColor(tab.menu.plugin.getColor());
        }
    }
}
