package com.yy.only.stage;

import android.content.ContentResolver;

import com.yy.only.common.OnlyApplication;
import com.yy.only.diy.model.ThemeModel;
import com.yy.only.diy.model.ThemePackageModel;
import com.yy.only.storage.StageStorage;
import com.yy.only.storage.ThemeProvider;
import com.yy.only.utils.PathUtils;
import com.yy.only.utils.ZipUtils;

import java.io.File;
import java.util.List;

/**
 * Puts a theme's files in place from its package, and takes them away again.
 */
public final class StageFileCleaner {
	/**
	 * Deletes the theme's folder and its rows in ThemeProvider.
	 */
	public static void clean(String themeId) {
		// Files go first, then the rows in both tables; each delete notifies observers.
		PathUtils.deletePath(PathUtils.getThemeDir(themeId));
		ContentResolver cr = OnlyApplication.getInstance().getContentResolver();
		String[] args = new String[] { themeId };
		cr.delete(ThemeProvider.THEME_URI, "theme_id=?", args);
		cr.delete(ThemeProvider.THEME_IDS_URI, "theme_id=?", args);
	}

	/**
	 * Deletes the files in the theme's folder that a save no longer names (paths relative to the
	 * folder or absolute); the theme's model file stays.
	 */
	public static void clean(String themeId, List<String> paths) {
		String dir = PathUtils.getThemeDir(themeId);
		// dir + name is a full path only because the theme dir ends with a separator, which
		// StageStorage also relies on.
		for (String name : new File(dir).list()) {
			// A name listed in either form survives; theme.json stays even when paths leaves it
			// out.
			if (!paths.contains(name) && !paths.contains(dir + name) && !StageStorage.THEME_FILE_NAME.equals(name)) {
				PathUtils.deletePath(dir + name);
			}
		}
	}

	/**
	 * Unzips the downloaded package into the theme folder (its entries start with the folder's
	 * name, as ZipUtils.zip writes them), marks the theme as the package says and adds it to the
	 * themes of the device (ThemeProvider's theme table). fileList, when given, receives the entry
	 * names. Returns false when the package can not be unpacked or holds no theme.
	 */
	public static boolean install(ThemePackageModel themePackage, List<String> fileList) {
		String themeId = themePackage.getThemeID();
		// Unzips into the parent: for a theme dir themes/abc/, entries "abc/..." land back in
		// themes/abc/.
		String themesDir = new File(PathUtils.getThemeDir(themeId)).getParent() + File.separator;
		if (!ZipUtils.unzip(PathUtils.getThemeZipPath(themeId), themesDir, fileList)) {
			return false;
		}
		ThemeModel theme = StageStorage.loadTheme(themeId);
		if (theme == null) {
			// The unzipped files stay on disk when the model can not be read.
			return false;
		}
		theme.setLol(themePackage.isLol());
		// The file is rewritten before the row is added, so both carry the lol flag.
		StageStorage.saveTheme(theme);
		StageStorage.insertTheme(theme);
		return true;
	}
}
