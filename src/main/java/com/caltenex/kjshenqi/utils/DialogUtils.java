package com.caltenex.kjshenqi.utils;

import android.content.Context;

import com.caltenex.kjshenqi.dialog.LoadingDialog;

/**
 * Opens and closes the app's shared dialogs, one of each kind at a time.
 */
public class DialogUtils {
    private static final DialogUtils instance = new DialogUtils();

    private LoadingDialog loadingDialog;

    public static DialogUtils getInstance() {
        return instance;
    }

    public void showLoadingDialog(Context context) {
        closeLoadingDialog();
        loadingDialog = new LoadingDialog(context);
        loadingDialog.show();
    }

    public void closeLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            try {
                loadingDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        loadingDialog = null;
    }
}
