/*
 * Passes the index chosen in the typeface list straight to the text element as its typeface ID, so
 * a list index is treated as an ID.
 */
package com.yy.only.activity.menu;

import com.yy.only.view.ItemIndexListener;

final class TypefaceSelectListener2 implements ItemIndexListener
{
    final TypefaceTabFactory3 factory;

    TypefaceSelectListener2(TypefaceTabFactory3 typefaceTabFactory)
    {
        factory = typefaceTabFactory;
    }

    @Override
    public final void onIndexChanged(int index)
    {
        factory.menu.element.setTypefaceId(index);
    }
}
