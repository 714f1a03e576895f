/*
 * Runs FontManager.extractDownloadedFont in the background and, on the main thread, records the
 * result in FontManager's state for that font. A null or empty result counts as failure. On
 * success it stores the path, clears the downloading flag and request, schedules a save, sets
 * progress to 100, and then notifies and clears the font's callbacks.
 */
package com.yy.only.utils;

import android.os.AsyncTask;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;

final class FontInstallTask extends AsyncTask<String, Integer, String> {
    final FontDownloadListener download;

    FontInstallTask(FontDownloadListener download) {
        super();
        this.download = download;
    }

    @Override
    protected final String doInBackground(String... params) {
        String string = params[0];
        // params[0] is the downloaded file's path; the returned string becomes the font's
        // filePath.
        return FontManager.extractDownloadedFont(string, FontManager.fontPath(download.index));
    }

    @Override
    protected final void onPostExecute(String path) {
        if (TextUtils.isEmpty(path)) {
            download.manager.onDownloadFailed(download.index);
        } else {
            int i = download.manager.indexOfFont(download.index);
            if (i != -1) {
                download.manager.allFonts.get(i).info.filePath = path;
                download.manager.allFonts.get(i).downloading = false;
                download.manager.allFonts.get(i).request = null;
                download.manager.scheduleSave();
                download.manager.allFonts.get(i).progress = 100;
                // Each callback gets a last onProgress carrying the font's recorded size before
                // onComplete; the copy lets callbacks unregister during the loop.
                ArrayList<DownloadCallback> list = new ArrayList();
                list.addAll(download.manager.allFonts.get(i).callbacks);
                Iterator<DownloadCallback> iterator = list.iterator();
                while (iterator.hasNext()) {
                    DownloadCallback callback = iterator.next();
                    callback.onProgress(download.index,
                            download.manager.allFonts.get(i).info.size);
                    callback.onComplete(download.index);
                }
                download.manager.allFonts.get(i).callbacks.clear();
            }
        }
    }
}
