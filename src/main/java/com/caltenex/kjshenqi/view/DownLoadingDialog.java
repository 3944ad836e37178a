/*
 * Dialog showing the loading layout with one text line that callers update through
 * setProgressContent.
 */
package com.caltenex.kjshenqi.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.caltenex.kjshenqi.R;

public class DownLoadingDialog extends Dialog {

    Context context;

    @BindView(R.id.loading_jindu)
    TextView loading_jindu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loading);
        ButterKnife.bind(this);
    }

    public DownLoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    /**
     * loading_jindu is bound in onCreate, so this works only after the dialog has been shown; an
     * earlier call dereferences a null field.
     */
    public void setProgressContent(String progress) {
        loading_jindu.setText(progress);
    }
}
