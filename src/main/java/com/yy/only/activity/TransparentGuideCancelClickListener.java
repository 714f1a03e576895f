package com.yy.only.activity;

import android.view.View;

/**
 * Dismisses the guide dialog, which triggers the dismiss listener to finish the activity.
 */
final class TransparentGuideCancelClickListener
implements View.OnClickListener {

    TransparentGuideCancelClickListener(TransparentGuideAcivity transparentguideacivity) {
        activity = transparentguideacivity;
    }

    @Override
    public final void onClick(View view) {
        activity.guideDialog.dismiss();
    }

    final TransparentGuideAcivity activity;
}
