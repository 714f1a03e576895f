/*
 * Forwards the element's edit request to beginTextEdit, which ignores repeats while editing is
 * already under way.
 */
package com.yy.only.activity.menu;

import com.yy.only.diy.OnEditRequestListener;

final class EditionCallback implements OnEditRequestListener {
    final ElementEditMenu2 owner;

    EditionCallback(ElementEditMenu2 owner) {
        this.owner = owner;
    }

    @Override
    public final void onEditRequested() {
        this.owner.beginTextEdit();
    }
}
