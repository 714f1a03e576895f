/*
 * Shows one bitmap in an ImageView through a ColorShaderDrawable, in one of two modes. setBitmap
 * gives a plain image whose tint applies only when it is mono; setBitmapWithMask gives a masked
 * image with border width, border color and a multi color. The setters for each mode do nothing in
 * the other mode. Display size is capped against the device's maximum drawing cache size, and save
 * and restore carry everything through a StickyElementModel, with sizes relative to the stage.
 */
package com.yy.only.diy;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.yy.only.diy.model.ElementModel;
import com.yy.only.diy.model.Model;
import com.yy.only.diy.model.StickyElementModel;
import com.yy.only.utils.BitmapCache;
import com.yy.only.utils.BitmapLoader;
import com.yy.only.utils.BitmapSaveQueue;
import com.yy.only.utils.BitmapUtils;
import com.yy.only.utils.ColorShaderDrawable;
import com.yy.only.utils.PathUtils;

import java.util.Map;
import java.util.Set;

public class StickerElement extends DiyElement {

    /**
     * Current display size, which setSize may shrink below the bitmap's pixel size and never sets
     * under 10.
     */
    private int bitmapWidth, bitmapHeight;

    private ImageView imageView;
    private Bitmap bitmap;

    private int colorShader = 0;
    private boolean mono = false;
    private boolean hasImageMask = false;
    private String maskPath;
    private float borderWidth = 1;
    private int borderColor = Color.WHITE;
    private int multiColor;
    /**
     * Percent; divided by 100 to get the drawable's opacity.
     */
    private int opacity = 100;

    public StickerElement(Context context) {
        // Type 16 is the code Stage.restore maps back to this class.
        super(context, 16);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        imageView.setDrawingCacheEnabled(false);
        setContentView(imageView);
        setRemovable(true);
        setSelectable(true);
        setHorizontalTranslatable(true);
        setVerticalTranslatable(true);
        setRotatable(true);
        setScalable(true);
    }

    @Override
    public Model save(BitmapSaveQueue saveQueue, final Set<Integer> fontSet) {
        StickyElementModel model = new StickyElementModel();
        // Position and sizes are stored relative to the stage size, so a stage of another size can
        // restore them.
        ViewModelMapper.captureModel(getElementView(), model, getStage().getWidth(), getStage().getHeight());
        model.setStickyWidth(bitmapWidth, getStage().getWidth());
        model.setStickyHeight(bitmapHeight, getStage().getHeight());
        // The bitmap is queued under a new path each save, and the path the queue returns is what
        // the model keeps.
        model.setImagePath(saveQueue.save(bitmap, PathUtils.newImagePath(), true));
        model.setOpacity(opacity);
        model.setMono(mono);
        model.setColorShader(colorShader);
        // Bit 0 of the image flag records the mask mode; restore reads it back with & 1.
        model.setImageFlag(hasImageMask ? 1 : 0);
        model.setBorderWidth(borderWidth);
        model.setBorderColor(borderColor);
        model.setMultiColor(multiColor);
        model.setMaskPathString(maskPath);
        baseSave(model);
        return model;
    }

    @Override
    public void restore(Model model, BitmapLoader loader) {
        StickyElementModel aModel = (StickyElementModel) model;
        ViewModelMapper.applyModel(getElementView(), aModel, getStage().getWidth(), getStage().getHeight());
        // The shared cache is tried before the loader.
        Bitmap bitmapFromFile = BitmapCache.getInstance().get(aModel.getImagePath());
        if (bitmapFromFile == null) {
            bitmapFromFile = loader.get(aModel.getImagePath());
        }
        hasImageMask = (aModel.getImageFlag() & 1) != 0;
        // Models with version above 0 store the mono flag; older ones get it by examining the
        // bitmap's pixels.
        boolean bitmapMono = aModel.getVersion() > 0 ? aModel.isMono() : BitmapUtils.isMonochrome(bitmapFromFile);

        if (hasImageMask) {
            setBitmapWithMask(bitmapFromFile, aModel.getMaskPathString());
            // These setters run after setBitmapWithMask because they do nothing until hasImageMask
            // is true; each then updates the new drawable.
            setBorderWidth(aModel.getBorderWidth());
            setBorderColor(aModel.getBorderColor());
            setMultiColor(aModel.getMultiColor());
        } else {
            setBitmap(bitmapFromFile, bitmapMono);
            // Comes after setBitmap, since the tint applies only once mono is set.
            setColorShader(aModel.getColorShader());
        }

        setOpacity(aModel.getOpacity());
        // Runs after the bitmap setters, which reset the size to the bitmap's own dimensions.
        setSize(aModel.getStickyWidth(getStage().getWidth()), aModel.getStickyHeight(getStage().getHeight()));
        baseRestore(model);
    }

    @Override
    public boolean doScale(float sx, float sy) {
        // The scale is applied to the current size, so repeated calls compound. It is refused when
        // w*sx*h*sy*4 exceeds 80% of the limit. Example: limit 1,000,000 and 200x200 at 2x gives
        // 640,000, which is accepted as 400x400; at 2.5x it gives 1,000,000, which is refused and
        // returns false.
        int maxSize = ViewConfiguration.get(getContext()).getScaledMaximumDrawingCacheSize();
        if (maxSize * 0.8F < bitmapWidth * sx
                * bitmapHeight * sy * 4) {
            return false;
        } else {
            setSize((int) (bitmapWidth * sx + 0.5f), (int) (bitmapHeight * sy + 0.5f));
            setModified();
            return true;
        }
    }

    public final void setSize(int w, int h) {
        int maxSize = ViewConfiguration.get(getContext()).getScaledMaximumDrawingCacheSize();
        // When over 80% of the limit, both sides are scaled by the same square-root ratio, keeping
        // the aspect ratio. Example: limit 1,000,000 and 1000x1000 give ratio sqrt(0.2) ≈ 0.447,
        // so 447x447.
        if (maxSize * 0.8F < w * h * 4) {
            float ratio = (float) Math.sqrt(maxSize * 0.8F / (w * h * 4));
            w = (int) (w * ratio);
            h = (int) (h * ratio);
        }
        bitmapWidth = Math.max(10, w);
        bitmapHeight = Math.max(10, h);
        ViewGroup.LayoutParams layout = imageView.getLayoutParams();
        if (layout == null) {
            // The view is 10 larger than w and h in each direction; the minimum of 10 is applied
            // only to the stored fields.
            layout = new ViewGroup.LayoutParams(w + 10, h + 10);
        } else {
            layout.width = w + 10;
            layout.height = h + 10;
        }
        imageView.setLayoutParams(layout);
    }

    public final int getBitmapWidth() {
        return bitmapWidth;
    }

    public final int getBitmapHeight() {
        return bitmapHeight;
    }

    public final int getColorShader() {
        return colorShader;
    }

    public final void setColorShader(int color) {
        // Ignored unless the bitmap is mono; when it applies, the live drawable is recolored.
        if (mono) {
            colorShader = color;
            Drawable drawable = imageView.getDrawable();
            if (drawable instanceof ColorShaderDrawable) {
                ((ColorShaderDrawable) drawable).setColor(colorShader);
            }
            setModified();
        }
    }

    private void setMultiColor(int color) {
        if (hasImageMask) {
            multiColor = color;
            Drawable drawable = imageView.getDrawable();
            if (drawable instanceof ColorShaderDrawable) {
                ((ColorShaderDrawable) drawable).setColor(multiColor);
            }
            setModified();
        }
    }

    public final boolean isMono() {
        return mono;
    }

    public final void setBitmap(Bitmap bitmap, boolean mono) {
        this.bitmap = bitmap;
        this.hasImageMask = false;
        this.maskPath = "";
        this.mono = mono;
        // A non-mono bitmap drops any tint.
        if (!this.mono) {
            colorShader = 0;
        }
        // A null bitmap keeps the previous drawable and size but still clears the mask state.
        if (bitmap != null) {
            bitmapWidth = bitmap.getWidth();
            bitmapHeight = bitmap.getHeight();
            setSize(this.bitmapWidth, this.bitmapHeight);
            imageView.setImageDrawable(new ColorShaderDrawable(this.bitmap, 5.0F, this.mono ? colorShader : 0, null, null, 0.0F, 0, true, 1.0F, opacity / 100f));
        }
        setModified();
    }

    public final void setBitmapWithMask(Bitmap bitmap, final String maskPath) {
        this.bitmap = bitmap;
        this.hasImageMask = true;
        // Mask mode is never mono, and the drawable takes the current multi color, border and
        // opacity, which later setters can change in place.
        this.mono = false;
        this.maskPath = maskPath;

        ColorShaderDrawable colorShaderDrawable = new ColorShaderDrawable(this.bitmap, multiColor, maskPath, borderWidth, borderColor, 1.0F, opacity / 100f);
        imageView.setImageDrawable(colorShaderDrawable);

        // The drawable is built even for a null bitmap; only resizing needs a non-null one.
        if (bitmap != null) {
            this.setSize(bitmap.getWidth(), bitmap.getHeight());
        }
        setModified();
    }

    public final void setBorderWidth(float width) {
        if (hasImageMask) {
            this.borderWidth = width;
            Drawable dr = imageView.getDrawable();
            if (dr instanceof ColorShaderDrawable) {
                ((ColorShaderDrawable) dr).setBorderWidth(borderWidth);
            }
            setModified();
        }
    }

    public final float getBorderWidth() {
        return borderWidth;
    }

    public final boolean hasImageMask() {
        return hasImageMask;
    }

    public final String getMaskPath() {
        return maskPath;
    }

    public final void setBorderColor(int color) {
        if (hasImageMask) {
            this.borderColor = color;
            Drawable dr = imageView.getDrawable();
            if (dr instanceof ColorShaderDrawable) {
                ((ColorShaderDrawable) dr).setBorderColor(borderColor);
            }
            setModified();
        }
    }

    public final int getBorderColor() {
        return borderColor;
    }

    public final void setOpacity(int value) {
        // No range is enforced; 50 becomes drawable opacity 0.5.
        this.opacity = value;
        Drawable dr = imageView.getDrawable();
        if (dr instanceof ColorShaderDrawable) {
            ((ColorShaderDrawable) dr).setOpacity(opacity / 100f);
        }
        setModified();
    }

    public final int getOpacity() {
        return opacity;
    }

    @Override
	public void warmup(ElementModel model, Map<String, Bitmap> dstMap) {
		// Maps the model's image path to the bitmap currently held; a null map is ignored.
		if (dstMap != null) {
			dstMap.put(((StickyElementModel) model).getImagePath(), bitmap);
		}
	}
}
