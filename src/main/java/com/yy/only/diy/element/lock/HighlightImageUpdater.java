/*
 * Renders the first cell's image once, after layout, into two bitmaps that every cell then shares:
 * a plain rendering as sourceBitmap and a highlighted copy with a wider margin as destBitmap.
 * Sizing uses itemSize and sizeRatio, which are set during measuring. If the first cell has no
 * image, nothing is assigned, but the listener is still removed.
 */
package com.yy.only.diy.element.lock;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.Log;
import android.view.ViewTreeObserver;

import com.yy.only.tokyoghoul6.R;
import com.yy.only.utils.BitmapUtils;

final class HighlightImageUpdater implements ViewTreeObserver.OnGlobalLayoutListener {
    final PatternLockView view;

    HighlightImageUpdater(PatternLockView view) {
        this.view = view;
    }

    @Override
    public final void onGlobalLayout() {
        long startTime = System.currentTimeMillis();
        Canvas canvas = new Canvas();
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        Bitmap source = view.items[0].maskBitmap;
        Bitmap bitmap;
        if(source == null){
            bitmap = null;
        }else {
            int bw = source.getWidth();
            int bh = source.getHeight();
            // Inset per side: 10 px plus the selected-item border width.
            int bc = (int) (10f + view.getResources().getDimensionPixelSize(
                    R.dimen.selected_lock_item_border_width));
            // The target box is the cell's full diameter minus both insets, e.g. itemSize 50 and
            // border 4 give 100 - 28 = 72.
            int tw = (int) (2 * view.itemSize - bc * 2);
            int th = (int) (2 * view.itemSize - bc * 2);
            // Uniform fit scale inside the box shrunk by sizeRatio: 72 * 0.8 = 57.6, so a 200x100
            // image gets min(0.288, 0.576) = 0.288.
            float scale = Math.min(tw * view.sizeRatio / bw, th * view.sizeRatio / bh);
            // Each side is at least 10 px, plus 10 px for a 5 px margin all round, so 200x100 at
            // 0.288 becomes 68x39.
            bitmap = Bitmap.createBitmap((int) (Math.max(bw * scale, 10) + 0.5f + 10), (int)(Math.max(bh * scale, 10) + 0.5f + 10), Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(bitmap);
            Path maskPath = view.items[0].masked ? view.items[0].maskPath : null;
            RectF maskBounds = view.items[0].masked ? view.items[0].maskBounds : null;
            int shaderColor = view.items[0].masked ? view.maskShader : view.items[0].hasBorder ? view.items[0].borderColor : 0;
            BitmapUtils.drawBitmap(c, source, new RectF(5f, 5f, bitmap
                    .getWidth() - 5f, bitmap.getHeight() - 5f), 1.0f,
                    shaderColor, maskPath, maskBounds, view.bitmapScale, view.maskTint, false, 255);
            c.setBitmap(null);
        }

        if (bitmap != null) {
            // Adds another 5 px margin per side; onDraw grows a selected cell's rectangle by 5 px
            // per side to match.
            Bitmap temp = Bitmap.createBitmap(bitmap.getWidth() + 10,
                    bitmap.getHeight() + 10, Bitmap.Config.ARGB_8888);
            canvas.setBitmap(temp);
            canvas.drawBitmap(bitmap, 5f, 5f, paint);
            canvas.setBitmap(null);

            Bitmap highlight = BitmapUtils.createHighlightBitmap(temp);

            for (LockImageState image : view.items) {
                image.sourceBitmap = bitmap;
                image.destBitmap = highlight;
            }
        }

        Log.v("PatternLockView", "updateHighlightImage cost " + (System.currentTimeMillis() - startTime)
                + "ms");

        // Unregistering stops the costly rendering from repeating on every later layout pass.
        view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }
}
