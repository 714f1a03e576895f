/*
 * Receives per-id download completion, progress and failure notifications.
 */
package com.yy.only.utils;

public interface DownloadCallback {
    void onComplete(int id);

    void onProgress(int id, int total);

    void onError(int id);
}
