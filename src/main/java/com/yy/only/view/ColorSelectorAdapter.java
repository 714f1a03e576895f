/*
 * Supplies one circular color swatch per entry in the bar's colors array to a horizontal list.
 * Positions map one to one onto colors indexes. getItem and getItemId return no real data, so
 * callers read the bar's colors directly.
 */
package com.yy.only.view;

import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.yy.only.tokyoghoul6.R;
import com.yy.only.utils.ScreenUtils;
import com.yy.only.view.hlistview.widget.AbsHListView;

final class ColorSelectorAdapter extends BaseAdapter {
    final ColorSelectorBar bar;

    ColorSelectorAdapter(ColorSelectorBar bar) {
        this.bar = bar;
    }

    @Override
    public final int getCount() {
        return this.bar.colors.length;
    }

    @Override
    public final Object getItem(int location) {
        return null;
    }

    @Override
    public final long getItemId(int id) {
        return 0L;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup container) {
        // A recycled view is configured once, when it is first created. After that only its
        // drawable changes.
        FitScaleImageView view = (FitScaleImageView) convertView;

        if (view == null) {
            view = new FitScaleImageView(this.bar.getContext());
            view.setBackgroundResource(R.drawable.activatable_item_bg);
            view.setFitWidth(false);
            // A 1:1 aspect ratio with wrap width and match-parent height makes each cell a square
            // that takes its size from the list's height.
            view.setAspectRatio(1, 1);
            view.setScaleType(ImageView.ScaleType.FIT_XY);
            view.setPadding(0, 0, 0, ScreenUtils.dpToPx(2.0f));
            view.setLayoutParams(new AbsHListView.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            view.setAdjustViewBounds(true);
        }

        // A new oval is built on every call, so a reused view always shows the color at its
        // current position.
        ShapeDrawable drawable = new ShapeDrawable(new OvalShape());
        drawable.getPaint().setStyle(Paint.Style.FILL);
        drawable.getPaint().setColor(this.bar.colors[position]);
        // The 1 by 1 intrinsic size gives the drawable a square aspect for adjustViewBounds.
        // FIT_XY then stretches the oval to the view's bounds.
        drawable.setIntrinsicWidth(1);
        drawable.setIntrinsicHeight(1);

        view.setImageDrawable(drawable);
        return view;
    }
}
