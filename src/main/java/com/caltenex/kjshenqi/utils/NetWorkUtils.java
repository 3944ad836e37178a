/*
 * Posts form parameters to a URL on a shared OkHttp client and reports the raw response text or a
 * failure to a callback; it also checks whether a network is connected and finds the device's IPv4
 * address, while defalutNewRequest only forwards to defalutRequest.
 */
package com.caltenex.kjshenqi.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.caltenex.kjshenqi.interfaces.RequestCallBacks;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Form POSTs to the app API whose answer the caller parses itself. Callbacks come on a network
 * thread.
 */
public class NetWorkUtils {
    /**
     * One client serves every request, so they all share its connection pool and threads.
     */
    private static final OkHttpClient client = new OkHttpClient();

    public static void defalutRequest(String url, Map<String, String> params, final RequestCallBacks requestCallBacks) {
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // Entries with null values are left out of the form; for example {a=1, b=null} posts
            // only a=1.
            if (entry.getValue() != null) {
                body.add(entry.getKey(), entry.getValue());
            }
        }
        Request request = new Request.Builder().url(url).post(body.build()).build();
        // enqueue returns at once; the callback runs later on an OkHttp worker thread, so callers
        // must switch threads before touching views.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                requestCallBacks.faile();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Only a 2xx status with a body counts as success; string() reads the whole body
                // and closes it.
                if (response.isSuccessful() && response.body() != null) {
                    requestCallBacks.success(response.body().string());
                } else {
                    // Closing the unread body releases the connection back to the pool.
                    if (response.body() != null) response.body().close();
                    requestCallBacks.faile();
                }
            }
        });
    }

    public static void defalutNewRequest(Context context, String url, Map<String, String> params, RequestCallBacks requestCallBacks) {
        defalutRequest(url, params, requestCallBacks);
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    // ---- H5GameActivity (and AboutAPPActivity): the device's first non-loopback IPv4 address, "" when none
    public static String localIpAddress() {
        try {
            java.util.Enumeration<java.net.NetworkInterface> interfaces = java.net.NetworkInterface.getNetworkInterfaces();
            while (interfaces != null && interfaces.hasMoreElements()) {
                java.util.Enumeration<java.net.InetAddress> addresses = interfaces.nextElement().getInetAddresses();
                while (addresses.hasMoreElements()) {
                    java.net.InetAddress address = addresses.nextElement();
                    if (!address.isLoopbackAddress() && address instanceof java.net.Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            return "";
        }
        return "";
    }
}
