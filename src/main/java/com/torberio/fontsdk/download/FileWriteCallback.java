/*
 * Writes an HTTP response stream to the owning DownloadThread's savePath and reports through that
 * thread's Handler. A missing path is replaced by one in the external storage Download folder,
 * named from the url, and the parent folders are created. Bytes are gathered in memory and written
 * out about every 160 KB; each write updates downloadedSize and sends code 4. At the end the rest
 * is written, and code 2 with the path is sent if enough bytes arrived. Errors send code 3 with
 * the exception.
 */
package com.torberio.fontsdk.download;

import android.os.Environment;
import android.os.Message;

import com.torberio.common.util.DeviceUtils;
import com.torberio.fontsdk.SdkConfig;
import com.torberio.fontsdk.http.StreamCallback;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

final class FileWriteCallback implements StreamCallback {

    private DownloadThread downloadThread;

    FileWriteCallback(DownloadThread downloadThread) {
        this.downloadThread = downloadThread;
    }

    @Override
    public final void onStream(InputStream instream, long contentLength) {
        try {
            if (downloadThread.savePath == null || "".equals(downloadThread.savePath)) {
                downloadThread.savePath = Environment.getExternalStorageDirectory() + "/Download/"
                        + DeviceUtils.getFileName(downloadThread.url);
            }
            // Cuts at the last slash, so "/a/b/c.ttf" gives "/a/b"; a path with no slash throws
            // here and lands in the catch below.
            String pathStr = downloadThread.savePath.substring(0,
                    downloadThread.savePath.lastIndexOf("/"));
            File path = new File(pathStr);
            if (!path.exists()) {
                path.mkdirs();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Message msg = new Message();
            msg.what = 3;
            msg.obj = e;
            downloadThread.handler.sendMessage(msg);
        }
        // Reached even after the catch above has sent code 3, so the write below is still tried on
        // the same path.
        downloadThread.totalSize = contentLength;
        if (instream != null) {
            byte[] buffer = new byte[SdkConfig.BUFFER_SIZE];
            RandomAccessFile oSavedFile = null;
            ByteArrayOutputStream baos = null;
            try {
                oSavedFile = new RandomAccessFile(downloadThread.savePath, "rwd");
                // Truncates any earlier file so its old tail bytes don't remain past the new
                // content.
                oSavedFile.setLength(0);
                int readsize = 0;
                long size = 0; // 自上次写入文件后累计的数据
                long count = 0; // 记录总共读取的数据
                baos = new ByteArrayOutputStream();
                while ((readsize = instream.read(buffer, 0, SdkConfig.BUFFER_SIZE)) != -1) {
                    baos.write(buffer, 0, readsize);
                    count = count + readsize;
                    size = size + readsize;
                    // Flushes once at least 163840 bytes are buffered; with 65536-byte reads, the
                    // third read brings size to 196608 and all of it is written at once.
                    if (size >= 1024 * 160) {
                        oSavedFile.write(baos.toByteArray());
                        baos.reset();
                        size = 0;// 重置size的值
                        downloadThread.downloadedSize = count;
                        Message msg = new Message();
                        msg.what = 4;
                        // Carries no obj; the byte count is only on the thread's downloadedSize,
                        // which moves at each flush, not on every read.
                        downloadThread.handler.sendEmptyMessage(4);
                    }
                }
                // Writes whatever is left below the threshold; completion needs count to reach
                // contentLength, so a short stream sends no code 2, and a negative contentLength
                // passes at any count.
                oSavedFile.write(baos.toByteArray());
                // 通知下载完成
                if (count >= contentLength) {
                    Message msg = new Message();
                    msg.what = 2;
                    msg.obj = downloadThread.savePath;
                    downloadThread.handler.sendMessage(msg);
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                Message msg = new Message();
                msg.what = 3;
                msg.obj = e;
                downloadThread.handler.sendMessage(msg);
            } catch (IOException e1) {
                Message msg = new Message();
                msg.what = 3;
                msg.obj = e1;
                downloadThread.handler.sendMessage(msg);
                e1.printStackTrace();
            } finally {
                try {
                    if (oSavedFile != null) {
                        oSavedFile.close();
                    }
                    if (baos != null) {
                        baos.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                buffer = null;
            }
        }

    }

}
