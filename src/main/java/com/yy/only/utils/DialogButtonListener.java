package com.yy.only.utils;

import android.content.DialogInterface;
import android.view.View;

/**
 * The positive button of a TextMessageDialog: dismisses it, then tells the listener, if any.
 */
final class DialogButtonListener implements View.OnClickListener {
    final TextMessageDialog holder;
    final DialogInterface.OnClickListener listener;

    DialogButtonListener(TextMessageDialog textMessageDialog, DialogInterface.OnClickListener listener) {
        holder = textMessageDialog;
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        holder.dialog.dismiss();
        if (listener != null) {
            listener.onClick(holder.dialog, DialogInterface.BUTTON_POSITIVE);
        }
    }
}
