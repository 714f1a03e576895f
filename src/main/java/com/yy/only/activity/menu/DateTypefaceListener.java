/*
 * Typeface callback for the date font tab. It stores the chosen list index as the element's
 * typeface id, so the menu must still have an element attached when it fires.
 */
package com.yy.only.activity.menu;

import com.yy.only.view.ItemIndexListener;

final class DateTypefaceListener implements ItemIndexListener
{
    final DateTypefaceTabFactory factory;

    DateTypefaceListener(DateTypefaceTabFactory factory)
    {
        this.factory = factory;
    }

    @Override
    public final void onIndexChanged(int index)
    {
        factory.menu.element.setTypefaceId(index);
    }
}
