package com.yy.only.activity.menu;

import android.view.View;

/**
 * Sets shadow type 2 and marks only the 90 option as selected.
 */
final class ShadowDegree90ClickListener implements View.OnClickListener
{
    final ShadowTabFactory s;
    final View              left45;
    final View              left90;
    final View              no;

    /**
     * The argument order is left45, left90, no.
     */
    ShadowDegree90ClickListener(ShadowTabFactory shadowTabFactory, View view, View view2, View view3)
    {
        s = shadowTabFactory;
        left45 = view;
        left90 = view2;
        no = view3;
    }

    @Override
    public final void onClick(View v)
    {
        s.menu.showMenu();
        s.menu.element.setTextShadowDegree(90);
        s.menu.setSelectedRecursive(left45, false);
        s.menu.setSelectedRecursive(left90, true);
        s.menu.setSelectedRecursive(no, false);
    }
}
