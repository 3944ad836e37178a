/*
 * Dialog that inflates cat_notice_dialog_layout and closes itself when its start_animal button is
 * tapped.
 */
package com.caltenex.kjshenqi.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.caltenex.kjshenqi.R;

public class CatNoticeDialog extends Dialog {
    Context context;
    @BindView(R.id.start_animal)
    Button start_animal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cat_notice_dialog_layout);
        // Binding has to come after setContentView, because the button is looked up in the
        // inflated layout; until then the field is null.
        ButterKnife.bind(this);
    }

    public CatNoticeDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context =context;
    }
    @OnClick(R.id.start_animal)
    public void OnClick(View view){
        switch (view.getId()){
            case R.id.start_animal: //开启
                dismiss();
                break;
            default:break;
        }
    }
}
