/*
 * Three-column grid of online wallpaper images, fetched from the server as a list and handed to
 * listeners. reload sends one request for the first 60 entries. ListListener clears the pending
 * request, then passes the parsed list to each StickyLoadListener or reports the error to the
 * LoadErrorListener. The grid shows only the list given to setStickyModels, so a listener has to
 * feed the result back before it appears. Each cell loads its image into the image cache under the
 * URL's hash.
 */
package com.yy.only.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.duowan.mobile.netroid.NetroidError;
import com.duowan.mobile.netroid.p;
import com.yy.only.diy.model.StickyModel;
import com.yy.only.remote.ServerApi;
import com.yy.only.utils.ImageLoader;
import com.yy.only.utils.LoadErrorListener;
import com.yy.only.utils.NetworkManager;
import com.yy.only.utils.PathUtils;
import com.yy.only.utils.ScreenUtils;
import com.yy.only.utils.StickyLoadListener;
import com.yy.only.utils.ValueHolder;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Locale;

/**
 * A grid of the server's online wallpapers. Each image is cached in the image cache under its
 * URL's hash, where WallpaperPathManager finds it.
 */
public class LargePhotoGridView extends GridView {
    private static final int PAGE_SIZE = 60;
    /**
     * Several listeners can be registered, and each one receives every result.
     */
    private final ArrayList<StickyLoadListener> loadListeners = new ArrayList<StickyLoadListener>();
    private LoadErrorListener loadErrorListener;
    private ArrayList<StickyModel> models = new ArrayList<StickyModel>();
    private final ImageLoader imageLoader = new ImageLoader();
    private final PhotoAdapter adapter = new PhotoAdapter();
    /**
     * Non-null while a request is pending; resume checks it so a second request is not sent.
     */
    private com.duowan.mobile.netroid.b.c request;

    public LargePhotoGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNumColumns(3);
        setAdapter(adapter);
    }

    public void setStickyLoadListener(StickyLoadListener listener) {
        loadListeners.add(listener);
    }

    public void removeLoadListener(StickyLoadListener listener) {
        loadListeners.remove(listener);
    }

    public void setLoadErrorListener(LoadErrorListener listener) {
        this.loadErrorListener = listener;
    }

    public void setStickyModels(ArrayList<StickyModel> list) {
        // The list is held, not copied, so later changes to it show after the next notify.
        this.models = list;
        adapter.notifyDataSetChanged();
    }

    /** Loads the list when nothing has been loaded yet. */
    public void resume() {
        // Does nothing when a list is already present or a request is pending, so calling it on
        // each return to the screen is harmless.
        if (models.isEmpty() && request == null) {
            reload();
        }
    }

    public void reload() {
        String url = String.format(Locale.US, "%s?index=%d&count=%d&lang=%s",
                "http://server.example/wallpaper/getWallpaperList.do", 0, PAGE_SIZE, ServerApi.getLanguage());
        request = new com.duowan.mobile.netroid.b.c(url, new ListListener(), (byte) 0);
        NetworkManager.getRequestQueue().a(request);
    }

    public void release() {
        loadListeners.clear();
        loadErrorListener = null;
        // Clears the pending-request marker and all listeners, so a response that arrives later
        // reaches no one.
        request = null;
    }

    final class ListListener extends p<JSONObject> {
        @Override
        public void a(JSONObject response) {
            request = null;
            // The ValueHolder passed in is not read afterwards.
            ArrayList<StickyModel> list = ServerApi.parseStickyList(response, new ValueHolder<Integer>(0));
            // Iterates over a copy so a listener can remove itself during the callback without
            // breaking the loop.
            for (StickyLoadListener listener : new ArrayList<StickyLoadListener>(loadListeners)) {
                // Index 0, because the list always starts at the first entry.
                listener.onStickyModelChanged(0, list);
                listener.onStickyLoadComplete();
            }
        }

        @Override
        public void a(NetroidError error) {
            request = null;
            if (loadErrorListener != null) {
                loadErrorListener.onLoadError();
            }
        }
    }

    final class PhotoAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return models.size();
        }

        @Override
        public Object getItem(int position) {
            return models.get(position);
        }

        @Override
        public long getItemId(int position) {
            return models.get(position).getId();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView view = (ImageView) convertView;
            if (view == null) {
                view = new ImageView(getContext());
                view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // Each cell fills its column's width and is 180 dp tall.
                view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dpToPx(180.0f)));
            }
            // Clears the recycled image first, so a reused cell does not show its previous picture
            // while the new one loads.
            view.setImageDrawable(null);
            String url = models.get(position).getImageUrl();
            imageLoader.loadImage(view, null, url, PathUtils.getImageCacheDir() + url.hashCode(), true);
            return view;
        }
    }
}
