/*
 * Views are looked up in onCreate, so setPreview and changeTips only work after the dialog has
 * been shown and onCreate has run; before that hecheng_img and upload_img are null. The preview
 * comes either from a URL, loaded through ImageLoadUtils, or from a Bitmap; null input leaves the
 * current image unchanged.
 */
package com.caltenex.kjshenqi.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caltenex.kjshenqi.R;
import com.caltenex.kjshenqi.interfaces.DefalutListenser;
import com.caltenex.kjshenqi.utils.ImageLoadUtils;

/**
 * Dialog with a composed preview image. The two buttons are forwarded to DefalutListenser as sure
 * and cancel.
 */
public class DingZhiDialog extends Dialog implements View.OnClickListener {

    RelativeLayout dialog_bg;
    TextView upload_img;
    TextView create;
    TextView select_head;
    private DefalutListenser defaultListener;

    ImageView hecheng_img;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dingzhi_dialog_layout);
        select_head = findViewById(R.id.select_head);
        dialog_bg = findViewById(R.id.dialog_bg);
        upload_img = findViewById(R.id.upload_img);
        create = findViewById(R.id.create);
        upload_img.setOnClickListener(this);
        create.setOnClickListener(this);
        hecheng_img = findViewById(R.id.hecheng_img);
        // Alpha 200 out of 255 leaves the background about 78% opaque so what lies behind shows
        // through slightly.
        dialog_bg.getBackground().setAlpha(200);
    }

    public DingZhiDialog(Context content) {
        super(content, R.style.Dialog);
    }

    public void setPreview(String previewImg) {
        if (previewImg != null) {
            ImageLoadUtils.glideLoadNetImages(getContext(), previewImg, hecheng_img);
        }
    }

    public void setPreview(Bitmap previewImg) {
        if (previewImg != null) {
            hecheng_img.setImageBitmap(previewImg);
        }
    }

    /**
     * Relabels the upload button and hides select_head; a tap on it still goes to sure().
     */
    public void changeTips() {
        upload_img.setText("生成");
        upload_img.setBackgroundResource(R.drawable.shape_circle);
        select_head.setVisibility(View.INVISIBLE);
    }

    /**
     * Must be called before either button is tapped, since onClick calls defaultListener without a
     * null check.
     */
    public void setListener(DefalutListenser listener) {
        this.defaultListener = listener;
    }

    @Override
    public void onClick(View view) {
        // upload_img maps to sure() and create maps to cancel(); other views registered with this
        // listener would be ignored.
        switch (view.getId()) {
            case R.id.upload_img:
                defaultListener.sure();
                break;
            case R.id.create:
                defaultListener.cancel();
                break;
        }
    }
}
