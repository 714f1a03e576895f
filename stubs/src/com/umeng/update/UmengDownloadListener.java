// Stand-in for the update SDK's UmengDownloadListener (com.umeng.update), written from this app's
// callers: progress of the download of a new version.
package com.umeng.update;

public interface UmengDownloadListener {

    void OnDownloadStart();

    void OnDownloadUpdate(int progress);

    void OnDownloadEnd(int status, String file);
}
