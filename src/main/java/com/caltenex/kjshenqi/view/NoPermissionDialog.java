/*
 * Dialog from no_permission_diaolog_layout that reuses DownloadDialogListenser: go_permission
 * calls download() and cancel_permission calls cancelDownload(). Neither button dismisses the
 * dialog here.
 */
package com.caltenex.kjshenqi.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.caltenex.kjshenqi.R;
import com.caltenex.kjshenqi.interfaces.DownloadDialogListenser;

public class NoPermissionDialog extends Dialog implements View.OnClickListener {
    Context context;
    int currentPosition;

    @BindView(R.id.cancel_permission)
    TextView cancel_permission;

    @BindView(R.id.go_permission)
    TextView go_permission;
    DownloadDialogListenser downloadDialogListenser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.no_permission_diaolog_layout);
        ButterKnife.bind(this);
    }

    public NoPermissionDialog(Context context, int themeResId, DownloadDialogListenser downloadDialogListenser) {
        super(context, themeResId);
        this.context = context;
        this.downloadDialogListenser = downloadDialogListenser;

    }

    @OnClick({R.id.go_permission, R.id.cancel_permission})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel_permission: //取消操作
                downloadDialogListenser.cancelDownload();
                break;
            case R.id.go_permission:  //下载回调
                downloadDialogListenser.download();
                break;
        }
    }
}
