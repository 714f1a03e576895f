package com.yy.only.activity.menu;

import android.view.View;

/**
 * Clears the shadow and marks only "none" as selected.
 */
final class ShadowNoneClickListener implements View.OnClickListener
{
    final ShadowTabFactory s;
    final View              left90;
    final View              no;
    final View              left45;

    /**
     * The argument order is left45, left90, no.
     */
    ShadowNoneClickListener(ShadowTabFactory shadowTabFactory, View view, View view2, View view3)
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
        s.menu.element.setTextShadowDegree(0);
        s.menu.setSelectedRecursive(left45, false);
        s.menu.setSelectedRecursive(left90, false);
        s.menu.setSelectedRecursive(no, true);
    }
}
