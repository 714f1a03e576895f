/*
 * Plugin-row handler that selects the stage's element of type 133, creating and adding a
 * GeneralPluginElement when none exists.
 */
package com.yy.only.activity.menu;

import android.view.View;

import com.yy.only.diy.DiyElement;
import com.yy.only.diy.Stage;
import com.yy.only.diy.element.plugin.GeneralPluginElement;

final class PluginTimeClickListener implements View.OnClickListener {
    final PluginMenu2 owner;

    PluginTimeClickListener(PluginMenu2 pluginMenu2) {
        owner = pluginMenu2;
    }

    @Override
    public final void onClick(View view) {
        final Stage stage = owner.activity.getDiyController();
        DiyElement diyElement;
        if (stage.hasElementOfType(133)) {
            diyElement = stage.findElementOfType(133);
        } else {
            // the general plugin replaces elements of types 128 and 129
            if (stage.hasElementOfType(128)) {
                // Each removal happens only if a matching element exists, and one element per type
                // is removed.
                stage.removeElement(stage.findElementOfType(128));
            }
            if (stage.hasElementOfType(129)) {
                stage.removeElement(stage.findElementOfType(129));
            }
            diyElement = new GeneralPluginElement(owner.activity.getActivity());
            owner.activity.addElement(diyElement);
        }
        // Unlike the hollow text handler, selection here uses selectElement with no new-element
        // flag.
        owner.activity.selectElement(diyElement);
    }

}
