package com.yy.only.activity;

import android.content.DialogInterface;

/**
 * Finishes the guide activity whenever the dialog is dismissed by any path.
 */
final class TransparentGuideExitOnDismissListener implements DialogInterface.OnDismissListener {

    TransparentGuideExitOnDismissListener(TransparentGuideAcivity transparentguideacivity) {
        activity = transparentguideacivity;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        activity.finish();
    }

    final TransparentGuideAcivity activity;
}
