/*
 * Turns Logger on or off from the first line of a config.txt file on external storage, run on the
 * thread that Logger.loadDebugConfig starts. A missing or unreadable file, or a blank first line,
 * leaves the logging flag as it was.
 */
package com.yy.only.utils;

import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

import org.apache.http.util.TextUtils;

final class DebugConfigLoader implements Runnable {
    @Override
    public final void run() {
        // Joining "/sdcard/" with File.separator gives a doubled slash, which the filesystem
        // treats as a single one.
        File file = new File(new StringBuilder().append("/sdcard/").append(File.separator).append("config.txt").toString());
        if ((file.exists()) && (file.canRead())) {
            BufferedReader localBufferedReader = null;
            try {
                localBufferedReader = new BufferedReader(new FileReader(file));
                String str = localBufferedReader.readLine();
                String debug = "";
                if (str != null) {
                    debug = str.trim();
                }
                Log.d("debug", new StringBuilder().append("debug value ->").append(str).toString());
                if (!TextUtils.isEmpty(debug)) {
                    // Any line containing "true", such as "debug=true", enables logging; every
                    // other non-blank line disables it.
                    if (debug.contains("true"))
                        Logger.setEnabled(true);
                    else
                        Logger.setEnabled(false);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (localBufferedReader != null) {
                    try {
                        localBufferedReader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
