/*
 * Feeds the text color list with round swatches. Positions run through palette colors first, then
 * texture drawables, then gradient drawables. Each item is an oval filled with either a color or a
 * bitmap shader. Textures and gradients are decoded twice: once for bounds only, to pick a
 * power-of-two sample size, and again at that reduced size. SwatchClickListener applies taps using
 * the same position split.
 */
package com.yy.only.activity.menu;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.yy.only.common.ColorPalette;
import com.yy.only.utils.ScreenUtils;
import com.yy.only.view.hlistview.widget.AbsHListView;

final class SwatchAdapter extends BaseAdapter
{
    final TextMenuView menu;

    SwatchAdapter(TextMenuView textMenu)
    {
        menu = textMenu;
    }

    @Override
    public final int getCount()
    {
        // The sum of the three arrays. With 26 textures and 6 gradients, that is the palette
        // length plus 32.
        return TextMenuView.textBackgrounds.length + TextMenuView.textGradients.length + ColorPalette.backgroundColors.length;
    }

    @Override
    public final Object getItem(int position)
    {
        // No item objects or IDs are used; SwatchClickListener works from the position alone.
        return null;
    }

    @Override
    public final long getItemId(int position)
    {
        return 0;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent)
    {
        // Recycled views come only from this adapter, which creates only ImageViews, so the cast
        // holds.
        ImageView imageView = (ImageView) convertView;
        if (imageView == null)
        {
            imageView = new ImageView(menu.activity.getActivity());
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            // A fixed 38 dp square; the same size is the decode target below.
            imageView.setLayoutParams(new AbsHListView.LayoutParams(ScreenUtils.dpToPx(38),
                    ScreenUtils.dpToPx(38)));
        }
        // plain colors first, then background textures, then gradients
        ShapeDrawable shape = new ShapeDrawable(new OvalShape());
        shape.getPaint().setStyle(Paint.Style.FILL);
        if (position < ColorPalette.backgroundColors.length)
        {
            // With a 20-color palette, position 5 is the color at index 5, position 25 loads
            // textBackgrounds[5], and position 50 loads textGradients[50-20-26] =
            // textGradients[4].
            shape.getPaint().setColor(ColorPalette.backgroundColors[position]);
        }
        else if (position < ColorPalette.backgroundColors.length + TextMenuView.textBackgrounds.length)
        {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // With inJustDecodeBounds set, only outWidth and outHeight are filled and no pixels
            // are decoded.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeResource(menu.activity.getActivity().getResources(),
                    TextMenuView.textBackgrounds[position - ColorPalette.backgroundColors.length], options);
            int targetW = ScreenUtils.dpToPx(38);
            int targetH = ScreenUtils.dpToPx(38);
            // largest power-of-two sample size that keeps the image at least the swatch size
            int scaleFactor = 1;
            // If 38 dp is 114 px and the image is 500 px square, the factor doubles to 2 (228 ≤
            // 500), then to 4 (456 ≤ 500), and stops at 912 > 500. The image is then decoded at
            // 125 px.
            while (targetW * scaleFactor * 2 <= options.outWidth && targetH * scaleFactor * 2 <= options.outHeight)
            {
                scaleFactor *= 2;
            }
            // Must be cleared before the second decode, or no bitmap is returned.
            options.inJustDecodeBounds = false;
            options.inSampleSize = scaleFactor;
            Bitmap bitmap = BitmapFactory
                    .decodeResource(menu.activity.getActivity().getResources(),
                            TextMenuView.textBackgrounds[position - ColorPalette.backgroundColors.length], options);
            // The shader draws the decoded bitmap at its own size from the top-left corner. CLAMP
            // repeats edge pixels wherever the oval extends beyond it.
            shape.getPaint().setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        }
        else
        {
            // Same two-pass decode as the texture branch, with the index shifted past both the
            // palette and the 26 textures.
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeResource(menu.activity.getActivity().getResources(), TextMenuView.textGradients[position
                    - ColorPalette.backgroundColors.length - TextMenuView.textBackgrounds.length], options);
            int targetW = ScreenUtils.dpToPx(38);
            int targetH = ScreenUtils.dpToPx(38);
            int scaleFactor = 1;
            while (targetW * scaleFactor * 2 <= options.outWidth && targetH * scaleFactor * 2 <= options.outHeight)
            {
                scaleFactor *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = scaleFactor;
            Bitmap bitmap = BitmapFactory.decodeResource(menu.activity.getActivity().getResources(), TextMenuView.textGradients[position
                    - ColorPalette.backgroundColors.length - TextMenuView.textBackgrounds.length], options);
            shape.getPaint().setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        }
        // FIT_XY stretches the oval to the 38 dp view bounds, so this intrinsic size does not set
        // the drawn size.
        shape.setIntrinsicWidth(1);
        shape.setIntrinsicHeight(1);
        imageView.setImageDrawable(shape);
        return imageView;
    }
}
