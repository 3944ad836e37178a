/*
 * Wraps UMeng sharing. One shared instance shows the platform picker dialog and starts image or
 * web-page shares, delivering results to the UMShareListener the caller passes. showSharedDialog
 * remembers the dialog it created so that closesharedAppDialog can dismiss it later.
 */
package com.caltenex.kjshenqi.share.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.WindowManager;

import com.blankj.utilcode.util.LogUtils;
import com.caltenex.kjshenqi.R;
import com.caltenex.kjshenqi.share.SharedAppDialog;
import com.caltenex.kjshenqi.share.interfaces.Shared_dialog_listener;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class UmSharedUtils {
    /**
     * Single lazily created instance, guarded by double-checked locking on this volatile field.
     */
    private static volatile UmSharedUtils dialogUtils;
    /**
     * Holds the application context from the most recent showSharedDialog call.
     */
    static Context context;
    private SharedAppDialog sharedAppDialog;

    private UmSharedUtils() {
    }

    public static UmSharedUtils getInstace() {
        if (dialogUtils == null) {
            synchronized (UmSharedUtils.class) {
                if (dialogUtils == null) {
                    dialogUtils = new UmSharedUtils();
                }
            }
        }
        return dialogUtils;
    }

    public void showSharedDialog(Context context2, Shared_dialog_listener shared_dialog_listener) {
        context = context2.getApplicationContext();
        // context2 itself, not the application context, builds the dialog because a dialog window
        // needs an Activity's window token. Each call creates a new dialog and replaces the stored
        // reference; a dialog still showing from an earlier call is not dismissed here.
        sharedAppDialog = new SharedAppDialog(context2, R.style.Dialog, shared_dialog_listener);
        WindowManager.LayoutParams layoutParams = sharedAppDialog.getWindow().getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        sharedAppDialog.getWindow().setAttributes(layoutParams);
        sharedAppDialog.setCancelable(true);
        sharedAppDialog.show();
    }

    public void closesharedAppDialog() {
        try {
            if (sharedAppDialog != null) {
                sharedAppDialog.dismiss();
            }
            // The reference is cleared whether or not dismiss succeeds, so a later call never
            // retries the same dialog.
            sharedAppDialog = null;
        } catch (Exception e) {
            sharedAppDialog = null;
        }
    }


    public static void initUmShared(Context context2) {
    }

    //  ----------------------------  分  享  -------------------------

    /**
     * 分享图片
     *
     * @param thumb    要分享的图片
     * @param platform 分享平台：QQ/WX/SINA
     */
    public void sharePhoto(Activity act, Bitmap thumb, SHARE_MEDIA platform,UMShareListener umShareListener) {
        // Unlike shareWeb, failures here are not caught and reach the caller directly.
        UMImage image = new UMImage(act, thumb);

        new ShareAction(act).setPlatform(platform)//传入平台
                .setCallback(umShareListener)//设置回调
                .withMedia(image)
                .share();
    }

    /**
     * 分享web页面
     *
     * @param url       页面地址
     * @param thumbURl  缩略图URL
     * @param title     标题
     * @param des       描述
     * @param platform  平台：QQ/QQZone/WX/WXCircle
     */
    public void shareWeb(Activity act, String url, String thumbURl, String title, String des, SHARE_MEDIA platform,UMShareListener umShareListener) {
        // Exceptions while building or starting the share are printed and passed to
        // umShareListener.onError.
        try {
            // UMeng loads the thumbnail from thumbURl, while url is the page the share links to.
            UMImage image = new UMImage(act, thumbURl);
            UMWeb web = new UMWeb(url);
            web.setTitle(title);//标题
            web.setThumb(image);  //缩略图
            web.setDescription(des);//描述
            new ShareAction(act).setPlatform(platform)//传入平台
                    .setCallback(umShareListener)//设置回调
                    .withMedia(web)
                    .share();
            LogUtils.d("测试","shareWeb执行--");
        } catch (Exception e) {
            e.printStackTrace();
            if (umShareListener != null) {
                umShareListener.onError(platform, e);
            }
        }
    }
}
