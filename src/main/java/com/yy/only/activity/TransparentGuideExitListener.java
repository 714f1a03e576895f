package com.yy.only.activity;

import android.content.DialogInterface;

/**
 * Ends the guide activity once the dialog goes away, whatever the cause.
 */
final class TransparentGuideExitListener implements DialogInterface.OnDismissListener {

    TransparentGuideExitListener(TransparentGuideAcivity transparentguideacivity) {
        activity = transparentguideacivity;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        activity.finish();
    }

    final TransparentGuideAcivity activity;
}
