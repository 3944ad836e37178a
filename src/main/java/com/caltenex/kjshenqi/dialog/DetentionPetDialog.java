/*
 * Center popup for a pet: on creation it logs a display event, loads the pet's preview image with
 * Glide and shows its like count, then offers the same two buttons as DetentionDialog, one that
 * logs and closes and one that logs, calls CallBack.showPop and closes.
 */
package com.caltenex.kjshenqi.dialog;

import android.content.Context;
import android.text.Html;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.caltenex.kjshenqi.R;
import com.caltenex.kjshenqi.entity.PetEntity;
import com.lxj.xpopup.core.CenterPopupView;
import com.umeng.analytics.MobclickAgent;

//退出挽留弹窗
public class DetentionPetDialog extends CenterPopupView {
    private CallBack callBack;
    private PetEntity petEntity;

    public DetentionPetDialog(Context context, PetEntity petEntity, CallBack callBack) {
        super(context);
        this.callBack = callBack;
        this.petEntity = petEntity;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_detention_pet;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        MobclickAgent.onEvent(getContext(), "paystay_no_third_display");

        // petEntity is dereferenced here without a check, so the constructor needs a non-null
        // entity.
        Glide.with(getContext()).load(petEntity.getPreviewImageUrl()).into((ImageView) findViewById(R.id.iv_image));
        TextView tv_message = findViewById(R.id.tv_message);
        // Example: a like count of 12 renders as "12人喜欢TA，" with only the 12 in orange (#FF6F00)
        // once Html.fromHtml parses the font tag.
        String message = "<font color=\"#FF6F00\">" + petEntity.getLikeCount() + "</font>人喜欢TA，";
        tv_message.setText(Html.fromHtml(message));

        findViewById(R.id.b_dismiss).setOnClickListener(v -> {
            MobclickAgent.onEvent(getContext(), "paystay_no_third_confuse");
            this.dismiss();
        });
        findViewById(R.id.b_show).setOnClickListener(v -> {
            MobclickAgent.onEvent(getContext(), "paystay_no_third_consider");
            callBack.showPop();
            this.dismiss();
        });
    }

    public interface CallBack {
        void showPop();
    }
}
