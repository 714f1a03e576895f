/*
 * Makes the image password lock, element type 37, the current lock. When the current lock element
 * is missing or of another type, a new ImagePasswordLockElement is added and aligned to the bottom
 * by a dimension resource offset. The element, new or existing, is then selected in the host.
 */
package com.yy.only.activity.menu;

import android.content.res.Resources;
import android.view.View;

import com.yy.only.diy.DiyElement;
import com.yy.only.diy.element.lock.ImagePasswordLockElement;
import com.yy.only.tokyoghoul6.R;

final class PasswordLockClickListener implements View.OnClickListener {
    final LockMenuPage owner;

    PasswordLockClickListener(LockMenuPage owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        DiyElement element = owner.host.getDiyController().getLockElement();
        int lockElementType = element == null ? 1 : element.getElementType();

        // A null lock element gives 1, which is not 37, so in that case a new element is always
        // created.
        if (lockElementType != 37) {
            element = new ImagePasswordLockElement(owner.host.getActivity());
            owner.host.addElement(element);

            Resources res = owner.host.getActivity().getResources();
            int bottomOffset = res
                    .getDimensionPixelSize(R.dimen.initial_password_lock_element_offset_from_bottom);
            owner.host.alignElementBottom(element, bottomOffset);
        }

        owner.host.selectElement(element);
    }
}
