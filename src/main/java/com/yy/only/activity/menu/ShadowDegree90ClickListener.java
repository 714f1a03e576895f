/*
 * On a tap, gives the text a 90-degree shadow. It marks the 90 button, including its children, as
 * selected and clears the 45 and none buttons. showMenu runs before the degree is set.
 */
package com.yy.only.activity.menu;

import android.view.View;

final class ShadowDegree90ClickListener implements View.OnClickListener
{
    final ShadowTabFactory tabFactory;
    final View              left45;
    final View              left90;
    final View              no;

    /**
     * The argument order is 45, 90, none, matching the call in ShadowTabFactory; the 45-degree
     * listener takes the first two the other way round.
     */
    ShadowDegree90ClickListener(ShadowTabFactory shadowTabFactory, View view, View view2, View view3)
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
        tabFactory.menu.element.setTextShadowDegree(90);
        tabFactory.menu.setSelectedRecursive(left45, false);
        tabFactory.menu.setSelectedRecursive(left90, true);
        tabFactory.menu.setSelectedRecursive(no, false);
    }
}
