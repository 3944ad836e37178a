// Stand-in for AppUpdate (com.azhon.appupdate): only the calls this app makes; downloads the APK on a thread and opens the installer.
package com.azhon.appupdate.manager;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;
import com.azhon.appupdate.config.UpdateConfiguration;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadManager {
    private static DownloadManager instance;
    private final Context context;
    private String apkName;
    private String apkUrl;
    private UpdateConfiguration configuration = new UpdateConfiguration();
    private volatile boolean downloading;

    private DownloadManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized DownloadManager getInstance(Context context) {
        if (instance == null) instance = new DownloadManager(context);
        return instance;
    }

    public DownloadManager setApkName(String apkName) { this.apkName = apkName; return this; }
    public DownloadManager setApkUrl(String apkUrl) { this.apkUrl = apkUrl; return this; }
    /**
     * The small icon and the newer-version toast setting are ignored in this stub.
     */
    public DownloadManager setSmallIcon(int smallIcon) { return this; }
    public DownloadManager setShowNewerToast(boolean show) { return this; }
    public DownloadManager setConfiguration(UpdateConfiguration configuration) { this.configuration = configuration; return this; }

    /**
     * The download starts at once on a plain thread, with no update dialog, version comparison or
     * progress notification as in AppUpdate; a second call while one is running, or a missing URL
     * or name, does nothing.
     */
    public void download() {
        if (downloading || apkUrl == null || apkName == null) return;
        downloading = true;
        Handler main = new Handler(Looper.getMainLooper());
        if (configuration.isShowBgdToast()) main.post(() -> Toast.makeText(context, "正在后台下载新版本…", Toast.LENGTH_SHORT).show());
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        File apk = new File(dir, apkName);
        new Thread(() -> {
            try {
                HttpURLConnection conn = (HttpURLConnection) new URL(apkUrl).openConnection();
                try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(apk)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) out.write(buffer, 0, n);
                } finally {
                    conn.disconnect();
                }
                if (configuration.isJumpInstallPage()) main.post(() -> install(apk));
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                downloading = false;
            }
        }).start();
    }

    private void install(File apk) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW)
                    .setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive")
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }
}
