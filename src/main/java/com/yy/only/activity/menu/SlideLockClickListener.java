/*
 * Makes the text slide lock, element type 34, the current lock. A TextSlideLockElement is added
 * and aligned to the bottom when the current lock is missing or of another type.
 */
package com.yy.only.activity.menu;

import android.content.res.Resources;
import android.view.View;

import com.yy.only.diy.DiyElement;
import com.yy.only.diy.element.lock.TextSlideLockElement;
import com.yy.only.tokyoghoul6.R;

final class SlideLockClickListener implements View.OnClickListener {
    final LockMenuPage owner;

    SlideLockClickListener(LockMenuPage owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View arg0) {
        DiyElement element = owner.host.getDiyController().getLockElement();

        int lockElementType = element == null ? 1 : element.getElementType();

        if (lockElementType != 34) {
            element = new TextSlideLockElement(owner.host.getActivity());
            owner.host.addElement((element));

            Resources res = owner.host.getActivity().getResources();
            int bottomOffset = res
                    .getDimensionPixelSize(R.dimen.initial_slide_lock_element_offset_from_bottom);
            owner.host.alignElementBottom(element, bottomOffset);
        }

        // The flag is true only when a new element was just added here; an existing slide lock is
        // selected with false.
        owner.host.selectAndShowFlow(element,
                lockElementType != 34);
    }
}
