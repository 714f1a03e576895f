/*
 * Two-step upload: zips the theme directory on a background thread, then on the main thread loads
 * the theme model and starts the server upload with response and progress listeners. The returned
 * request goes into dialog.uploadRequest so dismissal and completion can clear it. Author, title
 * and contact are the form values read by startUpload.
 */
package com.yy.only.share;

import android.os.AsyncTask;

import com.yy.only.diy.model.ThemeModel;
import com.yy.only.theme.ThemeManager;
import com.yy.only.remote.ServerApi;
import com.yy.only.utils.PathUtils;
import com.yy.only.utils.ZipUtils;

final class ThemeUploadTask extends AsyncTask<Void, Void, Void> {
    
    final ShareDialog dialog;
    final String author;
    final String title;
    final String contact;

    ThemeUploadTask(ShareDialog shareDialog, String author, String title, String contact) {
        this.dialog = shareDialog;
        this.author = author;
        this.title = title;
        this.contact = contact;
    }

    @Override
    protected final Void doInBackground(Void[] params) {
        ZipUtils.zip(PathUtils.getThemeDir(this.dialog.themeId), PathUtils.getThemeZipPath(this.dialog.themeId));
        return null;
    }

    @Override
    protected final void onPostExecute(Void result) {
        ThemeManager.getInstance();
        ThemeModel theme = ThemeManager.loadTheme(this.dialog.themeId);
        this.dialog.uploadRequest = ServerApi.uploadTheme(this.author, this.title, this.contact,
                theme, new UploadResponseListener(this), new UploadProgressListener(this));
    }
}
