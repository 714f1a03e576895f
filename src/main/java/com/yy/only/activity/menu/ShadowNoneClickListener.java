/*
 * On a tap, sets the text shadow degree to 0 and marks the none button as selected.
 * ShadowTabFactory shows any degree other than 45 or 90 as none. The 45 and 90 buttons are cleared
 * recursively after showMenu.
 */
package com.yy.only.activity.menu;

import android.view.View;

final class ShadowNoneClickListener implements View.OnClickListener
{
    final ShadowTabFactory tabFactory;
    final View              left90;
    final View              no;
    final View              left45;

    /**
     * The fields are declared in a different order from the arguments. The assignments follow the
     * argument order 45, 90, none, as passed by ShadowTabFactory.
     */
    ShadowNoneClickListener(ShadowTabFactory shadowTabFactory, View view, View view2, View view3)
    {
        tabFactory = shadowTabFactory;
        left45 = view;
        left90 = view2;
        no = view3;
    }

    @Override
    public final void onClick(View v)
    {
        tabFactory.menu.showMenu();
        tabFactory.menu.element.setTextShadowDegree(0);
        tabFactory.menu.setSelectedRecursive(left45, false);
        tabFactory.menu.setSelectedRecursive(left90, false);
        tabFactory.menu.setSelectedRecursive(no, true);
    }
}
