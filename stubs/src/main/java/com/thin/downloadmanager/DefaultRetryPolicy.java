// Stand-in for ThinDownloadManager (com.thin.downloadmanager): only the calls this app makes.
package com.thin.downloadmanager;

public class DefaultRetryPolicy {
    final int timeoutMs = 5000;
    final int maxRetries = 1;
}
