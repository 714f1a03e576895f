/*
 * Zips the owner's theme directory into its zip path on a background thread. Then, in
 * onPostExecute on the main thread, it uploads the theme package through the account's token
 * session with a ThemeUploadCallback. AsyncTask ordering ensures the zip is finished before the
 * upload starts.
 */
package com.yy.only.share;

import android.os.AsyncTask;

import com.yy.only.account.AccountManager;
import com.yy.only.utils.PathUtils;
import com.yy.only.utils.ZipUtils;

/*package*/ final class ThemeUploadTask2 extends AsyncTask<Object, Object, Object> {

	/*package*/ final BaseShareDialog owner;

	/*package*/ ThemeUploadTask2(BaseShareDialog owner) {
		this.owner = owner;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		String themeDirPath = PathUtils.getThemeDir(owner.themeId);
		String themeZipPath = PathUtils.getThemeZipPath(owner.themeId);
		ZipUtils.zip(themeDirPath, themeZipPath);
		return null;
	}

	@Override
	protected final void onPostExecute(Object result) {
		AccountManager.getInstance().getTokenSession().upload(owner.themePackage, new ThemeUploadCallback(this));
	}
}
