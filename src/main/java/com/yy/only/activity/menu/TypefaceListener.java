/*
 * Passes the index chosen in the typeface list to the plugin being edited.
 */
package com.yy.only.activity.menu;

import com.yy.only.view.ItemIndexListener;

final class TypefaceListener implements ItemIndexListener {
    final TypefaceTabFactory tab;

    TypefaceListener(TypefaceTabFactory tab) {
        this.tab = tab;
    }

    @Override
    public final void onIndexChanged(final int index) {
        // Unlike PluginColorListener this has no null check, so it expects plugin to still be set.
        tab.menu.plugin.setTypefaceId(index);
    }
}
