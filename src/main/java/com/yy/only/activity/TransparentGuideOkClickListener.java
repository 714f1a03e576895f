package com.yy.only.activity;

import android.view.View;

/**
 * Dismisses the guide dialog; its dismiss listener then finishes the activity.
 */
final class TransparentGuideOkClickListener
implements View.OnClickListener {

    TransparentGuideOkClickListener(TransparentGuideAcivity transparentguideacivity) {
        activity = transparentguideacivity;
    }

    @Override
    public final void onClick(View view) {
        activity.guideDialog.dismiss();
    }

    final TransparentGuideAcivity activity;
}
