package com.yy.only.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import java.util.UUID;

import com.yy.only.utils.BitmapCache;

final class ShapePhotoConfirmListener
implements View.OnClickListener {

    ShapePhotoConfirmListener(ShapePhotoActivity shapephotoactivity) {
        activity = shapephotoactivity;
    }

    @Override
    public final void onClick(View view) {
        Bitmap bitmap = ShapePhotoActivity.getResultBitmap(activity);
        // Without a result bitmap the screen still closes, but with a cancelled code.
        if (bitmap != null) {
            Intent intent = activity.getIntent();
            String s = intent.getExtras().getString("KEY_THEME_ID");
            String s1 = UUID.randomUUID().toString();
            BitmapCache.getInstance().put(s1, bitmap);
            Bundle bundle = new Bundle();
            bundle.putString("KEY_THEME_ID", s);
            bundle.putString("KEY_IMAGE_ID", s1);
            String s2;
            // A custom mask path wins; only when it is null or empty does the selected shape's
            // mask apply.
            if (TextUtils.isEmpty(activity.customMaskPath))
                s2 = ShapePhotoActivity.shapes[activity.selectedIndex].maskPath;
            else
                s2 = activity.customMaskPath;
            bundle.putString("EXTRA_MASK_PATH_STRING", s2);
            intent.putExtras(bundle);
            activity.setResult(-1, intent);
        } else {
            activity.setResult(0);
        }
        activity.finish();
    }

    final ShapePhotoActivity activity;
}
