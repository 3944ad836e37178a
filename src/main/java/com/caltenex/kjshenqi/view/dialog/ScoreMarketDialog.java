/*
 * Shows a rating prompt that only its two buttons can close. Confirm records the rating, calls the
 * listener's sure, then opens this app's store page; cancel only calls the listener's cancel.
 */
package com.caltenex.kjshenqi.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import com.blankj.utilcode.util.LogUtils;
import com.caltenex.kjshenqi.R;
import com.caltenex.kjshenqi.interfaces.DefalutListenser;
import com.caltenex.kjshenqi.utils.ConfigUtil;

public class ScoreMarketDialog extends Dialog {

    private DefalutListenser defaultListener;

    public ScoreMarketDialog(Context context, DefalutListenser defaultListener) {
        super(context, R.style.Dialog);
        this.defaultListener = defaultListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.score_market_dialog);
        // The rating is saved first, so it is kept even when no store app can take the intent. A
        // failed launch only shows a toast, and finally closes the dialog whatever happens.
        findViewById(R.id.btn_sure).setOnClickListener(view -> {
            try {
                ConfigUtil.INSTANCE.saveScored();
                if (defaultListener != null)
                    defaultListener.sure();
                try {
                    // Open this app's page in an installed app store
                    Uri uri = Uri.parse("market://details?id=" + getContext().getPackageName());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    // Required when the dialog's context is not an Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getContext().startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(getContext(), "无评分的市场应用", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                LogUtils.e(e);
            } finally {
                dismiss();
            }
        });
        findViewById(R.id.btn_cancel).setOnClickListener(view -> {
            if (defaultListener != null) defaultListener.cancel();
            dismiss();
        });
        // Back presses and outside taps do nothing, so only the buttons dismiss it.
        setCancelable(false);
    }
}
