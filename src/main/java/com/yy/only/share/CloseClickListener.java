/*
 * Close-button handler that calls ShareDialog.dismiss, which also unregisters the receiver and
 * records the dismissal.
 */
package com.yy.only.share;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {
    
    final ShareDialog dialog;

    CloseClickListener(ShareDialog shareDialog) {
        this.dialog = shareDialog;
    }

    @Override
    public final void onClick(View v) {
        this.dialog.dismiss();
    }
}
