/*
 * On a tap, gives the text a 45-degree shadow. It moves the highlight to the 45 button and clears
 * it on the 90 and none buttons. setSelectedRecursive is used so child views follow their button.
 * showMenu runs before the change.
 */
package com.yy.only.activity.menu;

import android.view.View;

final class ShadowDegree45ClickListener implements View.OnClickListener
{
    final ShadowTabFactory tabFactory;
    final View              left90;
    final View              left45;
    final View              no;

    /**
     * The argument order is 90, 45, none. This differs from the other two shadow listeners, which
     * take 45, 90, none; ShadowTabFactory passes each in its own order.
     */
    ShadowDegree45ClickListener(ShadowTabFactory shadowTabFactory, View view, View view2, View view3)
    {
        tabFactory = shadowTabFactory;
        left90 = view;
        left45 = view2;
        no = view3;
    }

    @Override
    public final void onClick(View v)
    {
        tabFactory.menu.showMenu();
        tabFactory.menu.element.setTextShadowDegree(45);
        tabFactory.menu.setSelectedRecursive(left90, false);
        tabFactory.menu.setSelectedRecursive(left45, true);
        tabFactory.menu.setSelectedRecursive(no, false);
    }
}
