/*
 * Callbacks for a download: a progress update carried as a String, plus success and failure.
 */
package com.caltenex.kjshenqi.interfaces;

public interface DownloadFileListenser {

    void downLoading(String currentProgress);

    void downLoadSuccess();

    void downLoadFailed();
}
