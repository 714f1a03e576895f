package com.yy.only.utils;

import com.yy.only.diy.model.StickyModel;

import java.util.ArrayList;

/**
 * Told as pages of online images (sticky models) arrive and when loading is done.
 */
public interface StickyLoadListener {
    void onStickyLoadComplete();

    /**
     * LargePhotoGridView calls this with index 0 and then calls onStickyLoadComplete.
     */
    void onStickyModelChanged(int index, ArrayList<StickyModel> list);
}
