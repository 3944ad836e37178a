// Stand-in for ThinDownloadManager (com.thin.downloadmanager): only the calls this app makes.
package com.thin.downloadmanager;

public interface DownloadStatusListenerV1 {
    void onDownloadComplete(DownloadRequest downloadRequest);
    void onDownloadFailed(DownloadRequest downloadRequest, int errorCode, String errorMessage);
    void onProgress(DownloadRequest downloadRequest, long totalBytes, long downloadedBytes, int progress);
}
