package com.yy.only.utils;

import android.content.DialogInterface;
import android.view.View;

/**
 * A button of a TextMessageDialog: dismisses it, then tells the listener, if any, which button
 * (DialogInterface.BUTTON_POSITIVE or BUTTON_NEGATIVE) was clicked.
 */
final class DialogButtonListener implements View.OnClickListener {
    final TextMessageDialog holder;
    final DialogInterface.OnClickListener listener;
    final int which;

    DialogButtonListener(TextMessageDialog textMessageDialog, DialogInterface.OnClickListener listener, int which) {
        holder = textMessageDialog;
        this.listener = listener;
        this.which = which;
    }

    @Override
    public final void onClick(View view) {
        // The dialog is dismissed even when no listener is set. The listener receives the already
        // dismissed dialog and the button constant.
        holder.dialog.dismiss();
        if (listener != null) {
            listener.onClick(holder.dialog, which);
        }
    }
}
