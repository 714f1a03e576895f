/*
 * Supplies list rows for the discovery category screen from the activity's items list. Each row
 * shows the title and date from activity.getModel and an image loaded from the model's URL into a
 * cache file. Row views are reused through a DiscoveryCellHolder kept in the view's tag.
 */
package com.yy.only.activity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.yy.only.tokyoghoul6.R;
import com.yy.only.utils.ImageLoader;
import com.yy.only.utils.PathUtils;

public final class DiscoveryCategoryAdapter extends BaseAdapter {
    final DiscoveryCategoryActivity activity;
    private LayoutInflater inflater;
    private ImageLoader imageLoader;

    public DiscoveryCategoryAdapter(DiscoveryCategoryActivity activity, Context paramContext) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(paramContext);
        this.imageLoader = new ImageLoader();
    }

    /**
     * Reads the activity's list on each call, so items appended there show up after
     * notifyDataSetChanged.
     */
    public final int getCount() {
        return this.activity.items.size();
    }

    /**
     * Always null, and getItemId always returns 0; row data is read through activity.getModel
     * instead.
     */
    public final Object getItem(int paramInt) {
        return null;
    }

    public final long getItemId(int paramInt) {
        return 0L;
    }

    public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
        View localView;
        DiscoveryCellHolder localDiscoveryCellHolder;

        // A new row is inflated and its three child views are looked up once, then stored in the
        // tag so a reused row skips findViewById.
        if (paramView == null) {
            localDiscoveryCellHolder = new DiscoveryCellHolder(this);
            localView = this.inflater.inflate(R.layout.discovery_list_view_cell, null);
            localDiscoveryCellHolder.titleView = (TextView) localView.findViewById(R.id.title);
            localDiscoveryCellHolder.dateView = (TextView) localView.findViewById(R.id.info);
            localDiscoveryCellHolder.imageView = (ImageView) localView.findViewById(R.id.img);
            localView.setTag(localDiscoveryCellHolder);
        } else {
            localDiscoveryCellHolder = (DiscoveryCellHolder) paramView.getTag();
            localView = paramView;
        }

        DiscoveryCategoryActivity.AdapterModel localAdapterModel = this.activity.getModel(paramInt);
        localDiscoveryCellHolder.titleView.setText(localAdapterModel.mTitle);
        localDiscoveryCellHolder.dateView.setText(localAdapterModel.mDate);

        // A fresh transparent placeholder replaces whatever image a reused row showed before the
        // loader sets the new one.
        Drawable localColorDrawable = new PlaceholderDrawable(this.activity);
        localDiscoveryCellHolder.imageView.setImageDrawable(localColorDrawable);

        // The image is cached under a file named after the hash of its URL
        String str = PathUtils.getImageCacheDir() + localAdapterModel.mImgUrl.hashCode();
        this.imageLoader.loadImage(localDiscoveryCellHolder.imageView, null, localAdapterModel.mImgUrl, str, true);

        return localView;
    }
}
