// Stand-in for ThinDownloadManager (com.thin.downloadmanager): only the calls this app makes.
package com.thin.downloadmanager;

import android.net.Uri;

public class DownloadRequest {
    /**
     * Only LOW exists here; the library's enum also has HIGH and IMMEDIATE.
     */
    public enum Priority { LOW }

    final Uri uri;
    Uri destinationUri;
    Priority priority;
    DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy();
    Object downloadContext;
    DownloadStatusListenerV1 listener;
    int downloadId;
    volatile boolean cancelled;

    public DownloadRequest(Uri uri) {
        this.uri = uri;
    }

    public DownloadRequest setDestinationURI(Uri destinationUri) { this.destinationUri = destinationUri; return this; }
    public DownloadRequest setPriority(Priority priority) { this.priority = priority; return this; }
    public DownloadRequest setRetryPolicy(DefaultRetryPolicy retryPolicy) { this.retryPolicy = retryPolicy; return this; }
    public DownloadRequest setDownloadContext(Object downloadContext) { this.downloadContext = downloadContext; return this; }
    public DownloadRequest setStatusListener(DownloadStatusListenerV1 listener) { this.listener = listener; return this; }

    public int getDownloadId() {
        return downloadId;
    }
}
