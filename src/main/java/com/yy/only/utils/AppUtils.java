/*
 * Static helpers that read app state and device facts through the application context. They cover
 * backup and data-file presence, stored preference flags, version name, build channel,
 * permissions, user agent, gallery insertion and root detection. Most helpers catch exceptions and
 * return a default value rather than propagate them. Root detection has two steps: isRooted looks
 * for an su file in fixed system directories, and checkSuBinary inspects that file's listing.
 */
package com.yy.only.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Log;

import com.yy.only.common.OnlyApplication;
import com.yy.only.storage.PreferenceStore;
import com.yy.only.tokyoghoul6.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;

public final class AppUtils {
    public static boolean hasBackupFile() {
        File dataFile = new File(PathUtils.getBackupDir());
        return dataFile.exists();
    }

    /**
     * An existing data file always means not new; otherwise the stored flag decides, and it
     * defaults to true when it was never written.
     */
    public static boolean isNewUser() {
        boolean isNew = false;
        File file = new File(PathUtils.getDataPath());
        if (file.exists()) {
            isNew = false;
        } else {
            isNew = PreferenceStore.getBoolean("PREFERENCE_IS_NEW_USER",
                    true);
        }
        return isNew;
    }

    /**
     * Reads from its own private preferences file and returns an empty string when no password was
     * stored.
     */
    public static String getBackupPassword() {
        SharedPreferences sharedPref = OnlyApplication.getInstance().getSharedPreferences(
                "PREFERENCE_BACKUP_PASSWORD", Context.MODE_PRIVATE);
        return sharedPref.getString("PREFERENCE_KEY_BACKUP_PASSWORD", "");
    }

    /**
     * Returns an empty string when the package lookup throws.
     */
    public static String getVersionName() {
        String versionName = "";
        Context context = OnlyApplication.getInstance();
        String packageName = context.getPackageName();

        PackageInfo pi;
        try {
            pi = context.getPackageManager().getPackageInfo(packageName, 0);
            versionName = pi.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * Reports unset until the flag has been stored as true; a missing flag counts as unset.
     */
    public static boolean isForegroundServiceUnset() {
        return !PreferenceStore.getBoolean("PREFERENCE_DID_SET_SERVICE_FOREGROUND", false);
    }

    /**
     * Exact, case-sensitive comparison of the channelname string resource with "anzhi".
     */
    public static boolean isAnzhiChannel() {
        boolean isAnzhi = false;
        Context context = OnlyApplication.getInstance();
        String channel = context.getString(R.string.channelname);
        if ("anzhi".equals(channel)) {
            isAnzhi = true;
        }
        return isAnzhi;
    }

    /**
     * Each of the three results starts at -1, so a check that throws counts as not granted. The
     * permission is reported as held if any one of the checks returns PERMISSION_GRANTED.
     */
    public static boolean hasPermission(String permStr) {
        int permission1 = -1;
        int permission2 = -1;
        int permission3 = -1;
        Context context = OnlyApplication.getInstance();
        PackageManager pm = context.getPackageManager();
        try {
            permission1 = context.checkCallingOrSelfPermission(permStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            permission2 = context.checkCallingPermission(permStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            permission3 = pm.checkPermission(permStr, context.getPackageName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.i("Permission", permStr + " permission:" + permission1 + "," + permission2 + "," + permission3);
        if (permission1 == PackageManager.PERMISSION_GRANTED || permission2 == PackageManager.PERMISSION_GRANTED
                || permission3 == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        return false;
    }

    /**
     * The "appres" default survives only if getProperty throws. With reserveOrigin true the agent
     * gets a prefix, giving "appres_" followed by the agent.
     */
    public static String getUserAgent(boolean reserveOrigin) {
        String userAgent = "appres";
        try {
            userAgent = System.getProperty("http.agent");
            if (reserveOrigin) {
                userAgent = "appres" + "_" + userAgent;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return userAgent;
    }

    /**
     * Inserts the image into MediaStore, stamps it with the current time, and asks the media
     * scanner to index the path; any exception yields false.
     */
    public static boolean saveImageToGallery(String picPath, Context context) {
        try {
            Uri uri = Uri.parse(MediaStore.Images.Media.insertImage(context.getContentResolver(),
                    picPath, picPath, null));
            ContentValues values = new ContentValues();

            ContentResolver localContentResolver = context.getContentResolver();
            long l = System.currentTimeMillis();
            values.put(MediaStore.Images.ImageColumns.DATE_TAKEN, l);
            // DATE_TAKEN is in milliseconds while date_added and date_modified are in seconds,
            // hence the division by 1000.
            values.put("date_added", l / 1000);
            values.put("date_modified", l / 1000);

            localContentResolver.update(uri, values, null, null);

            if (Build.VERSION.SDK_INT < 19) {
                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri
                        .parse("file://" + picPath)));
            }
            MediaScannerConnection.scanFile(context, new String[]{picPath}, null, null);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * 应用侧root
     */
    public static boolean isRooted() {
        // Tries /system/bin/su and then /system/xbin/su; a location counts only if the file exists
        // and its listing passes checkSuBinary.
        String SU = "su";
        String[] locations = {"/system/bin/", "/system/xbin/"};
        for (String location : locations) {
            File suFile = new File(location + SU);
            if (suFile.exists() && checkSuBinary(location + SU)) {
                return true;
            }

        }
        return false;
    }

    private static boolean checkSuBinary(String path) {
        Process process = null;
        boolean isRoot = false;
        try {
            // Reads only the first line of the ls -l output, which for a file starts with its mode
            // string, for example "-rwsr-xr-x".
            process = Runtime.getRuntime().exec("ls -l " + path);
            BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line = in.readLine();
            Log.i("isRoot", line == null ? "" : line);
            if (line != null && line.length() >= 4) {
                // Index 3 is the owner-execute slot, and both 's' and 'x' count as rooted; for
                // "-rwsr-xr-x" it holds 's'.
                char flag = line.charAt(3);
                if (flag == 's' || flag == 'x')
                    isRoot = true;
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The child process is destroyed whether or not reading succeeded.
            if (process != null) {
                process.destroy();
            }
        }
        return isRoot;
    }

}
