/*
 * Base for sticker photo menus that replace an element's bitmap, either from a built-in picker
 * through applyBitmap or from the gallery. attach records the element's colour shader and bitmap
 * size, fits later replacements to that size, and shows the subclass's createMenuView. The gallery
 * path takes two activity results. pickImage sends request 3, and the returned image URI goes to
 * openShapePhoto, which starts ShapePhotoActivity as request 5. That result's cached bitmap and
 * mask path are applied before the edition flow is cleared.
 */
package com.yy.only.activity.menu;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import com.yy.only.activity.ShapePhotoActivity;
import com.yy.only.activity.BaseDiyController;
import com.yy.only.diy.DiyElement;
import com.yy.only.diy.StickerElement;
import com.yy.only.tokyoghoul6.R;
import com.yy.only.utils.BitmapCache;

public abstract class PhotoMenuBase extends EditMenu {
    protected BaseDiyController activity;
    protected StickerElement element;
    /**
     * Bitmap size recorded at attach. Every replacement bitmap is fitted inside this same box, so
     * repeated swaps never grow or shrink the element beyond it.
     */
    private int originHeight;
    private int originWidth;
    /**
     * Colour shader recorded at attach and reapplied after applyBitmap in mode 0.
     */
    private int savedStyle = 0;

    public PhotoMenuBase(BaseDiyController baseDiyController) {
        this.activity = baseDiyController;
    }

    public int getMenuHeight() {
        return this.activity.getActivity().getResources().getDimensionPixelSize(R.dimen.default_menu_view_height);
    }

    protected final void pickImage() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction("android.intent.action.GET_CONTENT");
        try {
            this.activity.startActivityForResult(3, intent);
        } catch (Exception e) {
        }
    }

    @Override
    public final boolean onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == 5) {
            if (resultCode == Activity.RESULT_OK && intent != null) {
                // The result carries only a cache key. The bitmap is taken from BitmapCache and
                // its entry is removed straight away, so each result is consumed once.
                String string2 = intent.getExtras().getString("KEY_IMAGE_ID");
                Bitmap bitmap = BitmapCache.getInstance().get(string2);
                BitmapCache.getInstance().remove(string2);
                String maskPath = intent.getStringExtra("EXTRA_MASK_PATH_STRING");
                if (bitmap == null) {
                    bitmap = null;
                } else {
                    float width = (float) bitmap.getWidth();
                    float height = (float) bitmap.getHeight();
                    // Limit the picked image to 512 pixels on its longer side.
                    if (width > 512.0f || height > 512.0f) {
                        // Example: 1024 by 768 gives scale min(0.5, 0.667) = 0.5, which yields 512
                        // by 384. Images within 512 on both sides are kept unchanged.
                        float scale = Math.min(512.0f / width, 512.0f / height);
                        bitmap = Bitmap.createScaledBitmap(bitmap, (int) (width * scale), (int) (height * scale), true);
                    }
                }
                if (bitmap != null) {
                    this.element.setBitmapWithMask(bitmap, maskPath);
                }
                // This step runs even when no bitmap came back, and refits the element's current
                // bitmap into the size recorded at attach.
                int bitmapWidth = this.element.getBitmapWidth();
                int bitmapHeight = this.element.getBitmapHeight();
                float min = Math.min(((float) this.originWidth) / ((float) bitmapWidth), ((float) this.originHeight) / ((float) bitmapHeight));
                this.element.setSize((int) (((float) bitmapWidth) * min), (int) (((float) bitmapHeight) * min));
            }
            if (Build.VERSION.SDK_INT >= 16) {
                this.activity.getActivity().getWindow().getDecorView().setSystemUiVisibility(1028);
            }
            // A result for request 5 always ends the edition flow, whether it was accepted or
            // cancelled.
            this.activity.clearEditionFlow();
            return true;
        } else if (requestCode != 3) {
            return false;
        } else {
            // A picked URI leads on to the shape step as request 5. A cancelled pick only
            // reapplies the window's system UI visibility flags, and the flow stays open.
            if (resultCode == Activity.RESULT_OK && intent != null) {
                Uri data = intent.getData();
                if (data != null) {
                    openShapePhoto(data);
                }
                return true;
            }
            this.activity.getActivity().getWindow().getDecorView().setSystemUiVisibility(1028);
            return true;
        }
    }

    public final void applyBitmap(Bitmap bitmap, int i) {
        // Modes 0, 1 and 4 replace the bitmap, and any other mode is ignored. Only mode 0 restores
        // the shader: it is passed to setBitmap, and savedStyle is reapplied afterwards.
        if (i == 0 || i == 1 || i == 4) {
            boolean restoreShader = i == 0;
            this.element.setBitmap(bitmap, restoreShader);
            float f = (float) this.originWidth;
            float f2 = (float) this.originHeight;
            int bitmapWidth = this.element.getBitmapWidth();
            int bitmapHeight = this.element.getBitmapHeight();
            // Fit the new bitmap into the element's original bounds, keeping its aspect ratio.
            float min = Math.min(f / ((float) bitmapWidth), f2 / ((float) bitmapHeight));
            // Example: an original size of 200 by 100 and a new 400 by 400 bitmap give min(0.5,
            // 0.25) = 0.25, so the element becomes 100 by 100.
            this.element.setSize((int) (((float) bitmapWidth) * min), (int) (((float) bitmapHeight) * min));
            if (restoreShader) {
                this.element.setColorShader(this.savedStyle);
            }
        }
    }

    @Override
    public final void attach(DiyElement diyElement, boolean z) {
        this.element = (StickerElement) diyElement;
        if (this.element != null) {
            this.element.startEditionFlow();
            this.savedStyle = this.element.getColorShader();
            this.originWidth = this.element.getBitmapWidth();
            this.originHeight = this.element.getBitmapHeight();
        }
        this.activity.adjustForMenu(createMenuView(), getMenuHeight(), 1);
    }

    @Override
    public final void detach() {
        DiyElement diyElement = this.element;
        this.element = null;
        if (diyElement != null) {
            diyElement.finishEditionFlow();
        }
        this.activity.finishEditing();
    }

    /**
     * Starts ShapePhotoActivity on the picked image with default shape index 0, as request 5.
     * StickyPagerMenu overrides this to lock the shape.
     */
    protected void openShapePhoto(Uri uri) {
        Intent intent = new Intent(this.activity.getActivity(), ShapePhotoActivity.class);
        intent.putExtra("input_image_uri", uri.toString());
        intent.putExtra("KEY_DEFAULT_SHAPE_INDEX", 0);
        intent.putExtra("KEY_THEME_ID", this.activity.getDiyName());
        this.activity.startActivityForResult(5, intent);
    }

    protected abstract View createMenuView();
}
