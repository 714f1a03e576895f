/*
 * Rebuilds the stage off the main thread. doInBackground decodes the listed images from path into
 * a BitmapLoader, and onPostExecute, on the main thread, restores the stage view from the model
 * and those bitmaps.
 */
package com.yy.only.activity;

import android.os.AsyncTask;
import android.util.Log;

import com.yy.only.diy.model.StageModel;
import com.yy.only.utils.BitmapLoader;

import java.util.ArrayList;

final class RestoreStageTask extends AsyncTask {
    final DiyActivity activity;
    final ArrayList list;
    final String path;
    final StageModel stage;

    RestoreStageTask(DiyActivity paramDiyActivity, ArrayList paramArrayList,
            String paramString, StageModel paramStageModel) {
        this.activity = paramDiyActivity;
        this.list = paramArrayList;
        this.path = paramString;
        this.stage = paramStageModel;
    }

    protected final Object doInBackground(Object[] paramArrayOfObject) {
        Log.v("restore stage",
                "do in background, decode image: " + this.list.size());
        BitmapLoader localBitmapLoader = new BitmapLoader();
        localBitmapLoader.loadBitmaps(this.path, this.list);
        return localBitmapLoader;
    }

    protected final void onPostExecute(Object paramObject) {
        BitmapLoader paramBitmapLoader = (BitmapLoader) paramObject;
        long l = System.currentTimeMillis();
        // Restore runs first, then afterStageRestore, then updateViews; the log line prints the
        // restore's elapsed milliseconds, e.g. "120".
        this.activity.stageView.restore(this.stage, paramBitmapLoader);
        Log.v("restore stage", "" + (System.currentTimeMillis() - l));
        DiyActivity.afterStageRestore(this.activity);
        this.activity.updateViews();
    }
}
