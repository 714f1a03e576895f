package com.yy.only.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.RectF;
import android.graphics.Shader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Bitmap effects and drawing; every effect returns a new bitmap and leaves its source as it was.
 */
public final class BitmapUtils {

    /** One factor for both sides; 0.5 turns 500x300 into 250x150. */
    public static Bitmap scaleBitmap(Bitmap bitmap, float scale) {
        // At least 1 px: 0.001 on 500 px would round to 0, which createScaledBitmap rejects.
        int width = Math.max(1, Math.round(bitmap.getWidth() * scale));
        int height = Math.max(1, Math.round(bitmap.getHeight() * scale));
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /** Scales by the factor first, then blurs the smaller bitmap with a radius of 8 px. */
    public static Bitmap blur(Bitmap bitmap, float scale) {
        // The result stays at the smaller size; at 0.25 the 8 px radius spans 32 px of the source.
        return blur(scaleBitmap(bitmap, scale), 8);
    }

    /** Box blur of the given radius, along the rows and then along the columns. */
    public static Bitmap blur(Bitmap bitmap, int radius) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = getPixels(bitmap);
        int[] temp = new int[w * h];
        // Rows: h lines of w pixels one apart, each line starting w after the last.
        boxBlur(pixels, temp, w, h, 1, w, radius);
        // Columns: w lines of h pixels w apart, each line starting 1 after the last; the result
        // goes back into pixels.
        boxBlur(temp, pixels, h, w, w, 1, radius);
        return fromPixels(pixels, w, h);
    }

    private static void boxBlur(int[] in, int[] out, int length, int lines, int step, int lineStep,
            int radius) {
        for (int line = 0; line < lines; line++) {
            int base = line * lineStep;
            for (int i = 0; i < length; i++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                // The window is cut at the ends, so n counts only real pixels: radius 8 at i = 0
                // averages 9.
                for (int k = Math.max(0, i - radius); k <= Math.min(length - 1, i + radius); k++, n++) {
                    int c = in[base + k * step];
                    // The unsigned shift keeps alpha in 0..255; each sum reaches at most (2 *
                    // radius + 1) * 255.
                    a += c >>> 24;
                    r += (c >> 16) & 0xff;
                    g += (c >> 8) & 0xff;
                    b += c & 0xff;
                }
                // Integer division truncates each channel's mean.
                out[base + i * step] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | b / n;
            }
        }
    }

    /** Contrast raised by half around mid grey. */
    public static Bitmap applyContrast(Bitmap bitmap) {
        // t = 128 * (1 - 1.5) = -64, so v becomes 1.5v - 64: 128 stays, 200 becomes 236, 255
        // clamps to 255.
        float c = 1.5f, t = 128 * (1 - c);
        return applyColorMatrix(bitmap, new ColorMatrix(new float[] {
                c, 0, 0, 0, t, 0, c, 0, 0, t, 0, 0, c, 0, t, 0, 0, 0, 1, 0 }));
    }

    /** Hue turned by 60 degrees, keeping luminance. */
    public static Bitmap applyHue(Bitmap bitmap) {
        // cos 60 = 0.5, sin 60 ≈ 0.866. Each row sums to 1 because the weights do, so greys stay
        // grey.
        float cos = (float) Math.cos(Math.PI / 3), sin = (float) Math.sin(Math.PI / 3);
        float r = 0.213f, g = 0.715f, b = 0.072f;
        return applyColorMatrix(bitmap, new ColorMatrix(new float[] {
                r + cos * (1 - r) - sin * r, g - cos * g - sin * g, b - cos * b + sin * (1 - b), 0, 0,
                r - cos * r + sin * 0.143f, g + cos * (1 - g) + sin * 0.140f, b - cos * b - sin * 0.283f, 0, 0,
                r - cos * r - sin * (1 - r), g - cos * g + sin * g, b + cos * (1 - b) + sin * b, 0, 0,
                0, 0, 0, 1, 0 }));
    }

    /** Warm sepia tone. */
    public static Bitmap applyTone(Bitmap bitmap) {
        // White turns to about (255, 255, 239): red and green exceed 255 and clamp.
        return applyColorMatrix(bitmap, new ColorMatrix(new float[] {
                0.393f, 0.769f, 0.189f, 0, 0, 0.349f, 0.686f, 0.168f, 0, 0,
                0.272f, 0.534f, 0.131f, 0, 0, 0, 0, 0, 1, 0 }));
    }

    /** Black and white filter. */
    public static Bitmap applyFilter(Bitmap bitmap) {
        ColorMatrix matrix = new ColorMatrix();
        // Saturation 0 maps each pixel to its luminance grey.
        matrix.setSaturation(0);
        return applyColorMatrix(bitmap, matrix);
    }

    private static Bitmap applyColorMatrix(Bitmap bitmap, ColorMatrix matrix) {
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        return drawFiltered(bitmap, paint);
    }

    /** 3x3 sharpen kernel (centre 5, the four neighbours -1); edge pixels repeat outwards. */
    public static Bitmap applySharpen(Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] in = getPixels(bitmap);
        int[] out = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int c = in[y * w + x];
                int left = in[y * w + Math.max(x - 1, 0)], right = in[y * w + Math.min(x + 1, w - 1)];
                int up = in[Math.max(y - 1, 0) * w + x], down = in[Math.min(y + 1, h - 1) * w + x];
                // Alpha is copied from the centre; only the three colour bytes (shifts 0, 8, 16)
                // are sharpened.
                int result = c & 0xff000000;
                for (int shift = 0; shift <= 16; shift += 8) {
                    // The weights sum to 1, so flat areas keep their value; edges overshoot and
                    // are clamped to 0..255.
                    int v = 5 * (c >> shift & 0xff) - (left >> shift & 0xff) - (right >> shift & 0xff)
                            - (up >> shift & 0xff) - (down >> shift & 0xff);
                    result |= Math.max(0, Math.min(255, v)) << shift;
                }
                out[y * w + x] = result;
            }
        }
        return fromPixels(out, w, h);
    }

    /** True when all visible pixels share one colour (within 32 per channel), as a silhouette does. */
    public static boolean isMonochrome(Bitmap bitmap) {
        if (bitmap == null) {
            return false;
        }
        boolean found = false;
        int first = 0;
        for (int c : getPixels(bitmap)) {
            // Pixels with alpha under 16 are ignored; a bitmap with none visible is not
            // monochrome.
            if ((c >>> 24) < 16) {
                continue;
            }
            // Each visible pixel is compared with the first, not with each other, so two pixels
            // may differ by up to 64 per channel.
            if (!found) {
                found = true;
                first = c;
            } else if (Math.abs(Color.red(c) - Color.red(first)) > 32
                    || Math.abs(Color.green(c) - Color.green(first)) > 32
                    || Math.abs(Color.blue(c) - Color.blue(first)) > 32) {
                return false;
            }
        }
        return found;
    }

    /** The shape of the bitmap filled with the colour. */
    public static Bitmap tintBitmap(Bitmap bitmap, int color) {
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        // SRC_IN keeps the source's alpha and replaces its colour.
        paint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
        return drawFiltered(bitmap, paint);
    }

    /** The largest centred circle of the bitmap, on a transparent square. */
    public static Bitmap toRound(Bitmap bitmap) {
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap out = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Matrix matrix = new Matrix();
        // Centres the bitmap: 300x200 gives size 200 and a shift of (-50, 0).
        matrix.setTranslate((size - bitmap.getWidth()) / 2f, (size - bitmap.getHeight()) / 2f);
        shader.setLocalMatrix(matrix);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(shader);
        new Canvas(out).drawCircle(size / 2f, size / 2f, size / 2f, paint);
        return out;
    }

    /** Pressed look: a soft white glow, 5 px wide, around the visible shape, under the bitmap. */
    public static Bitmap createHighlightBitmap(Bitmap bitmap) {
        Bitmap out = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        Paint glowPaint = new Paint();
        glowPaint.setMaskFilter(new BlurMaskFilter(5, BlurMaskFilter.Blur.OUTER));
        int[] offset = new int[2];
        // offset comes back negative as the outer glow reaches past the shape; out keeps the
        // source size, so glow beyond its edges is cut.
        Bitmap glow = bitmap.extractAlpha(glowPaint, offset);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // An alpha-only bitmap is drawn in the paint's colour.
        paint.setColor(Color.WHITE);
        canvas.drawBitmap(glow, offset[0], offset[1], paint);
        // Drawn last so the bitmap sits on top of its glow.
        canvas.drawBitmap(bitmap, 0, 0, null);
        return out;
    }

    /**
     * Draws the bitmap into dest shrunk by sizeRatio about its centre, at the given alpha. Without
     * a mask the bitmap is stretched over that box or fitted into it, and a non-zero color tints
     * its shape. With a mask the path (in maskBounds' coordinates) is fitted into the box, the
     * bitmap fills the path, a non-zero color is multiplied over it, and a border of the given
     * width and colour follows the path.
     */
    public static void drawBitmap(Canvas canvas, Bitmap bitmap, RectF dest, float sizeRatio, int color,
            Path maskPath, RectF maskBounds, float borderWidth, int borderColor, boolean stretch, int alpha) {
        // sizeRatio 0.8 on 100x50 gives dx 10, dy 5 and an 80x40 box.
        float dx = dest.width() * (1 - sizeRatio) / 2, dy = dest.height() * (1 - sizeRatio) / 2;
        RectF box = new RectF(dest.left + dx, dest.top + dy, dest.right - dx, dest.bottom - dy);
        RectF source = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        paint.setAlpha(alpha);
        Matrix matrix = new Matrix();
        if (maskPath == null) {
            if (color != 0) {
                paint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
            }
            matrix.setRectToRect(source, box, stretch ? Matrix.ScaleToFit.FILL : Matrix.ScaleToFit.CENTER);
            canvas.drawBitmap(bitmap, matrix, paint);
            return;
        }
        matrix.setRectToRect(maskBounds, box, Matrix.ScaleToFit.CENTER);
        Path path = new Path();
        maskPath.transform(matrix, path);
        RectF shape = new RectF();
        path.computeBounds(shape, true);
        // The bitmap covers the shape's bounds, centred and cropped.
        float scale = Math.max(shape.width() / source.width(), shape.height() / source.height());
        // A 200x200 bitmap on an 80x40 shape: scale max(0.4, 0.2) = 0.4 gives 80x80, with 20 px
        // cropped above and below.
        matrix.setScale(scale, scale);
        matrix.postTranslate(shape.centerX() - source.width() * scale / 2, shape.centerY() - source.height() * scale / 2);
        if (color != 0) {
            paint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.MULTIPLY));
        }
        canvas.save();
        canvas.clipPath(path);
        canvas.drawBitmap(bitmap, matrix, paint);
        // Restored before the border, so the stroke is not cut to the path and its outer half
        // shows.
        canvas.restore();
        if (borderWidth > 0 && borderColor != 0) {
            Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
            border.setStyle(Paint.Style.STROKE);
            border.setStrokeWidth(borderWidth);
            border.setColor(borderColor);
            // setColor has set the border's alpha; it is scaled by the draw alpha: 128 at alpha
            // 128 gives 64.
            border.setAlpha(Color.alpha(borderColor) * alpha / 255);
            canvas.drawPath(path, border);
        }
    }

    /** PNG when png is set, else JPEG at quality 90; the folder is created when missing. */
    public static boolean saveBitmap(Bitmap bitmap, String path, boolean png) {
        File file = new File(path);
        file.getParentFile().mkdirs();
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // PNG ignores the quality of 90. FileNotFoundException is an IOException, so an
            // unwritable path returns false.
            return bitmap.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private static Bitmap drawFiltered(Bitmap bitmap, Paint paint) {
        // Same size and always ARGB_8888, so alpha survives whatever the source's config.
        Bitmap out = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        new Canvas(out).drawBitmap(bitmap, 0, 0, paint);
        return out;
    }

    private static int[] getPixels(Bitmap bitmap) {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        // Stride is the width, so pixel (x, y) is at y * w + x.
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return pixels;
    }

    private static Bitmap fromPixels(int[] pixels, int w, int h) {
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(pixels, 0, w, 0, 0, w, h);
        return out;
    }
}
