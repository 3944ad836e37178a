/*
 * Preview dialog for one item: it shows the picture for picId and a single button that either
 * starts the item or stops the running one. Which action a tap takes is read from the shared
 * Constant.isShown flag at that moment, and the dialog only flips its own label. Starting passes
 * currentPosition to the listener. Stopping broadcasts STOP_ANIMAL_SCREEN and then calls
 * closeCurrent().
 */
package com.caltenex.kjshenqi.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.caltenex.kjshenqi.R;
import com.caltenex.kjshenqi.interfaces.PreviewListenser;
import com.caltenex.kjshenqi.utils.Constant;
import com.caltenex.kjshenqi.utils.PublicFunction;

public class PreviewItemDialog extends Dialog  implements View.OnClickListener {
    Context context;
    int currentPosition;

    @BindView(R.id.preview_img)
    ImageView preview_img;

    @BindView(R.id.start_animal)
    Button start_animal;
    PreviewListenser previewListenser;
    int picId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.preview_dialog_layout);
        ButterKnife.bind(this);
        // Glide's load(int) takes picId as a drawable resource id. Any exception from the load is
        // swallowed, and the view keeps whatever the layout gave it.
        try{
            Glide.with(getContext()).load(picId).into(preview_img);
        }catch (Exception e){

        }
        // The first label mirrors Constant.isShown: the close label when it is true, the start
        // label otherwise.
        if(Constant.isShown){
            start_animal.setText("关闭当前");
        }else {
            start_animal.setText("开启");
        }

    }

    /**
     * picId and currentPosition are read later by onCreate and onClick, and the listener must be
     * non-null before the first tap.
     */
    public PreviewItemDialog(Context context, int themeResId, int currentPosition ,int picId, PreviewListenser previewListenser) {
        super(context, themeResId);
        this.context = context;
        this.picId = picId;
        this.previewListenser =previewListenser;
        this.currentPosition = currentPosition;
    }

    @OnClick(R.id.start_animal)
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.start_animal: //开启
                // Constant.isShown is not changed here. The label flips now, but the next tap
                // branches on the flag's value at that time.
                if(Constant.isShown){    //开启则关闭
                    // The stop broadcast is sent before closeCurrent() is called.
                    PublicFunction.getIstance().sendBordCast( context, Constant.STOP_ANIMAL_SCREEN);
                    previewListenser.closeCurrent();
                    start_animal.setText("开启");
                }else {
                    previewListenser.startAnimal(currentPosition);
                    start_animal.setText("关闭当前");
                }

                break;
        }
    }
}
