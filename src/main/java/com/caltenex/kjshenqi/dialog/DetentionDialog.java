/*
 * Center popup that logs a display event on creation and offers two buttons: one logs a "confuse"
 * event and closes, the other logs a "consider" event, calls CallBack.showPop and then closes.
 */
package com.caltenex.kjshenqi.dialog;

import android.content.Context;

import com.caltenex.kjshenqi.R;
import com.lxj.xpopup.core.CenterPopupView;
import com.umeng.analytics.MobclickAgent;

//退出挽留弹窗
public class DetentionDialog extends CenterPopupView {
    private CallBack callBack;

    public DetentionDialog(Context context, CallBack callBack) {
        super(context);
        this.callBack = callBack;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_detention;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        MobclickAgent.onEvent(getContext(), "paystay_no_third_display");
        findViewById(R.id.b_dismiss).setOnClickListener(v -> {
            MobclickAgent.onEvent(getContext(), "paystay_no_third_confuse");
            this.dismiss();
        });
        findViewById(R.id.b_show).setOnClickListener(v -> {
            MobclickAgent.onEvent(getContext(), "paystay_no_third_consider");
            // callBack is not null-checked, so the constructor must get a non-null callback before
            // this button is tapped.
            callBack.showPop();
            this.dismiss();
        });
    }

    public interface CallBack {
        void showPop();
    }
}
