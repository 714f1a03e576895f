/*
 * Shows a horizontal strip of sticker images and turns a tap into a decoded bitmap for the pick
 * listener. The images come from one of two sources: when an array of drawable ids is set it wins,
 * otherwise the file names listed under the category's asset folder are used. getImageCount and
 * loadBitmap both apply that choice, and StickyAdapter reads only through them, so the count and
 * the content come from the same source. Each call to loadBitmap decodes the image anew, for each
 * row built and for each tap.
 */
package com.yy.only.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.yy.only.utils.ScreenUtils;
import com.yy.only.view.hlistview.widget.AbsHListView;
import com.yy.only.view.hlistview.widget.HListItemClickListener;
import com.yy.only.view.hlistview.widget.HListView;

import java.io.IOException;
import java.io.InputStream;

/**
 * A strip of the built-in stickers of one category (assets sticker/<category>/), or of the given
 * drawables; a tap hands the full bitmap to the pick listener.
 */
public class StickyImageHListView extends HListView {
    /**
     * Starts empty, so the count is zero until a category has been listed.
     */
    private String[] assetNames = new String[0];
    private int category;
    private int[] imageResources;
    private BitmapPickListener listener;

    public StickyImageHListView(Context context) {
        this(context, null);
    }

    public StickyImageHListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The click callback reloads the bitmap at the tapped position rather than reusing the one
        // shown in the row; with no listener set the tap is dropped.
        a(new HListItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (listener != null) {
                    listener.onBitmapPicked(loadBitmap(position));
                }
            }
        });
    }

    public void setCategory(int category) {
        this.category = category;
        // With drawable ids set, the asset listing is skipped, since loadBitmap would never read
        // it.
        if (imageResources == null) {
            assetNames = listStickers(getContext(), category);
        }
        // A fresh StickyAdapter is built after each change of source, so its count is read again.
        a(new StickyAdapter());
    }

    public void setImageResources(int[] resources) {
        this.imageResources = resources;
        a(new StickyAdapter());
    }

    public void setOnBitmapPickListener(BitmapPickListener listener) {
        this.listener = listener;
    }

    int getImageCount() {
        // Drawable ids take precedence: with 5 ids and 12 asset names the strip has 5 items.
        return imageResources != null ? imageResources.length : assetNames.length;
    }

    Bitmap loadBitmap(int position) {
        if (imageResources != null) {
            return BitmapFactory.decodeResource(getResources(), imageResources[position]);
        }
        return loadSticker(getContext(), category, assetNames[position]);
    }

    /** The built-in stickers of the category (assets sticker/<category>/). */
    static String[] listStickers(Context context, int category) {
        try {
            // For category 3 this lists the folder "sticker/3"; a failed listing gives an empty
            // array, so the strip shows nothing.
            return context.getAssets().list("sticker/" + category);
        } catch (IOException e) {
            return new String[0];
        }
    }

    static Bitmap loadSticker(Context context, int category, String name) {
        // Yields null when the file cannot be opened or decoded; the stream is closed in every
        // case, and a failure to close is ignored.
        InputStream in = null;
        try {
            in = context.getAssets().open("sticker/" + category + "/" + name);
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                }
            }
        }
    }

    final class StickyAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return getImageCount();
        }

        @Override
        public Object getItem(int position) {
            // Items are reached by position through loadBitmap, not through getItem.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new view is built on every call without using convertView, so each row that
            // scrolls into view decodes its bitmap again; rows are 75 dp wide, full height, with 8
            // dp padding.
            ImageView view = new ImageView(getContext());
            int padding = ScreenUtils.dpToPx(8.0f);
            view.setPadding(padding, padding, padding, padding);
            view.setScaleType(ImageView.ScaleType.FIT_CENTER);
            view.setLayoutParams(new AbsHListView.LayoutParams(ScreenUtils.dpToPx(75.0f), ViewGroup.LayoutParams.MATCH_PARENT));
            view.setImageBitmap(loadBitmap(position));
            return view;
        }
    }
}
