package com.yy.only.activity;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.StateSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.yy.only.utils.ScreenUtils;
import com.yy.only.view.SquareImageView;

final class ShapeAdapter extends BaseAdapter {

    ShapeAdapter(ShapePhotoActivity shapephotoactivity) {
        super();
        activity = shapephotoactivity;
    }

    @Override
    public final int getCount() {
        return ShapePhotoActivity.shapes.length;
    }

    @Override
    public final Object getItem(int i) {
        // No item object is exposed; the position itself indexes ShapePhotoActivity.shapes.
        return null;
    }

    @Override
    public final long getItemId(int i) {
        // Ids start at 1, so position 0 gets id 1.
        return (long) (i + 1);
    }

    @Override
    @SuppressLint("NewApi")
	public final View getView(int i, View view, ViewGroup viewgroup) {
        SquareImageView squareimageview = null;
        // A recycled view is reused only if it is a SquareImageView; anything else, including
        // null, leads to a new tile.
        if (view instanceof SquareImageView)
            squareimageview = (SquareImageView) view;
        if (squareimageview == null) {
            squareimageview = new SquareImageView(activity);
            squareimageview.setup();
            // -1 and -2 make the tile fill the column width and size its height to its content.
            squareimageview.setLayoutParams(new AbsListView.LayoutParams(-1, -2));
            squareimageview.setBackgroundColor(Color.argb(30, 51, 51, 51));
            int j = ScreenUtils.dpToPx(5F);
            squareimageview.setPadding(j, j, j, j);
            squareimageview.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
        // pressed and activated states show the selected image
        StateListDrawable statelistdrawable = new StateListDrawable();
        // Both bitmaps are decoded again on every call, whether the tile is recycled or not.
        Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), ShapePhotoActivity.shapes[i].normalRes);
        Bitmap bitmap1 = BitmapFactory.decodeResource(activity.getResources(), ShapePhotoActivity.shapes[i].selectedRes);
        statelistdrawable.addState(new int[] {
            16842919
        }, new BitmapDrawable(activity.getResources(), bitmap1));
        statelistdrawable.addState(new int[] {
            16843518
        }, new BitmapDrawable(activity.getResources(), bitmap1));
        // The wildcard matches every state, so it must be added after the specific states, because
        // a StateListDrawable uses the first entry that matches.
        statelistdrawable.addState(StateSet.WILD_CARD, new BitmapDrawable(activity.getResources(), bitmap));
        squareimageview.setImageDrawable(statelistdrawable);
        return squareimageview;
    }

    final ShapePhotoActivity activity;
}
