/*
 * Downloads one zip from a URL to a path derived from its name, unpacks it into a target folder
 * and reports the outcome to whichever of two listener types was passed in. downLoadPet clears any
 * earlier zip and unpacked folder, then queues a request on the shared download manager with the
 * inner status listener attached. That listener matches progress against the stored download id,
 * unzips on a new background thread once the download finishes, and forwards success, failure and
 * progress. The zip path, unpack path and download id are instance fields shared between the start
 * call and the callbacks, so one instance follows one download at a time.
 */
package com.caltenex.kjshenqi.utils;

import android.content.Context;
import android.net.Uri;

import com.blankj.utilcode.util.LogUtils;
import com.caltenex.kjshenqi.interfaces.DownloadFileListenser;
import com.caltenex.kjshenqi.interfaces.DownloadFileListener2;
import com.thin.downloadmanager.DownloadRequest;
import com.thin.downloadmanager.DownloadStatusListenerV1;

import java.io.File;

/**
 * 使用文件下载工具
 */
public class DownLoadFileUtils {
    /**
     * Id returned when the request was queued; onProgress compares each event against it, and it
     * stays at its int default of zero until a request is added.
     */
    private int downloadId1;
    /**
     * Filled in by downLoadPet; the completion callback reads it to find the file to unpack.
     */
    private String zipPath = "";//压缩包地址
    private String unZipPath = "";//解压路径
    private MyDownloadDownloadStatusListenerV1 myDownloadStatusListener =
            new MyDownloadDownloadStatusListenerV1();
    private DownloadFileListenser downloadFileListener;
    private DownloadFileListener2 downloadFileListener2;
    protected Context mContext;
    private String zipName = "1";
    private String zipUrl = "";
    /**
     * Each of the two listener-typed constructors sets only its own listener and leaves the other
     * null, which is why every callback checks both. The unpack folder defaults to the
     * pet-resources path for the given name.
     */
    public DownLoadFileUtils(String zipName,String url,Context context,DownloadFileListener2 downloadFileListener){
        mContext = context;
        this.zipName = zipName;
        this.zipUrl = url;
        unZipPath = Constants.INSTANCE.getPetImagesResourcesPath(zipName);
        this.downloadFileListener2 = downloadFileListener;
        LogUtils.d(zipName,url,unZipPath);
    }

    public DownLoadFileUtils(String zipName,String url,Context context,DownloadFileListenser downloadFileListener){
        mContext = context;
        this.zipName = zipName;
        this.zipUrl = url;
        unZipPath = Constants.INSTANCE.getPetImagesResourcesPath(zipName);
        this.downloadFileListener = downloadFileListener;
        LogUtils.d(zipName,url,unZipPath);
    }

    // the old effect page (PetFragment): an effect's zip, unpacked into the given folder
    public DownLoadFileUtils(String zipName,String url,String unZipPath,Context context,DownloadFileListenser downloadFileListener){
        // Runs the listener constructor first, then replaces the default unpack folder it computed
        // with the one the caller gave.
        this(zipName,url,context,downloadFileListener);
        this.unZipPath = unZipPath;
    }

    public void downLoadAPP(){
        downLoadPet();
    }

    public void downLoadPet(){
        zipPath = Constants.INSTANCE.getPetZipPath(zipName);
        try {
            // Removing the old zip and the old unpacked folder first keeps a new download from
            // mixing with files left by an earlier run.
            if (com.blankj.utilcode.util.FileUtils.isFileExists(zipPath))
                com.blankj.utilcode.util.FileUtils.delete(zipPath);
            if (com.blankj.utilcode.util.FileUtils.isFileExists(unZipPath))
                com.blankj.utilcode.util.FileUtils.delete(unZipPath);
            // A new request is queued only when the manager's status query for the stored id
            // returns 64; otherwise nothing new is added.
            if (MyAPPDownloadManager.INSTANCE.getDownloadManager().query(downloadId1) == 64) {
                Uri downloadUri = Uri.parse(zipUrl);
                Uri destinationUri = Uri.parse(zipPath);

                DownloadRequest downloadRequest = new DownloadRequest(downloadUri)
                        .setDestinationURI(destinationUri)
                        .setPriority(DownloadRequest.Priority.LOW);
                MyAPPDownloadManager.getIstance();
                downloadRequest = downloadRequest.setRetryPolicy(MyAPPDownloadManager.INSTANCE.getRetryPolicy())
                        .setDownloadContext("Download")
                        .setStatusListener(myDownloadStatusListener);
                // The returned id replaces the stored one, so later progress events are matched
                // against this request.
                downloadId1 = MyAPPDownloadManager.INSTANCE.getDownloadManager().add(downloadRequest);
            }
            MyAPPDownloadManager.INSTANCE.getDownloadManager().query(downloadId1);
        } catch (Exception e) {
            // Any exception while setting up the request shows a toast and reports failure to
            // whichever listener is set.
            e.printStackTrace();
            MyToast.showToast("初始化下载失败");
            if (downloadFileListener2 != null) {
                downloadFileListener2.downLoadFailed();
            }
            if (downloadFileListener != null) {
                downloadFileListener.downLoadFailed();
            }
        }
    }

    /**
     * 下载监听器V1
     */
    class MyDownloadDownloadStatusListenerV1 implements DownloadStatusListenerV1 {
        @Override
        public void onDownloadComplete(DownloadRequest downloadRequest) {
            //下载完成
            new Thread(() -> {
                // Unpacking runs on its own new thread, so both the success and the failure
                // callbacks from here are called on that thread.
                try {
                    File zipFile = new File(zipPath);
                    // The target folder is created if it is missing before the archive is
                    // extracted into it.
                    com.blankj.utilcode.util.FileUtils.createOrExistsDir(unZipPath);
                    com.blankj.utilcode.util.ZipUtils.unzipFile(zipFile, new File(unZipPath));
                    if (downloadFileListener2 != null) {
                        downloadFileListener2.downLoadSuccess();
                    }
                    if (downloadFileListener != null) {
                        downloadFileListener.downLoadSuccess();//解压成功
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A failed unpack removes the partly filled folder so the next attempt starts
                    // from nothing, then reports failure.
                    File file = new File(unZipPath);
                    if (file.exists()) {
                        deleteDir(unZipPath);//删除目录
                    }
                    if (downloadFileListener2 != null) {
                        downloadFileListener2.downLoadFailed();
                    }
                    if (downloadFileListener != null) {
                        downloadFileListener.downLoadFailed();//解压失败
                    }
                }
            }).start();
        }

        /**
         * The error code and message are dropped; listeners only learn that the download failed.
         */
        @Override
        public void onDownloadFailed(DownloadRequest downloadRequest, int errorCode, String errorMessage) {
            //下载失败
            if (downloadFileListener2 != null) {
                downloadFileListener2.downLoadFailed();
            }
            if (downloadFileListener != null) {
                downloadFileListener.downLoadFailed();
            }
        }

        /**
         * Events for other download ids are ignored. The second listener type gets the raw
         * percentage, the first a text such as 0.8/2.0MB built by getBytesDownloaded.
         */
        @Override
        public void onProgress(DownloadRequest downloadRequest, long totalBytes, long downloadedBytes, int progress) {
            //下载进度更新
            if (downloadRequest.getDownloadId() == downloadId1) {
                if (downloadFileListener2 != null) {
                    downloadFileListener2.downLoading(progress);
                }
                if (downloadFileListener != null) {
                    downloadFileListener.downLoading(getBytesDownloaded(progress, totalBytes));
                }
            }
        }
    }

    /**
     * Deletes the directory at the given path and everything below it; a path that is not an
     * existing directory is left alone.
     */
    public static void deleteDir(final String filePath) {
        File rootFile = new File(filePath);
        deleteDirWihtFile(rootFile);//递归
    }

    /**
     * 递归删除
     */
    public static void deleteDirWihtFile(File dir) {
        // Files are deleted directly and subfolders recursively, so the folder is empty when it is
        // deleted itself; the result of each delete is not checked.
        if (dir == null || !dir.exists() || !dir.isDirectory())
            return;
        // 删除所有文件
        for (File file : dir.listFiles()) {
            if (file.isFile()) {
                file.delete();
            } else if (file.isDirectory()) {
                deleteDirWihtFile(file); // 递规的方式删除文件夹
            }
        }
        //删除目录本身
        dir.delete();
    }

    /**
     * Estimates bytes done as the progress percent of totalBytes and picks units from the total,
     * in steps of 1000: 40% of 2,000,000 gives 800,000 and 0.8/2.0MB, 10% of 5,000 gives
     * 0.5/5.0Kb, and totals under 1000 print raw counts such as 50/100.
     */
    private String getBytesDownloaded(int progress, long totalBytes) {
        //Greater than 1 MB
        long bytesCompleted = (progress * totalBytes) / 100;
        if (totalBytes >= 1000000) {
            return (String.format("%.1f", (float) bytesCompleted / 1000000) + "/" + String.format("%.1f", (float) totalBytes / 1000000)) + "MB";
        }
        if (totalBytes >= 1000) {
            return (String.format("%.1f", (float) bytesCompleted / 1000) + "/" + String.format("%.1f", (float) totalBytes / 1000)) + "Kb";

        } else {
            return ("" + bytesCompleted) + "/" + ("" + totalBytes);
        }
    }
}
