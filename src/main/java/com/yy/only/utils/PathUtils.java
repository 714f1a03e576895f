package com.yy.only.utils;

import android.content.Context;
import android.os.Environment;

import com.yy.only.common.OnlyApplication;

import java.io.File;
import java.util.UUID;

/**
 * Every file location of the app, rooted in the app's external files dir when external storage
 * is mounted, else in its internal files dir. Folder paths end with a separator.
 */
public final class PathUtils {

    public static boolean isExternalStorage() {
        // Checked on every call, so the root can switch between external and internal storage.
        // Files written under one root are not found under the other.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static String getRootDir() {
        Context context = OnlyApplication.getInstance();
        File dir = isExternalStorage() ? context.getExternalFilesDir(null) : context.getFilesDir();
        return dir.getAbsolutePath() + File.separator;
    }

    /** Creates the folder when it is missing and returns the path as given. */
    public static String ensureDir(String path) {
        File dir = new File(path);
        if (!dir.exists()) {
            // A failed mkdirs is ignored, and the path is returned either way.
            dir.mkdirs();
        }
        return path;
    }

    /** Not created here: its existence tells an old install from a new one. */
    public static String getBackupDir() {
        return getRootDir() + "backup" + File.separator;
    }

    /** Not created here: MyActivity creates it when a new user first leaves. */
    public static String getDataPath() {
        return getRootDir() + "data" + File.separator;
    }

    public static String getNetworkCachePath() {
        return ensureDir(getRootDir() + "cache" + File.separator);
    }

    public static String getTypefaceDir() {
        return ensureDir(getRootDir() + "typeface" + File.separator);
    }

    public static String getImageCacheDir() {
        return ensureDir(getRootDir() + "image_cache" + File.separator);
    }

    public static String getShareDir() {
        return ensureDir(getRootDir() + "share" + File.separator);
    }

    /** The folder holding one theme's model and images; zipped, it is the theme package. */
    public static String getThemeDir(String themeId) {
        // Creates the folder, so even asking for a theme's snapshot path creates the theme folder.
        return ensureDir(getRootDir() + "theme" + File.separator + themeId + File.separator);
    }

    public static String getThemeZipPath(String themeId) {
        // Only the zip folder is created, not the file.
        return ensureDir(getRootDir() + "zip" + File.separator) + themeId + ".zip";
    }

    /** A new file name each call, relative to the theme folder the image is saved into. */
    public static String newImagePath() {
        // "image_" followed by 36 UUID characters, with no extension.
        return "image_" + UUID.randomUUID().toString();
    }

    /** The theme's preview: the stage snapshot, also uploaded as the theme's image. */
    public static String getSnapshotPath(String themeId) {
        return getThemeDir(themeId) + "snapshot";
    }

    public static String getBlurSnapshotPath(String themeId) {
        return getThemeDir(themeId) + "snapshot_blur";
    }

    public static String getBackgroundImagePath(String themeId) {
        return getThemeDir(themeId) + "background";
    }

    public static String getThumbPath(String themeId) {
        // Thumbnails live in the image cache, so deleting a theme folder leaves them in place.
        return getImageCacheDir() + "thumb_" + themeId;
    }

    /** The image a share shows: the user's own theme has its snapshot, a store theme its downloaded thumbnail. */
    public static String getShareImagePath(String themeId) {
        // Checking the snapshot creates the theme folder, even for a store theme.
        return new File(getSnapshotPath(themeId)).exists() ? getSnapshotPath(themeId) : getThumbPath(themeId);
    }

    public static String getSmallThumbPath(String themeId) {
        return getImageCacheDir() + "small_thumb_" + themeId;
    }

    public static String nullToEmpty(String s) {
        return s == null ? "" : s;
    }

    /** Deletes a file, or a folder with all it holds. */
    public static void deletePath(String path) {
        File file = new File(path);
        // This is null for a plain file or a missing path, so those go straight to the delete.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deletePath(child.getAbsolutePath());
            }
        }
        // Children go first because a folder must be empty to be deleted. Failures are ignored.
        file.delete();
    }
}
