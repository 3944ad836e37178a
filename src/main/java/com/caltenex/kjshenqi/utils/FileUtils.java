/*
 * Static helpers for local files: a background scan that collects paths of png and jpg images
 * below a folder and hands them to a shared listener, tests of file kind by name ending, a video
 * thumbnail grab, a coarse media type from the extension, creation of fixed folders under the app
 * cache directory, an existence check and recursive directory deletion. The scan listener is a
 * static field set by the two-argument scan overload and used by every later scan, including the
 * nested scans of subfolders.
 */
package com.caltenex.kjshenqi.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.util.Log;

import com.blankj.utilcode.util.LogUtils;
import com.caltenex.kjshenqi.interfaces.ScannerListenser;

import java.io.File;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FileUtils {
    /**
     * Shared by all scans; replaced on each call of the two-argument overload and never cleared.
     */
    private static ScannerListenser scannerListenser;

    /**
     * Each call, including each nested call for a subfolder, starts its own thread with its own
     * list, so the listener is called once per folder scanned and each list holds only the images
     * directly inside that folder.
     */
    public static void simpleScanningCache(final File folder) {
        final ArrayList cacheAnimalEntityList = new ArrayList<>();
        // Matches names with exactly one dot, splitting name and extension: photo.png matches with
        // extension png, while a.b.png and names without a dot do not match and are skipped.
        final Pattern mPattern = Pattern.compile("([^\\.]*)\\.([^\\.]*)");
        new Thread(new Runnable() {
            @Override
            public void run() {
                // list returns null for a folder that does not exist or cannot be read; the loop
                // is then skipped and the listener still receives an empty list.
                String[] files = folder.list();
                if (files != null)
                    for (String file : files) {
                        File file1 = new File(folder, file);
                        if (file1.isDirectory()) {
                            simpleScanningCache(file1);
                        } else {

                            Matcher matcher = mPattern.matcher(file);
                            if (matcher.matches()) {
                                String name = matcher.group(1);
                                String type = matcher.group(2);
                                String path = file1.getAbsolutePath();
                                if (FileUtils.isPhoto(type)) {
                                    cacheAnimalEntityList.add(path);
                                }
                            }
                        }
                    }
                if (scannerListenser != null) {
                    scannerListenser.scannerSuccess(cacheAnimalEntityList);
                }
            }
        }).start();
    }

    public static void simpleScanningCache(File path, ScannerListenser listenser) {
        scannerListenser = listenser;
        simpleScanningCache(path);
    }

    //  判断是否为图片文件
    public static boolean isPhoto(String fileName) {
        // Tests only the ending, so it accepts a full file name or a bare extension, ignoring
        // case; null gives false.
        if (fileName == null)
            return false;
        String name = fileName.toLowerCase();
        if (name.endsWith("png") || name.endsWith("jpg")) {
            return true;
        }
        return false;
    }

    //  判断是否为视频文件
    public static boolean isVideo(String fileName) {
        // Same ending test as isPhoto, here for mp4 and 3gp.
        if (fileName == null)
            return false;
        String name = fileName.toLowerCase();
        if (name.endsWith("mp4") || name.endsWith("3gp")) {
            return true;
        }
        return false;
    }

    // 获取视频的缩略图
    public static Bitmap getVideoThumbnail(String videoPath) {

        // Returns null when setting the source or grabbing a frame throws, since those exceptions
        // are only logged; the retriever is released in every case.
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        Bitmap bitmap = null;
        try {
            retriever.setDataSource(videoPath);
            bitmap = retriever.getFrameAtTime();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            try {
                retriever.release();
            } catch (RuntimeException | java.io.IOException e) {
                e.printStackTrace();
            }
        }

        return bitmap;
    }

    /**
     * Returns one of audio, video, image or *, chosen from the lower-cased text after the last
     * dot.
     */
    public static String getMIMEType(File file) {
        String type = "";
        String name = file.getName();
        // With no dot, lastIndexOf gives -1 and the whole lower-cased name becomes the extension,
        // so a name like README falls through to *.
        String end = name.substring(name.lastIndexOf(".") + 1, name.length()).toLowerCase();
        if (end.equals("m4a") || end.equals("mp3") || end.equals("wav")) {
            type = "audio";
        } else if (end.equals("mp4") || end.equals("3gp") || end.equals("wmv") || end.equals("ts")
                || end.equals("rmvb") || end.equals("mov") || end.equals("m4v") || end.equals("avi") || end.equals("m3u8")
                || end.equals("3gpp") || end.equals("mkv") || end.equals("flv") || end.equals("divx") || end.equals("f4v")
                || end.equals("rm") || end.equals("asf") || end.equals("ram") || end.equals("mpg") || end.equals("v8")
                || end.equals("swf") || end.equals("m2v") || end.equals("asx") || end.equals("ra") || end.equals("ndivx")
                || end.equals("xvid")) {
            type = "video";
        } else if (end.equals("jpg") || end.equals("png") || end.equals("jpeg") || end.equals("bmp") || end.equals("gif")) {
            type = "image";
        } else {
            type = "*";
        }

        return type;
    }

    /**
     * Each creator below makes its folder, with any missing parents, only when it is absent, and
     * logs any error instead of rethrowing it.
     */
    public static void creatCacheFolder(Context mContext) {
        try {
            File f = new File(mContext.getCacheDir().getPath() + "/animal");
            if (!f.exists()) {
                f.mkdirs();
                LogUtils.d("目录", "创建成功");
            }
        } catch (Exception e) {
            LogUtils.d("创建缓存目录", e.toString());
        }
    }

    public static void creatAudioFolder(Context mContext) {
        try {
            File f = new File(mContext.getCacheDir().getPath() + "/audio/");
            if (!f.exists()) {
                f.mkdirs();
                LogUtils.d("目录", "创建成功音频");
            }
        } catch (Exception e) {
            LogUtils.d("创建缓存目录", e.toString());
        }
    }

    public static void creatCacheFolderZip(Context mContext) {
        try {
            File f = new File(mContext.getCacheDir().getPath() + "/animalzip/");
            if (!f.exists()) {
                f.mkdirs();
                LogUtils.d("目录zip", "创建成功");
            }
        } catch (Exception e) {
            LogUtils.d("创建缓存zip目录", e.toString());
        }
    }

    /**
     * Same as the cache-folder creators but for any path the caller gives.
     */
    public static void creatCacheFolder(String url) {
        try {
            File f = new File(url);
            if (!f.exists()) {
                f.mkdirs();
                LogUtils.d("目录zip", "创建成功");
            }
        } catch (Exception e) {
            Log.e("创建缓存zip目录", e.toString());
        }
    }

    /**
     * Exceptions while building or checking the file, such as a null path, come back as false.
     */
    public static Boolean isExists(String url) {
        try {
            File f = new File(url);
            return f.exists();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Same recursive deletion as in DownLoadFileUtils; a path that is not an existing directory is
     * left untouched.
     */
    public static void deleteDir(final String filePath) {
        File rootFile = new File(filePath);
        deleteDirWihtFile(rootFile);//递归
    }

    /**
     * 递归删除
     */
    public static void deleteDirWihtFile(File dir) {
        // Files go first, subfolders recurse, then the emptied folder is removed; failed deletes
        // are not reported.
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
}
