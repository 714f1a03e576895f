package com.yy.only.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Puts images into ImageViews off the main thread. Each image is kept in a cache file: an existing
 * file is decoded, otherwise the URL is downloaded into it first.
 */
public final class ImageLoader {

    /** The last URL asked for each view, so a recycled view never gets an older image. */
    private final Map<ImageView, String> requests = Collections.synchronizedMap(new WeakHashMap<ImageView, String>());

    public final void loadImage(ImageView view, BlurCallback callback, String url, String path, boolean fadeIn) {
        // Recorded before the task starts, so a later request for the same view replaces it and
        // the earlier task's result is dropped. Weak keys let views that are gone be collected.
        requests.put(view, url);
        // The thread pool lets several images load at once instead of one after another.
        new LoadTask(view, callback, url, path, fadeIn).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private final class LoadTask extends AsyncTask<Void, Void, Bitmap> {
        private final ImageView view;
        private final BlurCallback callback;
        private final String url;
        private final String path;
        private final boolean fadeIn;

        LoadTask(ImageView view, BlurCallback callback, String url, String path, boolean fadeIn) {
            this.view = view;
            this.callback = callback;
            this.url = url;
            this.path = path;
            this.fadeIn = fadeIn;
        }

        @Override
        protected Bitmap doInBackground(Void... params) {
            File file = new File(path);
            // Only http and https URLs are downloaded. An existing file is decoded without
            // checking the URL.
            if (!file.exists() && url.startsWith("http")) {
                download(url, file);
            }
            // This is null when the file is missing or is not an image, and onPostExecute then
            // leaves the view unchanged.
            return BitmapFactory.decodeFile(path);
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            // A result for a view that has since been asked for another URL is discarded. The
            // entry is never removed, so a repeated request for the same URL still passes.
            if (bitmap == null || !url.equals(requests.get(view))) {
                return;
            }
            view.setImageBitmap(bitmap);
            if (fadeIn) {
                AlphaAnimation animation = new AlphaAnimation(0f, 1f);
                animation.setDuration(300);
                view.startAnimation(animation);
            }
            if (callback != null) {
                callback.onLoaded();
            }
        }
    }

    /**
     * Downloads into a file of its own in the same folder and renames it at the end, so the cache file
     * exists only when it is whole. A failed download leaves no file behind.
     */
    private static void download(String url, File file) {
        File part = null;
        try {
            // The file is made in the cache file's folder so the rename stays on one file system.
            // The random name keeps concurrent downloads of one image apart.
            part = File.createTempFile(file.getName(), ".part", file.getParentFile());
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            // An HTTP error status makes getInputStream throw, so no error page is written to the
            // cache.
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(part);
            FileCopier.copy(in, out);
            out.close();
            in.close();
            connection.disconnect();
            part.renameTo(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Runs on success and failure alike. After a successful rename there is nothing left to
        // delete.
        if (part != null) {
            part.delete();
        }
    }
}
