/*
 * Makes the drag lock, element type 38, the current lock: a click creates and adds a
 * DragLockElement unless the current lock already has that type, then selects the element in the
 * host.
 */
package com.yy.only.activity.menu;

import android.view.View;

import com.yy.only.diy.DiyElement;
import com.yy.only.diy.element.lock.DragLockElement;

final class DragLockClickListener implements View.OnClickListener {
    final LockMenuPage owner;

    DragLockClickListener(LockMenuPage owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        DiyElement element = owner.host.getDiyController().getLockElement();
        // A missing lock element maps to 1, which is not 38, so a new element is created.
        int lockElementType = element == null ? 1 : element.getElementType();

        if (lockElementType != 38) {
            element = new DragLockElement(owner.host.getActivity());
            owner.host.addElement(element);
        }
        owner.host.selectElement(element);
    }
}
