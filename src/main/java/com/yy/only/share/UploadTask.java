/*
 * Uploads a theme in two steps. It first zips the theme's folder on a background thread, then on
 * the UI thread loads the theme model and starts the server upload. UploadCallback and
 * ProgressListener report back to the same dialog, and the returned request is stored there so
 * dismissal can reach it.
 */
package com.yy.only.share;

import android.os.AsyncTask;

import com.yy.only.diy.model.ThemeModel;
import com.yy.only.remote.ServerApi;
import com.yy.only.theme.ThemeManager;
import com.yy.only.utils.PathUtils;
import com.yy.only.utils.ZipUtils;

final class UploadTask extends AsyncTask
{
	final ShareDialog2 owner;
	final String authorName;
	final String title;
	final String contact;

	UploadTask(ShareDialog2 share, String authorName, String title, String contact)
	{
		this.owner = share;
		this.authorName = authorName;
		this.title = title;
		this.contact = contact;
	}

	@Override
	protected final Object doInBackground(Object[] params)
	{
		// The zip is written to the theme's zip path before the upload request is built, because
		// onPostExecute runs only after this returns.
		ZipUtils.zip(PathUtils.getThemeDir(owner.themeId), PathUtils.getThemeZipPath(owner.themeId));
		return null;
	}

	@Override
	protected final void onPostExecute(Object result)
	{
		// initializes the manager before loading
		ThemeManager.getInstance();
		ThemeModel model = ThemeManager.loadTheme(owner.themeId);
		// Storing the request lets DismissListener call g() on it and UploadCallback clear it.
		owner.request = ServerApi.uploadTheme(authorName, title, contact, model,
				new UploadCallback(this), new ProgressListener(this));
	}
}
