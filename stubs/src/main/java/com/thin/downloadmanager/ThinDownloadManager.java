// Stand-in for ThinDownloadManager (com.thin.downloadmanager): only the calls this app makes.
package com.thin.downloadmanager;

import android.os.Handler;
import android.os.Looper;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public class ThinDownloadManager {
    public static final int STATUS_NOT_FOUND = 64;
    private static final int STATUS_RUNNING = 8;
    private final Map<Integer, DownloadRequest> active = new ConcurrentHashMap<>();
    private final AtomicInteger nextId = new AtomicInteger();
    private final ExecutorService executor = Executors.newFixedThreadPool(3);
    private final Handler main = new Handler(Looper.getMainLooper());

    public int add(DownloadRequest request) {
        request.downloadId = nextId.incrementAndGet();
        active.put(request.downloadId, request);
        executor.execute(() -> run(request));
        return request.downloadId;
    }

    /**
     * Only running (8) or not found (64) comes back here, never the library's pending, connecting
     * or other states.
     */
    public int query(int downloadId) {
        return active.containsKey(downloadId) ? STATUS_RUNNING : STATUS_NOT_FOUND;
    }

    public void cancelAll() {
        for (DownloadRequest request : active.values()) request.cancelled = true;
        active.clear();
    }

    private void run(DownloadRequest request) {
        int attempts = request.retryPolicy.maxRetries + 1;
        for (int attempt = 1; ; attempt++) {
            try {
                download(request);
                finish(request, () -> request.listener.onDownloadComplete(request));
                return;
            } catch (HttpError e) {
                finish(request, () -> request.listener.onDownloadFailed(request, e.code, "HTTP " + e.code));
                return;
            } catch (IOException | RuntimeException e) {
                if (attempt >= attempts || request.cancelled) {
                    finish(request, () -> request.listener.onDownloadFailed(request, 1004, String.valueOf(e.getMessage())));
                    return;
                }
            }
        }
    }

    private void download(DownloadRequest request) throws IOException {
        URL url = new URL(request.uri.toString());
        HttpURLConnection conn;
        for (int redirects = 0; ; redirects++) {
            conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(request.retryPolicy.timeoutMs);
            conn.setReadTimeout(request.retryPolicy.timeoutMs);
            int code = conn.getResponseCode();
            if (code / 100 == 3 && redirects < 5 && conn.getHeaderField("Location") != null) {
                url = new URL(url, conn.getHeaderField("Location"));
                conn.disconnect();
                continue;
            }
            if (code / 100 != 2) throw new HttpError(code);
            break;
        }
        long total = conn.getContentLengthLong();
        File out = new File(request.destinationUri.getPath());
        File parent = out.getParentFile();
        if (parent != null) parent.mkdirs();
        long done = 0;
        int lastPercent = -1;
        try (InputStream in = conn.getInputStream(); OutputStream os = new FileOutputStream(out)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                if (request.cancelled) throw new IOException("Download cancelled");
                os.write(buffer, 0, n);
                done += n;
                int percent = total > 0 ? (int) (done * 100 / total) : 0;
                if (percent != lastPercent) {
                    lastPercent = percent;
                    final long downloaded = done;
                    main.post(() -> {
                        if (!request.cancelled && request.listener != null)
                            request.listener.onProgress(request, total, downloaded, percent);
                    });
                }
            }
        } finally {
            conn.disconnect();
        }
    }

    private void finish(DownloadRequest request, Runnable callback) {
        main.post(() -> {
            active.remove(request.downloadId);
            if (!request.cancelled && request.listener != null) callback.run();
        });
    }

    private static class HttpError extends IOException {
        final int code;

        HttpError(int code) {
            super("HTTP " + code);
            this.code = code;
        }
    }
}
