/*
 * Confirm and cancel callbacks that DownloadNoticeDialog and NoPermissionDialog fire from their
 * two buttons.
 */
package com.caltenex.kjshenqi.interfaces;

public interface DownloadDialogListenser {

    void download();

    void cancelDownload();
}
