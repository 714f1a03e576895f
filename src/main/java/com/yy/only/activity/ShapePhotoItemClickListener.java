package com.yy.only.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * Selects the tapped shape by its grid position.
 */
final class ShapePhotoItemClickListener
implements AdapterView.OnItemClickListener {

    ShapePhotoItemClickListener(ShapePhotoActivity shapephotoactivity) {
        activity = shapephotoactivity;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
        ShapePhotoActivity.selectShape(activity, i);
    }

    final ShapePhotoActivity activity;
}
