/*
 * Resets the share dialog each time it is shown: the main share panel becomes visible and the
 * upload, progress and complete panels are hidden, so a dialog closed during an upload reopens at
 * the start. When logged in with a contact, the author field is filled with the nickname.
 */
package com.yy.only.share;

import android.content.DialogInterface;
import android.view.View;

import com.yy.only.account.AccountManager;
import com.yy.only.account.contact.Contact;
import com.yy.only.account.session.AccountSession;

final class ShareDialogShowListener implements DialogInterface.OnShowListener {
    final ShareDialog dialog;

    ShareDialogShowListener(ShareDialog shareDialog) {
        this.dialog = shareDialog;
    }

    @Override
    public final void onShow(DialogInterface dialog) {
        this.dialog.mainLayout.setVisibility(View.VISIBLE);
        this.dialog.uploadLayout.setVisibility(View.GONE);
        this.dialog.progressLayout.setVisibility(View.GONE);
        this.dialog.completeLayout.setVisibility(View.GONE);

        if (AccountSession.getInstance().isLoggedIn()) {
            Contact contact = AccountManager.getInstance().getContact();
            if (contact != null) {
                this.dialog.authorInput.setText(contact.getNickName());
            }
        }
    }
}
