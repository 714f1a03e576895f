package com.yy.only.activity.menu;

import android.view.View;

/**
 * Sets shadow type 1 and marks only the 45 option as selected.
 */
final class ShadowDegree45ClickListener implements View.OnClickListener
{
    final ShadowTabFactory s;
    final View              left90;
    final View              left45;
    final View              no;

    /**
     * The argument order is left90, left45, no, which differs from the other two listeners.
     */
    ShadowDegree45ClickListener(ShadowTabFactory shadowTabFactory, View view, View view2, View view3)
    {
        s = shadowTabFactory;
        left90 = view;
        left45 = view2;
        no = view3;
    }

    @Override
    public final void onClick(View v)
    {
        s.menu.showMenu();
        s.menu.element.setTextShadowDegree(45);
        s.menu.setSelectedRecursive(left90, false);
        s.menu.setSelectedRecursive(left45, true);
        s.menu.setSelectedRecursive(no, false);
    }
}
