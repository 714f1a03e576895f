/*
 * Snapshot button handler: records a snapshot share, saves the snapshot image to the gallery, then
 * closes the dialog. saveSnapshot catches its own exceptions, so dismiss runs even if saving
 * fails.
 */
package com.yy.only.share;

import android.view.View;

import com.yy.only.report.ReportManager;
import com.yy.only.tokyoghoul6.R;

final class SnapshotClickListener implements View.OnClickListener {
    
    final ShareDialog dialog;
    
    SnapshotClickListener(ShareDialog shareDialog) {
        this.dialog = shareDialog;
    }

    @Override
    public final void onClick(View v) {
        ReportManager.getInstance().recordShare(this.dialog.context, this.dialog.themeId,
                this.dialog.context.getString(R.string.share_screen_snapshot));
        this.dialog.saveSnapshot();
        this.dialog.dismiss();
    }
}
