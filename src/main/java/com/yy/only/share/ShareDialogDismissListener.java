/*
 * Runs whenever the wrapped Dialog closes. It drops any in-flight upload request and empties the
 * three form fields, then passes the inner Dialog to the listener set through
 * setOnDismissListener.
 */
package com.yy.only.share;

import android.content.DialogInterface;

final class ShareDialogDismissListener implements DialogInterface.OnDismissListener {
    
    final ShareDialog dialog;

    ShareDialogDismissListener(ShareDialog shareDialog) {
        this.dialog = shareDialog;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        if (this.dialog.uploadRequest != null) {
            this.dialog.uploadRequest.g();
            this.dialog.uploadRequest = null;
        }
        // The fields are emptied here; ShareDialogShowListener fills in the author again on the
        // next show when a contact exists.
        this.dialog.authorInput.setText("");
        this.dialog.contactInput.setText("");
        this.dialog.titleInput.setText("");

        if (this.dialog.dismissListener != null) {
            this.dialog.dismissListener.onDismiss(this.dialog.dialog);
        }
    }
}
