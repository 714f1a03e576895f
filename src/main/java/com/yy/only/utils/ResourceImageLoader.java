package com.yy.only.utils;

import android.content.res.AssetManager;
import android.content.res.Resources;

import com.duowan.mobile.netroid.x;

/**
 * The netroid image loader for theme images, made by NetworkManager with the app's resources and
 * assets beside the request queue and memory cache; the app loads nothing through it.
 */
public final class ResourceImageLoader extends com.duowan.mobile.netroid.toolbox.g {

    public ResourceImageLoader(x queue, com.duowan.mobile.netroid.a.a cache, Resources resources,
            AssetManager assets) {
        super(queue, cache);
    }
}
