/*
 * Closes the password popup on a cancel click. close() also clears any digits already entered.
 */
package com.yy.only.view;

import android.view.View;

final class CancelClickListener implements View.OnClickListener {
    final PasswordInputPopup popup;

    CancelClickListener(PasswordInputPopup popup) {
        this.popup = popup;
    }

    @Override
    public final void onClick(View view) {
        popup.close();
    }
}
