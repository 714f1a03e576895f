package com.yy.only.utils;

import android.content.DialogInterface;
import android.view.View;

/**
 * The negative button of a TextMessageDialog: dismisses it, then tells the listener, if any.
 */
final class NegativeButtonListener implements View.OnClickListener {
    final TextMessageDialog holder;
    final DialogInterface.OnClickListener listener;

    NegativeButtonListener(TextMessageDialog textMessageDialog, DialogInterface.OnClickListener listener) {
        holder = textMessageDialog;
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        holder.dialog.dismiss();
        if (listener != null) {
            listener.onClick(holder.dialog, DialogInterface.BUTTON_NEGATIVE);
        }
    }
}
