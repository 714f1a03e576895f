package com.yy.only.activity;

import android.content.DialogInterface;

/**
 * Finishes the guide activity when its dialog is dismissed.
 */
final class TransparentGuideDismissListener implements DialogInterface.OnDismissListener {

    TransparentGuideDismissListener(TransparentGuideAcivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        activity.finish();
    }

    final TransparentGuideAcivity activity;
}
