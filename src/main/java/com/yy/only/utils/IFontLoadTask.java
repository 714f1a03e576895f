/*
 * Runs IFontLoader.mergeFromProvider on a background thread, then on the main thread replaces the
 * owner's fonts with the merged list before calling the callback.
 */
package com.yy.only.utils;

import android.os.AsyncTask;

import com.yy.only.common.OnlyApplication;

import java.util.ArrayList;

final class IFontLoadTask extends AsyncTask {
    final IFontLoader owner;
    final FontListCallback callback;

    IFontLoadTask(IFontLoader owner, FontListCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        // params is the ArrayList[] given to execute, so the cast holds and element 0 is the
        // copied list.
        return IFontLoader.mergeFromProvider(OnlyApplication.getInstance(), ((ArrayList[]) params)[0]);
    }

    @Override
    protected final void onPostExecute(Object result) {
        owner.fonts = (ArrayList<FontInfo>) result;
        if (callback != null) {
            callback.onFontsLoaded(owner.fonts);
        }
    }

}
