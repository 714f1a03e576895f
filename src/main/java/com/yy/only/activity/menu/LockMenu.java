/*
 * Edits a drag-lock element with two ends, a source view and a destination view, only one of which
 * is selected at a time through firstSelected. attach shows drop targets and makes taps on either
 * end switch the selection, and every image, mask, colour or size change is applied to the
 * selected end. Photo picking chains request 3, the gallery Uri, into ShapePhotoActivity under
 * request 5, whose cached bitmap and mask path are scaled to the lock size and applied. detach
 * hides the drop targets and removes the click listeners that attach set.
 */
package com.yy.only.activity.menu;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import com.yy.only.activity.BaseDiyController;
import com.yy.only.activity.ShapePhotoActivity;
import com.yy.only.diy.DiyElement;
import com.yy.only.diy.element.lock.DragLockElement;
import com.yy.only.utils.BitmapCache;
import com.yy.only.utils.BitmapUtils;

public class LockMenu extends EditMenu {
    protected BaseDiyController activity;
    /**
     * Cast from the element passed to attach; every other method reads it, so attach must run
     * before them.
     */
    protected DragLockElement element;
    /**
     * True when the source end is being edited and false for the destination end; listeners in the
     * same package read it to choose which end to change.
     */
    protected boolean firstSelected;

    public LockMenu(BaseDiyController activity) {
        this.activity = activity;
    }

    @Override
    public void attach(DiyElement element, boolean restored) {
        this.element = (DragLockElement) element;
        this.element.showDropTargets();

        View source = this.element.getSourceView();
        View dest = this.element.getDestView();
        source.setOnClickListener(new FirstClickListener(this));
        dest.setOnClickListener(new SecondClickListener(this));
        // On a fresh menu firstSelected is false, so this call flips it to true and marks the
        // source view selected.
        selectFirst();
    }

    @Override
    public void detach() {
        element.hideDropTargets();
        element.getSourceView().setOnClickListener(null);
        element.getDestView().setOnClickListener(null);
    }

    protected final void selectFirst() {
        // Only a real change calls updateSelection, so repeated taps on the same end do nothing.
        if (!firstSelected) {
            firstSelected = true;
            updateSelection();
        }
    }

    protected final void selectSecond() {
        if (firstSelected) {
            firstSelected = false;
            updateSelection();
        }
    }

    /**
     * Keeps exactly one of the two views in the selected state.
     */
    protected void updateSelection() {
        element.getSourceView().setSelected(firstSelected);
        element.getDestView().setSelected(!firstSelected);
    }

    /**
     * Type 0 passes true as the second argument and any other type passes false; the bitmap goes
     * to the selected end.
     */
    public void applyBitmap(Bitmap bitmap, int type) {
        if (firstSelected) {
            element.setSourceImage(bitmap, type == 0);
        } else {
            element.setDestImage(bitmap, type == 0);
        }
    }

    protected final void pickImage() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        // The picked image returns to onActivityResult under request code 3.
        activity.startActivityForResult(3, intent);
    }

    protected void cropShape(Uri uri) {
        // The Uri is sent as a string with the DIY name and a default shape index of 1, and the
        // cropped result returns as request 5.
        Intent intent = new Intent(activity.getActivity(), ShapePhotoActivity.class);
        intent.putExtra("input_image_uri", uri.toString());
        intent.putExtra("KEY_THEME_ID", activity.getDiyName());
        intent.putExtra("KEY_DEFAULT_SHAPE_INDEX", 1);
        activity.startActivityForResult(5, intent);
    }

    @Override
    public final boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        boolean handled = true;
        if (requestCode == 3) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                Uri uri = data.getData();
                if (uri != null) {
                    cropShape(uri);
                }
            } else {
                // A cancelled or empty pick reapplies the fullscreen layout flags; a successful
                // pick moves on to the shape screen.
                activity.getActivity().getWindow()
                        .getDecorView()
                        .setSystemUiVisibility(
                                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN);
            }
        } else if (requestCode == 5) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                // The cropped bitmap is passed by cache key and removed from the cache once read;
                // the mask path travels as an extra string.
                String key = data.getExtras().getString("KEY_IMAGE_ID");
                Bitmap bitmap = BitmapCache.getInstance().get(key);
                BitmapCache.getInstance().remove(key);
                applyMaskedBitmap(bitmap, data.getStringExtra("EXTRA_MASK_PATH_STRING"));
            }
            // For request 5 the fullscreen flags are reapplied whether or not the crop succeeded.
            activity.getActivity().getWindow()
                    .getDecorView()
                    .setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN);
        } else {
            handled = false;
        }
        return handled;
    }

    /**
     * Scales the bitmap down to fit in lockSize while keeping its aspect ratio: with lockSize 200,
     * a 400x300 image gives min(0.5, 0.667) = 0.5 and becomes 200x150. Images that already fit,
     * and a null bitmap, are passed on unchanged.
     */
    protected void applyMaskedBitmap(Bitmap bitmap, String maskPath) {
        int lockSize = element.getLockSize();
        if(bitmap != null) {
            float width = bitmap.getWidth();
            float height = bitmap.getHeight();
            if (width > lockSize || height > lockSize) {
                float ratio = Math.min(lockSize / width, lockSize / height);
                bitmap = BitmapUtils.scaleBitmap(bitmap, ratio);
            }
        }
        if (firstSelected) {
            element.setSourceMaskedImage(bitmap, maskPath);
        } else {
            element.setDestMaskedImage(bitmap, maskPath);
        }
    }
}
