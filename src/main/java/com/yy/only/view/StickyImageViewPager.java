/*
 * Pages a category's stickers in grids. setCategory lists the asset names with
 * StickyImageHListView.listStickers and replaces the adapter; each page then builds a four-column
 * grid of up to eight image views, loading each file with loadSticker. A tap decodes the same file
 * again and passes the new bitmap to the pick listener.
 */
package com.yy.only.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;

import com.yy.only.utils.ScreenUtils;


/**
 * Pages of the built-in stickers of one category (assets sticker/<category>/), a row of
 * PAGE_SIZE per page; a tap hands the bitmap to the pick listener.
 */
public class StickyImageViewPager extends ViewPager {
    /** Height of the pager in dp. */
    public static final int HEIGHT_DP = 150;
    /**
     * Eight stickers per page in four columns make two rows; each cell is HEIGHT_DP / 2 = 75 dp
     * square, so the two rows fill the 150 dp height.
     */
    private static final int PAGE_SIZE = 8;
    private String[] assetNames = new String[0];
    private int category;
    private BitmapPickListener listener;

    public StickyImageViewPager(Context context) {
        this(context, null);
    }

    public StickyImageViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCategory(int category) {
        this.category = category;
        assetNames = StickyImageHListView.listStickers(getContext(), category);
        setAdapter(new StickyPagerAdapter());
    }

    public void setOnBitmapPickListener(BitmapPickListener listener) {
        this.listener = listener;
    }

    final class StickyPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            // Ceiling division: 17 names give (17 + 7) / 8 = 3 pages, and no names give no pages.
            return (assetNames.length + PAGE_SIZE - 1) / PAGE_SIZE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the grid itself as the page key.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int page) {
            GridLayout grid = new GridLayout(getContext());
            grid.setColumnCount(PAGE_SIZE / 2);
            int size = ScreenUtils.dpToPx(HEIGHT_DP / 2);
            // For page 2 of 17 names, i runs from 16 up to min(17, 24), so that page holds one
            // sticker.
            for (int i = page * PAGE_SIZE; i < Math.min(assetNames.length, (page + 1) * PAGE_SIZE); i++) {
                // Captured so the click handler can reload the same file.
                final String name = assetNames[i];
                ImageView view = new ImageView(getContext());
                view.setScaleType(ImageView.ScaleType.FIT_CENTER);
                int padding = ScreenUtils.dpToPx(8.0f);
                view.setPadding(padding, padding, padding, padding);
                view.setImageBitmap(StickyImageHListView.loadSticker(getContext(), category, name));
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onBitmapPicked(StickyImageHListView.loadSticker(getContext(), category, name));
                        }
                    }
                });
                grid.addView(view, new ViewGroup.LayoutParams(size, size));
            }
            container.addView(grid);
            return grid;
        }

        @Override
        public void destroyItem(ViewGroup container, int page, Object object) {
            // The grid added in instantiateItem is the page object, so removing it drops the whole
            // page.
            container.removeView((View) object);
        }
    }
}
