/*
 * A lazily created singleton with helpers for screens: it colours the status bar, broadcasts
 * actions, reads cached effect lists from the greenDAO database, and records user actions by
 * posting forms through NetWorkUtils.defalutRequest. The posts go through send, which ignores both
 * the answer and failures, so callers get no result.
 */
package com.caltenex.kjshenqi.utils;

import android.content.Intent;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.WindowManager;

import com.caltenex.kjshenqi.base.MyApplication;
import com.caltenex.kjshenqi.entity.CacheDataBaseAnimalEntity;
import com.caltenex.kjshenqi.interfaces.RequestCallBacks;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Helpers of the matching screens: the status bar colour and the records of swipes, tacit
 * successes and VIP views sent to the server (fire and forget).
 */
public class PublicFunction {
    private volatile static PublicFunction instance = null;

    private PublicFunction() {
    }

    public static PublicFunction getIstance() {
        // Double-checked locking: the volatile field and the second null check inside the lock
        // make concurrent first calls create only one instance.
        if (instance == null) {
            synchronized (PublicFunction.class) {
                if (instance == null) {
                    instance = new PublicFunction();
                }
            }
        }
        return instance;
    }

    public void setStatusBar(Activity activity, String color) {
        // Below Lollipop the status bar is left as it is; the colour only takes effect with the
        // translucent-status flag cleared and the system-bar-background flag set, hence the two
        // flag changes first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // parseColor takes forms such as "#RRGGBB" or "#AARRGGBB" and throws
            // IllegalArgumentException on any other string.
            activity.getWindow().setStatusBarColor(Color.parseColor(color));
        }
    }

    /**
     * 记录左滑（不喜欢）或右滑（喜欢）了某个用户
     */
    public void addUser(Context context, String type, String uid) {
        Map<String, String> params = new HashMap<>();
        params.put("myuid", String.valueOf(ConfigUtil.getUserInfo().getId()));
        params.put("uid", uid);
        params.put("type", type);
        send(Constant.addUser, params);
    }

    /**
     * 记录默契测试成功及默契值
     */
    public void addUserSuccess(Context context, String type, String uid, String rate) {
        Map<String, String> params = new HashMap<>();
        params.put("myuid", String.valueOf(ConfigUtil.getUserInfo().getId()));
        params.put("uid", uid);
        params.put("type", type);
        params.put("rate", rate);
        send(Constant.addUserSuccess, params);
    }

    /**
     * 记录VIP查看了某个用户的资料
     */
    public void addVipSeeInfo(Context context, String myUid, String uid) {
        Map<String, String> params = new HashMap<>();
        params.put("myuid", myUid);
        params.put("uid", uid);
        send(Constant.addVipSeeInfo, params);
    }

    private void send(String url, Map<String, String> params) {
        // Both callbacks are empty, so the result is dropped and nothing runs on the network
        // thread.
        NetWorkUtils.defalutRequest(url, params, new RequestCallBacks() {
            @Override
            public void success(String string) {
            }

            @Override
            public void faile() {
            }
        });
    }

    public void sendBordCast(Context context, String action) {
        context.sendBroadcast(new Intent(action));
    }

    /** The effect lists cached in greenDAO (PetFragment). */
    public List<CacheDataBaseAnimalEntity> queryCacheDataBaseAnimalEntity() {
        // loadAll returns every cached row, or an empty list when there are none.
        return MyApplication.getDaoInstant().getCacheDataBaseAnimalEntityDao().loadAll();
    }
}
