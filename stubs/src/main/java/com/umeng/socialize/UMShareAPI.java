// Stand-in for the Umeng share SDK (com.umeng.socialize): only the calls this app makes.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import com.umeng.socialize.bean.SHARE_MEDIA;
import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * Third-party sign-in: no WeChat or QQ here, so it answers with a stand-in account of that
     * platform (the same one each time), as the SDK's user-info map (uid, openid, name, gender,
     * iconurl).
     */
    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        Map<String, String> info = new HashMap<>();
        String id = "standin-" + platform.name().toLowerCase() + "-openid";
        info.put("uid", id);
        info.put("openid", id);
        info.put("name", platform == SHARE_MEDIA.QQ ? "QQ用户" : "微信用户");
        info.put("gender", "男");
        // a picture the API stand-in serves (its res/, at the app's api.url)
        info.put("iconurl", System.getProperty("api.url", "http://cdn.example/") + "res/head/" + platform.name().toLowerCase() + ".png");
        new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(platform, 2, info));
    }
}
