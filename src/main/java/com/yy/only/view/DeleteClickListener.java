/*
 * Removes the most recent digit from the password popup, unless input is locked.
 */
package com.yy.only.view;

import android.view.View;

final class DeleteClickListener implements View.OnClickListener {
    final PasswordInputPopup popup;

    DeleteClickListener(PasswordInputPopup popup) {
        this.popup = popup;
    }

    @Override
    public final void onClick(View v) {
        if (!popup.locked) {
            PasswordInputPopup popup = this.popup;
            // Does nothing when the list is empty. Otherwise the last entry and its matching box
            // are cleared together, which keeps the two in step.
            if (!popup.entered.isEmpty()) {
                int last = popup.entered.size() - 1;
                popup.entered.remove(last);
                popup.inputFields[last].setText("");
            }
        }
    }
}
