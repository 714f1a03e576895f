/*
 * Typeface callback for the weather font tab. It stores the chosen list index as the element's
 * typeface id, so an element must be attached when it fires.
 */
package com.yy.only.activity.menu;

import com.yy.only.view.ItemIndexListener;

final class WeatherTypefaceListener implements ItemIndexListener
{
    final WeatherFontTabFactory factory;

    WeatherTypefaceListener(WeatherFontTabFactory factory)
    {
        this.factory = factory;
    }

    @Override
    public final void onIndexChanged(int index)
    {
        factory.menu.element.setTypefaceId(index);
    }
}
