package com.caltenex.kjshenqi.utils;

import android.app.Dialog;
import android.content.Context;

import com.caltenex.kjshenqi.R;
import com.caltenex.kjshenqi.dialog.LoadingDialog;
import com.caltenex.kjshenqi.interfaces.PayCatInfoListener;

/**
 * The loading dialog and the dialog that offers to pay (VIP or once) for a user's contact.
 */
public class DialogUtils {
    private volatile static DialogUtils instance = null;
    private Dialog payUserInfoDialog;

    private DialogUtils() {
    }

    public static DialogUtils getInstance() {
        if (instance == null) {
            synchronized (DialogUtils.class) {
                if (instance == null) {
                    instance = new DialogUtils();
                }
            }
        }
        return instance;
    }

    public void showLoadingDialog(Context context) {
        LoadingDialog.showLoadingDialog(context);
    }

    public void closeLoadingDialog() {
        LoadingDialog.closeLoadingDialog();
    }

    /**
     * 付费查看用户资料：开通VIP（10元）或单次（2元）
     */
    public void showPayUserInfoDialog(Context context, final PayCatInfoListener payCatInfoListener, final long avatarUserId) {
        closePayUserInfoDialog();
        payUserInfoDialog = new Dialog(context, R.style.Dialog);
        payUserInfoDialog.setContentView(R.layout.dialog_pay_user_info);
        payUserInfoDialog.findViewById(R.id.btn_pay_vip).setOnClickListener(v -> payCatInfoListener.goPay(true, 10, avatarUserId));
        payUserInfoDialog.findViewById(R.id.btn_pay_one).setOnClickListener(v -> payCatInfoListener.goPay(false, 2, avatarUserId));
        payUserInfoDialog.show();
    }

    public void closePayUserInfoDialog() {
        if (payUserInfoDialog != null) {
            payUserInfoDialog.dismiss();
            payUserInfoDialog = null;
        }
    }
}
