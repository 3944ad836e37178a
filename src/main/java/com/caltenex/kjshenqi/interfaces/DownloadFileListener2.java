/*
 * Callback through which a downloader reports percent progress and its end.
 */
package com.caltenex.kjshenqi.interfaces;

/**
 * 下载进度（百分比）、成功与失败（DownLoadFileUtils）
 */
public interface DownloadFileListener2 {
    void downLoading(int progress);

    void downLoadSuccess();

    void downLoadFailed();
}
