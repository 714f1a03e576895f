/*
 * Typeface callback for the calendar font tab. It stores the chosen list index as the element's
 * typeface id.
 */
package com.yy.only.activity.menu;

import com.yy.only.view.ItemIndexListener;

final class TextTypefaceListener implements ItemIndexListener
{
    final TextFontTabFactory factory;

    TextTypefaceListener(TextFontTabFactory factory)
    {
        this.factory = factory;
    }

    @Override
    public final void onIndexChanged(int index)
    {
        factory.menu.element.setTypefaceId(index);
    }
}
