package com.yy.only.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.yy.only.diy.model.ThemePackageModel;
import com.yy.only.theme.ThemeManager;

/**
 * A theme thumbnail. It marks the theme that is applied now with a bar along its bottom edge and
 * dims itself while the theme is uploading.
 */
public class ThemeListItemView extends ImageView {
    private final Paint paint = new Paint();
    private boolean applied;
    private boolean uploading;

    public ThemeListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
    }

    public final void bindTheme(ThemePackageModel theme) {
        // Checked only when bound, so the bar does not move until the theme is bound again.
        applied = ThemeManager.getAppliedThemeId().equals(theme.getThemeID());
        invalidate();
    }

    public final void setUploading(boolean uploading) {
        this.uploading = uploading;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (uploading) {
            // A half-transparent black layer over the thumbnail while it uploads.
            paint.setColor(0x80000000);
            canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        }
        if (applied) {
            paint.setColor(0xFF2E7D32);
            // The bar is 1/24 of the height, for example 10 px on a 240 px item. It is drawn after
            // the dimming layer, so it is never dimmed.
            canvas.drawRect(0, getHeight() - getHeight() / 24f, getWidth(), getHeight(), paint);
        }
    }
}
