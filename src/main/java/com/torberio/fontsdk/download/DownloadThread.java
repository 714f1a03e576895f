/*
 * Downloads one URL on its own thread and reports to a Handler by message code. It first checks
 * for a network and a usable SD card, and either failure sends code 1 with an exception and ends.
 * Otherwise it sends an empty code 1, sets request headers and hands the response stream to a
 * FileWriteCallback. That callback reads url and savePath and fills downloadedSize and totalSize
 * on this object. Every exit removes the task for url from DownloadManager.
 */
package com.torberio.fontsdk.download;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.torberio.common.util.DeviceUtils;
import com.torberio.fontsdk.http.HttpClient;

import java.util.HashMap;

import org.apache.http.HttpException;

/**
 * Thread that downloads a single file.
 */
public final class DownloadThread extends Thread {

    /**
     * 要下载的URL
     */
    String url;

    /**
     * 下载的文件的保存路径
     */
    String savePath;

    /**
     * Number of bytes written to the file so far.
     */
    long downloadedSize;

    /**
     * Total size of the file to download, as reported to the stream callback.
     */
    long totalSize;

    private Context context;

    /**
     * Shared with FileWriteCallback, which posts progress, completion and write errors through it.
     */
    Handler handler;

    public DownloadThread(String url, String savePath, Handler handler, Context context) {
        this.url = url;
        this.savePath = savePath;
        this.handler = handler;
        this.context = context;
    }

    @Override
    public final void run() {
        if (DeviceUtils.getNetworkType(context) == -1) {
            Message msg = new Message();
            msg.what = 1;
            msg.obj = new Exception("");
            handler.sendMessage(msg);
            DownloadManager.getInstance(context).removeTask(url);
            return;
        }

        if (!DeviceUtils.isSdCardAvailable()) {
            Message msg = new Message();
            msg.what = 1;
            msg.obj = new RuntimeException("SDCard can not use");
            handler.sendMessage(msg);
            DownloadManager.getInstance(context).removeTask(url);
            return;
        }
        // Same code 1 as the failures above but with no obj, sent just before the request starts.
        handler.sendEmptyMessage(1);
        try {
            HashMap<String, String> headers = new HashMap<String, String>();
            headers.put("Accept", "image/gif, image/jpeg, image/pjpeg, image/pjpeg, "
                    + "application/x-shockwave-flash, application/xaml+xml, "
                    + "application/vnd.ms-xpsdocument, application/x-ms-xbap, "
                    + "application/x-ms-application, application/vnd.ms-excel, "
                    + "application/vnd.ms-powerpoint, application/msword, */*");
            headers.put("Accept-Language", "zh-CN");
            headers.put("Charset", "UTF-8");
            headers.put("Connection", "Keep-Alive");
            HttpClient http = new HttpClient(context);
            http.download(url, headers, new FileWriteCallback(this), true);
        } catch (HttpException e1) {
            e1.printStackTrace();
            Message msg = new Message();
            msg.what = 3;
            msg.obj = e1;
            handler.sendMessage(msg);
        } finally {
            // Runs after a normal return, an HttpException or any other throw, so the task is
            // dropped from DownloadManager however the download ends.
            DownloadManager.getInstance(context).removeTask(url);
        }
    }

}
