/*
 * Two-button dialog built from no_resoure_diaolog_layout that turns taps into
 * DownloadDialogListenser calls: confirm calls download() and cancel calls cancelDownload().
 * Neither branch dismisses the dialog, so closing it is left to the listener or the caller.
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

public class DownloadNoticeDialog extends Dialog implements View.OnClickListener {
    Context context;
    int currentPosition;

    @BindView(R.id.cancel_download)
    TextView cancel_download;

    @BindView(R.id.download_confirm)
    TextView download_confirm;
    DownloadDialogListenser downloadDialogListenser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.no_resoure_diaolog_layout);
        ButterKnife.bind(this);
    }

    /**
     * The listener is stored without a null check and is first used on a click.
     */
    public DownloadNoticeDialog(Context context, int themeResId, DownloadDialogListenser downloadDialogListenser) {
        super(context, themeResId);
        this.context = context;
        this.downloadDialogListenser = downloadDialogListenser;

    }

    @OnClick({R.id.cancel_download,R.id.download_confirm})
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.download_confirm: //下载回调
                downloadDialogListenser.download();
                break;
            case R.id.cancel_download:  //取消操作
                downloadDialogListenser.cancelDownload();
                break;
        }
    }
}
