// Stand-in for the update SDK's UmengUpdateAgent (com.umeng.update), written from this app's
// callers. An update check asks the update server (update.example, answered by the server stand-in)
// for the newest version of this package and answers the update listener on the main thread: 0 with
// an UpdateResponse when it is newer than the installed versionCode, 1 when it is not, 3 when the
// server can't be reached. startDownload fetches the package into the app's external cache, telling
// the download listener its progress and end (1 done, 0 failed), then starts its install as the SDK
// does; startInstall sends the system's install intent. While auto popup is on (the default), a check
// that finds a newer version also shows a plain dialog naming it, with Update (startDownload) and Later.
package com.umeng.update;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class UmengUpdateAgent {

    private static final String CHECK_URL = "http://update.example/checkUpdate.do?package=";

    private static UmengUpdateListener updateListener;

    private static UmengDownloadListener downloadListener;

    private static boolean autoPopup = true;

    private static Dialog popup;

    /**
     * The argument is ignored, so checks here run on any network, while the SDK can limit them to
     * Wi-Fi.
     */
    public static void setUpdateOnlyWifi(boolean onlyWifi) {
    }

    public static void setUpdateAutoPopup(boolean autoPopup) {
        UmengUpdateAgent.autoPopup = autoPopup;
    }

    public static void setUpdateListener(UmengUpdateListener listener) {
        updateListener = listener;
    }

    public static void setDownloadListener(UmengDownloadListener listener) {
        downloadListener = listener;
    }

    /**
     * This is the same as forceUpdate here, while the SDK's update also honours the Wi-Fi-only
     * setting.
     */
    public static void update(Context context) {
        forceUpdate(context);
    }

    public static void forceUpdate(final Context context) {
        final Context app = context.getApplicationContext();
        new Thread(new Runnable() {
            public void run() {
                int status;
                int version = 0;
                UpdateResponse response = null;
                try {
                    HttpURLConnection connection = open(CHECK_URL + Uri.encode(app.getPackageName()));
                    ByteArrayOutputStream body = new ByteArrayOutputStream();
                    copy(connection.getInputStream(), body, -1);
                    JSONObject newest = new JSONObject(body.toString("UTF-8"));
                    int installed = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode;
                    version = newest.getInt("versionCode");
                    status = version > installed ? 0 : 1;
                    if (status == 0) {
                        response = new UpdateResponse();
                        response.path = newest.getString("downloadUrl");
                    }
                } catch (Exception e) {
                    status = 3;
                }
                final int answer = status;
                final UpdateResponse info = response;
                final int newer = version;
                onMain(new Runnable() {
                    public void run() {
                        if (updateListener != null) {
                            updateListener.onUpdateReturned(answer, info);
                        }
                        if (answer == 0 && autoPopup) {
                            showPopup(context, info, newer);
                        }
                    }
                });
            }
        }).start();
    }

    /** The SDK's popup offering the newer version; one at a time on an activity. */
    private static void showPopup(final Context context, final UpdateResponse response, int versionCode) {
        if (popup != null && popup.isShowing() && popup.getOwnerActivity() == context) {
            return;
        }
        popup = new AlertDialog.Builder(context)
                .setTitle("New version")
                .setMessage("Version " + versionCode + " is available.")
                .setPositiveButton("Update", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        startDownload(context, response);
                    }
                })
                .setNegativeButton("Later", null)
                .show();
    }

    /** The downloaded package of an update, null while there is none. */
    public static File downloadedFile(Context context, UpdateResponse response) {
        File file = packageFile(context, response);
        return file.isFile() ? file : null;
    }

    public static void startDownload(Context context, final UpdateResponse response) {
        final Context app = context.getApplicationContext();
        onMain(new Runnable() {
            public void run() {
                if (downloadListener != null) {
                    downloadListener.OnDownloadStart();
                }
            }
        });
        new Thread(new Runnable() {
            public void run() {
                final File file = packageFile(app, response);
                File part = new File(file.getPath() + ".part");
                boolean done = false;
                try {
                    HttpURLConnection connection = open(response.path);
                    file.getParentFile().mkdirs();
                    OutputStream out = new FileOutputStream(part);
                    copy(connection.getInputStream(), out, connection.getContentLength());
                    out.close();
                    done = part.renameTo(file);
                } catch (IOException e) {
                    part.delete();
                }
                final boolean success = done;
                onMain(new Runnable() {
                    public void run() {
                        if (downloadListener != null) {
                            downloadListener.OnDownloadEnd(success ? 1 : 0, success ? file.getPath() : null);
                        }
                        if (success) {
                            startInstall(app, file);
                        }
                    }
                });
            }
        }).start();
    }

    public static void startInstall(Context context, File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private static File packageFile(Context context, UpdateResponse response) {
        return new File(context.getExternalCacheDir(), Uri.parse(response.path).getLastPathSegment());
    }

    private static HttpURLConnection open(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        return connection;
    }

    /** Copies in to out; with a known length, tells the download listener each new percentage. */
    private static void copy(InputStream in, OutputStream out, long length) throws IOException {
        byte[] buffer = new byte[8192];
        long copied = 0;
        int shown = 0;
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
            copied += n;
            final int percent = length > 0 ? (int) (copied * 100 / length) : 0;
            if (percent > shown) {
                shown = percent;
                onMain(new Runnable() {
                    public void run() {
                        if (downloadListener != null) {
                            downloadListener.OnDownloadUpdate(percent);
                        }
                    }
                });
            }
        }
        in.close();
    }

    private static void onMain(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }
}
