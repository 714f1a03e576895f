/*
 * Saves the edited stage in two phases. On a worker thread it flushes the pending bitmap writes,
 * optionally cleans the stage folder against the paths the queue reports, and makes sure a
 * fallback font file exists for each font id. Back on the main thread, onPostExecute turns the
 * stage into a theme and stores it, then runs the optional callback.
 */
package com.yy.only.activity;

import android.os.AsyncTask;

import com.yy.only.diy.model.StageModel;
import com.yy.only.stage.StageFileCleaner;
import com.yy.only.theme.ThemeManager;
import com.yy.only.storage.StageStorage;
import com.yy.only.storage.ThemeDao;
import com.yy.only.storage.ThemeProvider;
import com.yy.only.utils.BitmapSaveQueue;
import com.yy.only.utils.FontManager;

import java.util.HashSet;
import java.util.Iterator;

final class SaveStageTask extends AsyncTask {
    final DiyActivity activity;
    final BitmapSaveQueue worker;
    final boolean clearCache;
    final String path;
    final HashSet ids;
    final StageModel stage;
    final Runnable callback;

    SaveStageTask(DiyActivity paramDiyActivity, BitmapSaveQueue paramBitmapSaveQueue, boolean paramBoolean,
            String paramString, HashSet paramHashSet, StageModel paramStageModel, Runnable paramRunnable) {
        this.activity = paramDiyActivity;
        this.worker = paramBitmapSaveQueue;
        this.clearCache = paramBoolean;
        this.path = paramString;
        this.ids = paramHashSet;
        this.stage = paramStageModel;
        this.callback = paramRunnable;
    }

    /**
     * Flush runs before clean, so the cleaner is handed the queue's paths after all pending work
     * has been flushed.
     */
    public final Object doInBackground(Object[] paramArrayOfObject) {
        this.worker.flush();
        // Cleaning needs both clearCache and canCleanPath; if either is false the files are left
        // as they are.
        if ((this.clearCache) && (DiyActivity.canCleanPath(this.path)))
            StageFileCleaner.clean(this.path, this.worker.getPaths());
        Iterator localIterator = this.ids.iterator();
        while (localIterator.hasNext()) {
            // Ids are unboxed Integers, so a null entry in the set would throw here.
            int i = ((Integer) localIterator.next()).intValue();
            FontManager.getInstance(this.activity).ensureFallbackFile(i);
        }
        return null;
    }

    /**
     * On the main thread, builds the theme from the stage (still a LoL theme if it was one, in its
     * provider row and its file), stores it, registers its id and runs the hooks. The callback
     * runs last, after everything is saved.
     */
    public final void onPostExecute(Object paramObject) {
        DiyActivity localDiyActivity = this.activity;
        // The LoL flag is read before theme is replaced, because createTheme builds a new object
        // and the flag would otherwise be lost.
        boolean lol = localDiyActivity.theme != null && localDiyActivity.theme.isLol();
        ThemeManager.getInstance();
        localDiyActivity.theme = ThemeManager.createTheme(this.stage, this.activity.stageView.getThemeId());
        localDiyActivity.theme.setLol(lol);
        ThemeDao.updateTheme(localDiyActivity, ThemeProvider.THEME_URI, localDiyActivity.theme);
        StageStorage.saveTheme(this.activity.theme);
        ThemeManager.getInstance();
        ThemeManager.addThemeId(this.activity.stageView.getThemeId());
        DiyActivity.notifyThemeSaved(this.activity);
        DiyActivity.afterThemeSaved(this.activity);
        if (this.callback != null)
            this.callback.run();
    }
}
