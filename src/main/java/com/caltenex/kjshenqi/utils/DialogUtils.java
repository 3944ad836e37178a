/*
 * Keeps one shared instance that holds at most one loading, downloading, download-notice,
 * no-permission, preview and pay dialog at a time. Each show method closes the held dialog of its
 * kind before it creates and shows a new one, and each close method dismisses the held dialog if
 * there is one and clears the field. The rating and share-notice dialogs are only shown, not held.
 * Progress text reaches the downloading dialog only while it is showing, so showDownLoadingDialog
 * has to come first.
 */
package com.caltenex.kjshenqi.utils;

import com.caltenex.kjshenqi.interfaces.PayCatInfoListener;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.caltenex.kjshenqi.R;
import com.caltenex.kjshenqi.dialog.CpaDownLoadProgressDialog;
import com.caltenex.kjshenqi.dialog.LoadingDialog;
import com.caltenex.kjshenqi.interfaces.DefalutListenser;
import com.caltenex.kjshenqi.interfaces.DownloadDialogListenser;
import com.caltenex.kjshenqi.view.DownLoadingDialog;
import com.caltenex.kjshenqi.view.DownloadNoticeDialog;
import com.caltenex.kjshenqi.view.NoPermissionDialog;
import com.caltenex.kjshenqi.view.dialog.ScoreMarketDialog;

/**
 * Opens and closes the app's shared dialogs, one of each kind at a time.
 */
public class DialogUtils {
    private Dialog payUserInfoDialog;
    /**
     * Created with the class, so getInstance and getIstance both return this same object without
     * locking.
     */
    private static final DialogUtils instance = new DialogUtils();

    private LoadingDialog loadingDialog;
    private DownLoadingDialog downLoadingDialog;
    private DownloadNoticeDialog downloadNoticeDialog;
    private NoPermissionDialog noPermissionDialog;
    private Dialog previewItemDialog;

    public static DialogUtils getInstance() {
        return instance;
    }

    // the old effect page (PetFragment) calls it by this name
    public static DialogUtils getIstance() {
        return instance;
    }

    public void showLoadingDialog(Context context) {
        // Closing first keeps a second call from leaving the earlier dialog on screen with no
        // reference left to dismiss it.
        closeLoadingDialog();
        loadingDialog = new LoadingDialog(context);
        loadingDialog.show();
    }

    public void closeLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            // The catch keeps a failing dismiss from escaping, and the field is cleared below
            // whether or not dismiss ran.
            try {
                loadingDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        loadingDialog = null;
    }

    /** A dialog shown full width at the centre. */
    public static void setDialogWindowAttr(Dialog dialog) {
        Window window = dialog.getWindow();
        // With no window there is nothing to size, so the dialog keeps its own layout.
        if (window == null) return;
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        // Full width, but only as tall as its content.
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    /** The download progress of an advertised app (CpaDialog shows and updates it). */
    public CpaDownLoadProgressDialog getCpaDownloadDialog(Context context) {
        // Not held here: each call makes a fresh dialog, and the caller shows and dismisses it
        // itself.
        return new CpaDownLoadProgressDialog(context);
    }

    /** Asks for the overlay permission; "go" opens the system setting. */
    public void showNoPermissionDialog(Context context) {
        closeNoPermissionDialog();
        noPermissionDialog = new NoPermissionDialog(context, R.style.Dialog, new DownloadDialogListenser() {
            @Override
            public void download() {
                // Dismissed first, so the dialog is not still open when the user comes back from
                // the overlay setting.
                closeNoPermissionDialog();
                ezy.assist.compat.SettingsCompat.manageDrawOverlays(context);
            }

            @Override
            public void cancelDownload() {
                closeNoPermissionDialog();
            }
        });
        noPermissionDialog.show();
    }

    public void closeNoPermissionDialog() {
        if (noPermissionDialog != null && noPermissionDialog.isShowing()) noPermissionDialog.dismiss();
        noPermissionDialog = null;
    }

    public void showDownloadNoticeDialog(Context context, DownloadDialogListenser listener) {
        closeDownloadNoticeDialog();
        downloadNoticeDialog = new DownloadNoticeDialog(context, R.style.Dialog, listener);
        downloadNoticeDialog.show();
    }

    public void closeDownloadNoticeDialog() {
        if (downloadNoticeDialog != null && downloadNoticeDialog.isShowing()) downloadNoticeDialog.dismiss();
        downloadNoticeDialog = null;
    }

    public void showDownLoadingDialog(Context context) {
        closeDownLoadingDialog();
        downLoadingDialog = new DownLoadingDialog(context, R.style.Dialog);
        // Not cancelable, so back and outside taps do not close it; closeDownLoadingDialog
        // dismisses it.
        downLoadingDialog.setCancelable(false);
        downLoadingDialog.show();
    }

    public void closeDownLoadingDialog() {
        if (downLoadingDialog != null && downLoadingDialog.isShowing()) downLoadingDialog.dismiss();
        downLoadingDialog = null;
    }

    public void setDownloadProgress(String progress) {
        // Ignored while no downloading dialog is showing, for example before it is shown or after
        // it is closed.
        if (downLoadingDialog != null && downLoadingDialog.isShowing()) downLoadingDialog.setProgressContent(progress);
    }

    /** The preview of an effect (PetFragment): its picture and the start or stop button. */
    public void showPreviewItemDialog(Activity activity, int picId, com.caltenex.kjshenqi.interfaces.PreviewListenser listener, int position) {
        closePreviewItemDialog();
        previewItemDialog = new com.caltenex.kjshenqi.view.PreviewItemDialog(activity, R.style.Dialog, position, picId, listener);
        previewItemDialog.show();
    }

    public void closePreviewItemDialog() {
        if (previewItemDialog != null && previewItemDialog.isShowing()) previewItemDialog.dismiss();
        previewItemDialog = null;
    }

    /** Asks for a rating in the app market. */
    public void showScoreMarketDialog(Activity activity, DefalutListenser listener) {
        // Not held in a field, so this class has no way to close it later.
        new ScoreMarketDialog(activity, listener).show();
    }

    /** Asks to share the app first (an effect locked by sharing; StartDingZhiActivity). */
    public void showShareNoticeDialog(Activity activity, com.caltenex.kjshenqi.interfaces.ShareNoticeListener listener) {
        new com.caltenex.kjshenqi.dialog.ShareNoticeDialog(activity, listener).show();
    }

    /**
     * 付费查看用户资料：开通VIP（10元）或单次（2元）
     */
    public void showPayUserInfoDialog(Context context, final PayCatInfoListener payCatInfoListener, final long avatarUserId) {
        closePayUserInfoDialog();
        payUserInfoDialog = new Dialog(context, R.style.Dialog);
        payUserInfoDialog.setContentView(R.layout.dialog_pay_user_info);
        // VIP passes true with 10 and a single view passes false with 2, both with the id of the
        // user whose details are asked for.
        payUserInfoDialog.findViewById(R.id.btn_pay_vip).setOnClickListener(v -> payCatInfoListener.goPay(true, 10, avatarUserId));
        payUserInfoDialog.findViewById(R.id.btn_pay_one).setOnClickListener(v -> payCatInfoListener.goPay(false, 2, avatarUserId));
        payUserInfoDialog.show();
    }

    public void closePayUserInfoDialog() {
        // Dismissed without an isShowing check, and the field is cleared only when it was set.
        if (payUserInfoDialog != null) {
            payUserInfoDialog.dismiss();
            payUserInfoDialog = null;
        }
    }

    // ---- the download notice for a pet (PetDetailActivity)
    public void showDownloadNoticeDialog(Context context, final com.caltenex.kjshenqi.entity.PetEntity pet, final com.caltenex.kjshenqi.interfaces.DownloadDialogListener listener) {
        // Adapts the pet-aware listener to the plain one so the notice dialog needs no pet type;
        // download hands back the pet captured here.
        showDownloadNoticeDialog(context, new DownloadDialogListenser() {
            @Override
            public void download() {
                listener.download(pet);
            }

            @Override
            public void cancelDownload() {
                listener.cancelDownload();
            }
        });
    }
}
