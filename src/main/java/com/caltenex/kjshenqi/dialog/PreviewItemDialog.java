/*
 * Pet preview dialog that loads the pet's image and labels its one button by whether the pet is
 * showing, as reported by the app-wide ShowAnimalUtils. A tap first checks overlay permission and
 * opens a no-permission dialog without it. With permission, a showing pet is closed through
 * PreviewListener.closeCurrent; otherwise the pet is shown through showPetAnmation, unless two or
 * more pets are already displayed. The label is then re-read, so it reflects whatever the listener
 * changed before returning.
 */
package com.caltenex.kjshenqi.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.caltenex.kjshenqi.R;
import com.caltenex.kjshenqi.base.MyApplication;
import com.caltenex.kjshenqi.entity.PetEntity;
import com.caltenex.kjshenqi.interfaces.PreviewListener;
import com.caltenex.kjshenqi.utils.DialogUtils;
import com.caltenex.kjshenqi.utils.MyToast;
import com.caltenex.kjshenqi.view.ShowAnimalUtils;

import ezy.assist.compat.SettingsCompat;

/**
 * 宠物预览弹窗
 */
public class PreviewItemDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private PetEntity pet;
    private PreviewListener previewListener;
    private ImageView preview_img;
    private Button start_animal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.preview_dialog_layout);
        setCancelable(true);
        start_animal = findViewById(R.id.start_animal);
        preview_img = findViewById(R.id.preview_img);
        start_animal.setOnClickListener(this);
        // A null preview URL makes trim() throw; the catch keeps onCreate going so the button
        // still gets its label.
        try {
            RequestOptions options = new RequestOptions();
            // SIZE_ORIGINAL loads at full resolution, fitCenter scales it into the view, and
            // RESOURCE caches only the decoded result; placeholder_img shows while loading and
            // error_img on failure.
            options.fitCenter().override(Target.SIZE_ORIGINAL).error(R.drawable.error_img).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(R.drawable.placeholder_img);
            Glide.with(context).load(pet.getPreviewImageUrl().trim()).apply(options).into(preview_img);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (isPetShowing()) {
            start_animal.setText("关闭当前");
        } else {
            start_animal.setText("开启");
        }
    }

    /**
     * Returns false while ShowAnimalUtils is null, so nothing counts as showing before it exists.
     */
    private boolean isPetShowing() {
        ShowAnimalUtils showAnimalUtils = MyApplication.Companion.getShowAnimalUtils();
        if (showAnimalUtils == null) {
            return false;
        }
        return showAnimalUtils.isCurrentPetShowing(pet);
    }

    public PreviewItemDialog(Context context, PetEntity pet, PreviewListener previewListener) {
        super(context, R.style.Dialog);
        this.context = context;
        this.pet = pet;
        this.previewListener = previewListener;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.start_animal) {
            boolean isShown = isPetShowing();
            LogUtils.d("isShown = " + isShown);
            boolean checkPermissionResult = SettingsCompat.canDrawOverlays(context);
            LogUtils.d("是否已经授权悬浮窗权限:" + (checkPermissionResult ? "是" : "否"));
            if (!checkPermissionResult) {
                DialogUtils.getInstance().showNoPermissionDialog(getContext());
            } else {
                if (isPetShowing()) {
                    previewListener.closeCurrent(pet);
                } else {
                    // At most two pets may be shown at once; at two or more a toast is shown and
                    // the listener is not called.
                    int petCount = MyApplication.Companion.getShowAnimalUtils().showingPetSize();
                    if (petCount >= 2) {
                        MyToast.showToast("当前显示宠物个数达到最大显示个数");
                    } else {
                        previewListener.showPetAnmation(pet);
                    }

                }
                // Read again after the listener call, so the label matches the new state when the
                // listener acts synchronously.
                isShown = isPetShowing();
                start_animal.setText(!isShown ? "开启" : "关闭当前");
            }
        }
    }

    @Override
    public void show() {
        super.show();
        // Window attributes are applied on every show, after the base show has run.
        DialogUtils.setDialogWindowAttr(this);
    }
}
