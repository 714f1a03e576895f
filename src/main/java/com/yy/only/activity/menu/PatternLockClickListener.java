/*
 * Makes the pattern lock, element type 32, the current lock. If no lock element of that type
 * exists, a PatternLockElement is added and placed at the pattern lock's bottom offset from
 * resources. Either way, the element ends up selected in the host.
 */
package com.yy.only.activity.menu;

import android.content.res.Resources;
import android.view.View;

import com.yy.only.diy.DiyElement;
import com.yy.only.diy.element.lock.PatternLockElement;
import com.yy.only.tokyoghoul6.R;

final class PatternLockClickListener implements View.OnClickListener {
    final LockMenuPage owner;

    PatternLockClickListener(LockMenuPage owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        DiyElement element = owner.host.getDiyController().getLockElement();
        int lockElementType = element == null ? 1 : element.getElementType();

        // A null lock element gives 1, which never equals 32, so one is created in that case too.
        if (lockElementType != 32) {
            element = new PatternLockElement(owner.host.getActivity());
            owner.host.addElement(element);

            Resources res = owner.host.getActivity().getResources();
            int bottomOffset = res
                    .getDimensionPixelSize(R.dimen.initial_pattern_lock_element_offset_from_bottom);
            owner.host.alignElementBottom(element, bottomOffset);
        }

        owner.host.selectElement(element);
    }
}
