/*
 * Edit menu for a pattern lock element's item image. attach starts the element's edition flow and
 * detach finishes it. Between them images come either directly through applyBitmap or through a
 * two-step chain: pickImage requests an image (code 3), onActivityResult sends the chosen URI to
 * ShapePhotoActivity (code 5), and the shaped result is fetched from BitmapCache and applied with
 * its mask path.
 */
package com.yy.only.activity.menu;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import com.yy.only.activity.BaseDiyController;
import com.yy.only.activity.ShapePhotoActivity;
import com.yy.only.diy.DiyElement;
import com.yy.only.diy.element.lock.PatternLockElement;
import com.yy.only.utils.BitmapCache;
import com.yy.only.utils.BitmapUtils;

public class PhotoMenu extends EditMenu {
    public PhotoMenu(BaseDiyController activity) {
        this.activity = activity;
    }

    public void applyBitmap(Bitmap bitmap, int type) {
        // Only type 0 sets the second setItemImage argument to true.
        final boolean isDefault = type == 0;
        element.setItemImage(bitmap, isDefault);
    }

    protected void applyMaskedBitmap(Bitmap bitmap, String maskPath) {
        if (bitmap != null) {
            // E.g. a 500 by 300 bitmap scales by min(0.5, 0.833) = 0.5 to 250 by 150; a null
            // bitmap skips scaling and is still passed on.
            final float width = bitmap.getWidth(), height = bitmap.getHeight();
            // shrink so that neither side exceeds 250 px
            if (width > 250f || height > 250f) {
                bitmap = BitmapUtils.scaleBitmap(bitmap, Math.min(250f / width, 250f / height));
            }
        }
        element.setItemMaskImage(bitmap, maskPath);
    }

    @Override
    public void attach(DiyElement element, boolean redraw) {
        this.element = (PatternLockElement) element;
        this.element.startEditionFlow();
    }

    @Override
    public void detach() {
        element.finishEditionFlow();
    }

    @Override
    public final boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // Returns true when the request code is 3 or 5, false for any other code.
        boolean result = false;
        if (requestCode == 3) {
            result = true;
            if (resultCode == Activity.RESULT_OK && data != null) {
                final Uri uri = data.getData();
                if (uri != null) {
                    openShapeEditor(uri);
                }
            } else {
                // On cancel or missing data the fullscreen system UI flags are set again on API 16
                // and up; a successful pick with a null URI does nothing.
                if (Build.VERSION.SDK_INT >= 16) {
                    activity.getActivity().getWindow().getDecorView()
                            .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN);
                }
            }
        } else if (requestCode == 5) {
            result = true;
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    final String imageId = data.getExtras().getString("KEY_IMAGE_ID");
                    // The image is looked up by id and then removed from BitmapCache, so the cache
                    // does not keep it after this result.
                    final Bitmap bitmap = BitmapCache.getInstance().get(imageId);
                    BitmapCache.getInstance().remove(imageId);
                    final String maskPath = data.getStringExtra("EXTRA_MASK_PATH_STRING");
                    applyMaskedBitmap(bitmap, maskPath);
                }
            }
            // Reached for code 5 whatever the result, so fullscreen flags are restored after the
            // shape editor closes.
            if (Build.VERSION.SDK_INT >= 16) {
                activity.getActivity().getWindow().getDecorView()
                        .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN);
            }
        }
        return result;
    }

    protected void openShapeEditor(Uri uri) {
        final Intent intent = new Intent(activity.getActivity(), ShapePhotoActivity.class);
        intent.putExtra("input_image_uri", uri.toString());
        intent.putExtra("KEY_THEME_ID", activity.getDiyName());
        // Shape index 1 is preselected; onActivityResult handles the reply as request code 5.
        intent.putExtra("KEY_DEFAULT_SHAPE_INDEX", 1);
        activity.startActivityForResult(5, intent);
    }

    protected final void pickImage() {
        final Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        activity.startActivityForResult(3, intent);
    }

    protected BaseDiyController activity;
    protected PatternLockElement     element;
}
