package com.yy.only.utils;

import android.util.SparseArray;

import com.yy.only.diy.model.StickyModel;

import java.io.File;
import java.util.List;

/**
 * Knows the online images (sticky models) shown for each source, and finds the cached file of
 * the one at a position.
 */
public final class WallpaperPathManager {

    private static WallpaperPathManager instance;

    private final SparseArray<List<StickyModel>> models = new SparseArray<List<StickyModel>>();

    public static WallpaperPathManager getInstance() {
        if (instance == null) {
            instance = new WallpaperPathManager();
        }
        return instance;
    }

    public void setStickyModels(int source, List<StickyModel> list) {
        // A later list for the same source replaces this one.
        models.put(source, list);
    }

    /**
     * The image's file in the image cache (named by its URL's hash, as ImageLoader keeps it), or
     * "" when the position is unknown or the image has not been loaded yet.
     */
    public String getWallpaperPath(int source, int position) {
        List<StickyModel> list = models.get(source);
        if (list == null || position < 0 || position >= list.size()) {
            return "";
        }
        // This must match the path that AdBannerView and LargePhotoGridView give ImageLoader: the
        // cache dir plus the URL's hashCode. A URL hashing to -12 gives dir + "-12".
        String path = PathUtils.getImageCacheDir() + list.get(position).getImageUrl().hashCode();
        // Only an existing file is returned, so an image still downloading yields "".
        return new File(path).exists() ? path : "";
    }
}
