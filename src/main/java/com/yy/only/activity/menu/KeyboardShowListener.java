/*
 * Bridges the element's edit request to ElementEditMenu3.showKeyboard, which ignores the request
 * while keyboard editing is already active.
 */
package com.yy.only.activity.menu;

import com.yy.only.diy.element.lock.EditRequestListener;

final class KeyboardShowListener implements EditRequestListener
{
    final ElementEditMenu3 menu;

    KeyboardShowListener(ElementEditMenu3 menu)
    {
        this.menu = menu;
    }

    @Override
    public final void onEditRequested()
    {
       menu.showKeyboard();
    }
}
