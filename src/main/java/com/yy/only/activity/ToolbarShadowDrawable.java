/*
 * Draws the toolbar background in three layers within its bounds. First comes the activity's
 * background bitmap, scaled to the bounds' width and placed near the bottom. A rectangle of the
 * given color goes over it, and the shadow image is tiled across the top strip.
 */
package com.yy.only.activity;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.yy.only.tokyoghoul6.R;

final class ToolbarShadowDrawable extends Drawable {
    final DiyActivity activity;
    BitmapDrawable shadowDrawable;
    final float scale;
    final int color;

    ToolbarShadowDrawable(DiyActivity paramDiyActivity, float paramFloat, int paramInt) {
        this.activity = paramDiyActivity;
        this.scale = paramFloat;
        this.color = paramInt;
        this.shadowDrawable = ((BitmapDrawable) paramDiyActivity.getResources().getDrawable(R.drawable.menu_view_shadow_top));
    }

    public final void draw(Canvas paramCanvas) {
        Rect localRect = getBounds();
        // i is the shadow image's height; the top i pixels are left to the shadow, and the rest
        // holds the bitmap and the color.
        int i = this.shadowDrawable.getIntrinsicHeight();
        Paint localPaint = new Paint(1);
        paramCanvas.save();
        paramCanvas.clipRect(new Rect(localRect.left, i + localRect.top, localRect.right, localRect.bottom));
        // Example with bounds starting at 0: height 200, i of 10, a bitmap 300 high and scale 2
        // give a drawn height of 150 and a shift of 200-10-150 = 40, so the bitmap spans y 40 to
        // 190.
        paramCanvas.translate(0.0F, localRect.height() - i - (int) (this.activity.backgroundBitmap.getHeight() / this.scale));
        paramCanvas.drawBitmap(this.activity.backgroundBitmap, new Rect(0, 0, this.activity.backgroundBitmap.getWidth(), this.activity.backgroundBitmap.getHeight()), new Rect(0, 0, localRect.width(), (int) (this.activity.backgroundBitmap.getHeight() / this.scale)), localPaint);
        paramCanvas.restore();
        localPaint.setColor(this.color);
        paramCanvas.drawRect(localRect.left, i + localRect.top, localRect.right, localRect.bottom, localPaint);
        this.shadowDrawable.setTileModeX(Shader.TileMode.REPEAT);
        this.shadowDrawable.setBounds(localRect.left, localRect.top, localRect.right, i + localRect.top);
        this.shadowDrawable.draw(paramCanvas);
    }

    public final int getOpacity() {
        // 0 is PixelFormat.UNKNOWN.
        return 0;
    }

    /**
     * Alpha and color filters are ignored, since both setters have empty bodies.
     */
    public final void setAlpha(int paramInt) {
    }

    public final void setColorFilter(ColorFilter paramColorFilter) {
    }
}
