/*
 * Manages a floating yellow button that opens a circular menu of four buttons for closing the
 * app's floating effects. showBotton builds the button and menu on the first call; later calls
 * only reattach the same button, possibly to a new layout. Menu buttons call sendCloseMessage to
 * close the matching effects, and checkEffect removes the floating button once no effect remains
 * showing. The singleton shares attachButton, actionMenu, attachView and isShow, which records
 * whether attachButton is currently added to attachView. showBotton must run before any menu
 * click, since actionMenu is created there.
 */
package com.caltenex.kjshenqi.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.LogUtils;
import com.caltenex.kjshenqi.R;
import com.caltenex.kjshenqi.base.MyApplication;
import com.caltenex.kjshenqi.view.ShowAnimalUtils;
import com.example.puqing.mypet.b.a_2;
import com.example.puqing.mypet.b_2;
import com.oguzdev.circularfloatingactionmenu.library.FloatingActionMenu;

import java.util.ArrayList;
import java.util.List;

public class CircleBottonUtils {
    private Button attachButton;
    private RelativeLayout attachView;

    private static volatile CircleBottonUtils instance;

    private CircleBottonUtils() {
    }

    public static CircleBottonUtils getIstance() {
        if (instance == null) {
            synchronized (CircleBottonUtils.class) {
                if (instance == null) {
                    instance = new CircleBottonUtils();
                }
            }
        }
        return instance;
    }

    private List<Button> buttonList;

    FloatingActionMenu actionMenu;

    private Boolean isShow = false;

    /**
     * Replaced on every showBotton call, while the menu and its buttons keep the Activity of the
     * first call.
     */
    private Activity activity;

    public void showBotton(Activity activity1, RelativeLayout attachView1) {
        activity = activity1;
        try {
            attachView = attachView1;
            // A 48dp square button pinned to the bottom-right corner, 120dp above the bottom and
            // 20dp from the right edge.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(DensityUtil.dip2px(48), DensityUtil.dip2px(48));
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            params.bottomMargin = DensityUtil.dip2px(120);
            params.rightMargin = DensityUtil.dip2px(20);
            if (attachButton != null) {
                // A View can have only one parent, so a button still inside another ViewGroup is
                // detached first. Clearing isShow then forces it to be added to the new layout.
                if (attachButton.getParent() != attachView && attachButton.getParent() instanceof ViewGroup) {
                    ((ViewGroup) attachButton.getParent()).removeView(attachButton);
                    isShow = false;
                }
                // When the button is already in this layout it is not added again, so repeated
                // calls add it only once.
                if (!isShow) {
                    attachView.addView(attachButton, params);
                    isShow = true;
                }
            } else {
                buttonList = new ArrayList<>();
                creatButton(activity);
                attachButton = new Button(activity);
                attachButton.setText("关闭");
                attachButton.setTextSize(12);
                attachButton.setBackgroundResource(R.drawable.shape_circle_yellow);
                attachButton.setOnClickListener(view -> {
                    if (actionMenu.isOpen()) {
                        actionMenu.close(true);
                    } else {
                        actionMenu.open(true);
                    }
                });

                // The builder reads indexes 0 to 3, so creatButton must produce four buttons in
                // this order.
                actionMenu = new FloatingActionMenu.Builder(activity)
                        .addSubActionView(buttonList.get(0))
                        .addSubActionView(buttonList.get(1))
                        .addSubActionView(buttonList.get(2))
                        .addSubActionView(buttonList.get(3))
                        .attachTo(attachButton)
                        .setRadius(145)
                        .build();


                actionMenu.setStateChangeListener(new FloatingActionMenu.MenuStateChangeListener() {
                    @Override
                    public void onMenuOpened(FloatingActionMenu menu) {
                    }

                    @Override
                    public void onMenuClosed(FloatingActionMenu menu) {
                    }
                });

                attachView.addView(attachButton, params);

                isShow = true;
            }
        } catch (Exception e) {
            // A failure anywhere marks the button as not shown, so the next call tries to add it
            // again.
            isShow = false;
            LogUtils.e(e.toString());

        }
    }


    /**
     * Creates four 48dp menu buttons labelled 全部, 换脸, 美化 and 宠物, tagging each with its index 0 to
     * 3; the tag selects the case in sendCloseMessage.
     */
    private void creatButton(Activity activity) {
        for (int i = 0; i < 4; i++) {
            Button button = new Button(activity);
            switch (i) {
                case 0:
                    button.setText("全部");
                    break;
                case 1:
                    button.setText("换脸");
                    break;
                case 2:
                    button.setText("美化");
                    break;
                case 3:
                    button.setText("宠物");
                    break;
            }
            button.setTextSize(12);
            button.setTag(i);
            button.setBackgroundResource(R.drawable.shape_circle_yellow);
            button.setLayoutParams(new RelativeLayout.LayoutParams(DensityUtil.dip2px(48), DensityUtil.dip2px(48)));
            button.setOnClickListener(view ->
                    sendCloseMessage(activity, view));
            buttonList.add(button);
        }
    }


    /**
     * The tag is cast to int, so it must be the Integer set in creatButton. Each case calls
     * actionMenu.close(true) and then closes its own floating views. checkEffect runs again after the
     * switch, so some cases run it twice.
     */
    private void sendCloseMessage(Context context, View v) {
        // Read once before the switch; case 0 reads it again from MyApplication for
        // closeAllEffect.
        ShowAnimalUtils showAnimalUtils = MyApplication.getShowAnimalUtils();
        switch ((int) v.getTag()) {
            case 0:
                actionMenu.close(true);
                if (MyApplication.getShowAnimalUtils() != null) {
                    MyApplication.getShowAnimalUtils().closeAllEffect();

                }
                if (b_2.a().b()) {
                    b_2.a().a((a_2) null);
                }
                checkEffect(showAnimalUtils);
                break;
            case 1:
                actionMenu.close(true);
                if (showAnimalUtils != null) {
                    showAnimalUtils.closeDingZhiView();
                    checkEffect(showAnimalUtils);
                }
                break;
            case 2:
                actionMenu.close(true);
                if (showAnimalUtils != null) {
                    showAnimalUtils.closeBeautify();
                    checkEffect(showAnimalUtils);
                }
                break;
            case 3:
                actionMenu.close(true);
                    /*关闭召唤宠物*/
                if (showAnimalUtils != null) {
                    showAnimalUtils.closePet();
                }

                if (b_2.a().b()) {
                    b_2.a().a((a_2) null);
                    checkEffect(showAnimalUtils);
                }
                break;
        }
        checkEffect(showAnimalUtils);

    }


    /*检查所有悬浮窗是否关闭*/
    public void checkEffect(ShowAnimalUtils showAnimalUtils) {
        // Returns early while face swap, beautify or pets are showing, or while b_2.a().b() is
        // true. Only when all are off does it close the menu and detach the floating button.
        try {
            /*检查换脸*/
            if (showAnimalUtils.isCustomShowing()) {
                return;
            }
            /*检查美化*/
            if (showAnimalUtils.isBeautifyShowing()) {
                return;
            }
            /*检查召唤宠物*/
            if (showAnimalUtils.showingPetSize() > 0) {
                // With one pet still showing, showingPetSize() returns 1 and this return keeps the
                // button.
                return;
            }
            if (b_2.a().b()) {
                LogUtils.e("MyPetUtil isWorked");
                return;
            }
            // Without both views from showBotton, there is nothing to remove.
            if (attachView!=null && attachButton!=null){
                if (actionMenu.isOpen()) {
                    actionMenu.close(true);
                }
                attachView.removeView(attachButton);
                isShow = false;
            }
        } catch (Exception e) {
            // A null showAnimalUtils throws a NullPointerException on the first check and lands
            // here. The button is still removed, so a missing effects helper counts as all closed.
            LogUtils.e(e.toString());
            if (attachView!=null && attachButton!=null){
                if (actionMenu != null){
                    if (actionMenu.isOpen()) {
                        actionMenu.close(true);
                    }
                }
                attachView.removeView(attachButton);
                isShow = false;
            }
        }
    }
}
