/*
 * Handles the outcome of the theme upload request. The Object overload logs the response and
 * switches the dialog to the complete panel. The NetroidError overload logs the error, shows the
 * failure title, hides the percentage and shows the cancel and retry buttons. b clears
 * dialog.uploadRequest.
 */
package com.yy.only.share;

import android.view.View;
import android.widget.TextView;

import com.duowan.mobile.netroid.NetroidError;
import com.yy.only.tokyoghoul6.R;
import com.yy.only.utils.Logger;

final class UploadResponseListener extends com.duowan.mobile.netroid.p {
    
    final ThemeUploadTask task;

    UploadResponseListener(ThemeUploadTask uploadTask) {
        this.task = uploadTask;
    }

    @Override
    public final void a(Object response) {
        // The cast requires the response to be a String; any other type throws ClassCastException
        // before the panel switch.
        Logger.info((String) response);
        this.task.dialog.showUploadComplete();
    }

    @Override
    public final void a(NetroidError error) {
        Logger.info(error.getMessage());
        error.printStackTrace();
        this.task.dialog.progressLayout.findViewById(R.id.action_container).setVisibility(
                View.VISIBLE);
        ((TextView) this.task.dialog.progressLayout.findViewById(R.id.sp_title))
                .setText(R.string.upload_theme_fail);
        this.task.dialog.progressLayout.findViewById(R.id.progress).setVisibility(
                View.INVISIBLE);

        this.task.dialog.progressLayout.findViewById(R.id.action_container).setVisibility(
                View.VISIBLE);
        // Listeners are attached again on each failure, replacing the earlier ones on the same
        // buttons.
        this.task.dialog.progressLayout.findViewById(R.id.cancel).setOnClickListener(
                new UploadCancelListener(this));
        // Retry calls startUpload, which zips again and creates a new request.
        this.task.dialog.progressLayout.findViewById(R.id.retry).setOnClickListener(
                new UploadRetryListener(this));
    }

    @Override
    public final void b() {
        this.task.dialog.uploadRequest = null;
    }
}
