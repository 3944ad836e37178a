// Stand-in for the Umeng share SDK (com.umeng.socialize): only the calls this app makes.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private final Activity activity;
    private SHARE_MEDIA platform;
    private String text;
    private Object media;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) { this.platform = platform; return this; }
    public ShareAction withText(String text) { this.text = text; return this; }
    public ShareAction withMedia(UMImage image) { this.media = image; return this; }
    public ShareAction withMedia(UMWeb web) { this.media = web; return this; }
    public ShareAction setCallback(UMShareListener listener) { this.listener = listener; return this; }

    /**
     * Any platform goes to Android's share chooser, and onResult fires once the chooser opens;
     * Umeng's SDK shares to that platform itself and reports the real outcome.
     */
    public void share() {
        if (listener != null) listener.onStart(platform);
        StringBuilder body = new StringBuilder();
        if (text != null) body.append(text);
        String mediaText = media == null ? "" : media.toString();
        if (!mediaText.isEmpty()) body.append(body.length() > 0 ? "\n" : "").append(mediaText);
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, body.toString());
        try {
            activity.startActivity(Intent.createChooser(send, null));
        } catch (RuntimeException e) {
            if (listener != null) listener.onError(platform, e);
            return;
        }
        if (listener != null) new Handler(Looper.getMainLooper()).post(() -> listener.onResult(platform));
    }
}
