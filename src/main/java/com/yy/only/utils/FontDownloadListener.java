/*
 * Connects one font download to FontManager. It passes the file at path to FontInstallTask, pushes
 * capped progress to the font's callbacks and reports errors through onDownloadFailed. Each call
 * looks the font up by id with indexOfFont, so a font no longer listed is skipped.
 */
package com.yy.only.utils;

import com.duowan.mobile.netroid.NetroidError;
import com.duowan.mobile.netroid.p;

import java.util.ArrayList;
import java.util.Iterator;

final class FontDownloadListener extends p {
    final FontManager manager;
    final int index;
    final String path;

    FontDownloadListener(FontManager manager, int index, String path) {
        super();
        this.manager = manager;
        this.index = index;
        this.path = path;
    }

    @Override
    public final void a(Object response) {
        new FontInstallTask(this).execute(new String[] {
                this.path
        });
    }

    @Override
    public final void a(long total, long transferred) {
        int i = this.manager.indexOfFont(this.index);
        if (i != -1) {
            // Progress is capped at 95 so that 100 is set only by FontInstallTask; for example,
            // 980 of 1000 bytes gives 98, which is stored as 95.
            int progress = (int) ((float) transferred / (float) total * 100.0F);
            if (progress >= 95) {
                progress = 95;
            }
            this.manager.allFonts.get(i).progress = progress;
            // Callbacks are copied first so that one which unregisters during onProgress does not
            // disturb the loop.
            ArrayList<DownloadCallback> list = new ArrayList();
            list.addAll(this.manager.allFonts.get(i).callbacks);
            Iterator<DownloadCallback> iterator = list.iterator();
            while (iterator.hasNext()) {
                DownloadCallback callback = iterator.next();
                callback.onProgress(this.index, (int) total);
            }
        }
    }

    @Override
    public final void a(NetroidError error) {
        this.manager.onDownloadFailed(this.index);
    }
}
