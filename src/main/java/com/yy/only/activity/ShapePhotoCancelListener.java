package com.yy.only.activity;

import android.view.View;

/**
 * Closes the shape screen with a cancelled result, code 0.
 */
final class ShapePhotoCancelListener
implements View.OnClickListener {

    ShapePhotoCancelListener(ShapePhotoActivity shapephotoactivity) {
        activity = shapephotoactivity;
    }

    @Override
    public final void onClick(View view) {
        activity.setResult(0);
        activity.finish();
    }

    final ShapePhotoActivity activity;
}
