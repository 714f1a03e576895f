/*
 * Plugin-row handler that opens a hollow text element: it reuses the stage's element of type 131
 * if one exists, otherwise creates one and adds it.
 */
package com.yy.only.activity.menu;

import android.view.View;

import com.yy.only.diy.DiyElement;
import com.yy.only.diy.element.plugin.HollowTextElement;

final class HollowTextClickListener implements View.OnClickListener {
    HollowTextClickListener(PluginMenu2 pluginMenu2) {
        owner = pluginMenu2;
    }

    final PluginMenu2 owner;

    @Override
    public final void onClick(View view) {
        DiyElement diyElement;
        boolean flag = false;
        if (owner.activity.getDiyController().hasElementOfType(131)) {
            diyElement = owner.activity.getDiyController().findElementOfType(131);
        } else {
            diyElement = new HollowTextElement(owner.activity.getActivity());
            owner.activity.addElement(diyElement);
            flag = true;
        }
        // The flag is true only for a newly created element.
        owner.activity.selectAndShowFlow(diyElement, flag);
    }

}
