package com.yy.only.activity;

import com.yy.only.view.DismissRequestCallback;

/**
 * Lets the guide view ask for the dialog to close, which in turn finishes the activity.
 */
final class TransparentGuideViewCallback implements DismissRequestCallback {

    TransparentGuideViewCallback(TransparentGuideAcivity transparentguideacivity) {
        activity = transparentguideacivity;
    }

    @Override
    public final void onDismissRequest() {
        activity.guideDialog.dismiss();
    }

    final TransparentGuideAcivity activity;
}
