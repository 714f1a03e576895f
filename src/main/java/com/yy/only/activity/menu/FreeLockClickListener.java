/*
 * Makes the free lock, element type 35, the current lock: a FreeLockElement is added when the
 * current lock element is missing or of another type. Unlike the other lock listeners it selects
 * nothing; instead it clears the host's edition flow and shows a short toast.
 */
package com.yy.only.activity.menu;

import android.view.View;
import android.widget.Toast;

import com.yy.only.diy.DiyElement;
import com.yy.only.diy.element.lock.FreeLockElement;
import com.yy.only.tokyoghoul6.R;

final class FreeLockClickListener implements View.OnClickListener {
    final LockMenuPage owner;

    FreeLockClickListener(LockMenuPage owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        DiyElement element = owner.host.getDiyController().getLockElement();

        int lockElementType = element == null ? 1 : element.getElementType();

        if (lockElementType != 35) {
            element = new FreeLockElement(owner.host.getActivity());
            owner.host.addElement((element));
        }

        owner.host.clearEditionFlow();

        Toast.makeText(owner.host.getActivity(), R.string.free_lock_is_added,
                Toast.LENGTH_SHORT).show();
    }
}
