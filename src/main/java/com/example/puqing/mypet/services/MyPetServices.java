/*
 * Keeps one overlay window for each shown pet, keyed by pet id, and drives these windows from
 * EventBus messages and a repeating Handler timer. Call init once with the Application. It
 * registers for events, gets the WindowManager and starts runCheck, which about every 18 ms lets
 * each PetView check its position and pushes its window params to the WindowManager.
 * onMessageEvent adds a pet window and starts FloatStarsServices on a show message and removes one
 * or all windows on close messages. It passes lay-aside and do-not-disturb requests to a PetView,
 * gated by static flags that PetView shares across all pets.
 */
package com.example.puqing.mypet.services;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.view.Gravity;
import android.view.WindowManager;

import com.blankj.utilcode.util.LogUtils;
import com.caltenex.kjshenqi.entity.PetEntity;
import com.caltenex.kjshenqi.spine.ScreenUtils;
import com.caltenex.kjshenqi.utils.MessageEvent;
import com.example.puqing.mypet.AnimUtil.AnimUtil;
import com.example.puqing.mypet.MyPetUtil;
import com.example.puqing.mypet.constant.PetAnimation;
import com.example.puqing.mypet.view.PetView;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 互动宠物后台服务类
 */

public class MyPetServices {
    /**
     * Keyed by PetEntity id; the close message looks up its window by the same id.
     */
    private final Map<Long, PetView> petViews = new HashMap<>(); //存放PetView数据集合

    private WindowManager windowManager; //WindowManager 窗口管理器，进行添加/删除控件
    /**
     * Kept so onMessageEvent can start FloatStarsServices.
     */
    private Application application;

    /**
     * Created in runCheck on the thread that called init, so that thread must have a Looper.
     */
    private Handler mHandler;

    /**
     * Registration must come before any show message is posted, or that pet is never added.
     */
    public void init(Application application) {
        EventBus.getDefault().register(this);
        this.application = application;
        windowManager = (WindowManager) application.getSystemService(Context.WINDOW_SERVICE);
        runCheck();
    }

    // 定时检查宠物位置并刷新宠物窗口

    private void runCheck() {
        // One runnable refreshes every pet window in turn, so all pets move on the same tick.
        mHandler = new Handler();

        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                if (windowManager != null && !petViews.isEmpty()) {
                    for (Map.Entry<Long, PetView> entry : petViews.entrySet()) {
                        try {
                            // Each pet has its own try/catch, so one failing view neither skips
                            // the rest nor stops the timer.
                            if (entry.getValue() != null) {
                                entry.getValue().checkPetPosition();
                                windowManager.updateViewLayout(entry.getValue().getView(), entry.getValue().getWindowParams());
                            }
                        } catch (Exception e) {
                            LogUtils.e(e);
                        }
                    }
                }
                //执行完上面的操作后每18毫秒重新执行一次
                long postTime = 18;
                // Reposting itself keeps the refresh at about 55 ticks a second, whether or not
                // any pet is shown.
                mHandler.postDelayed(this, postTime);
            }
        };
        //立即开始执行
        mHandler.postDelayed(runnable, 0);

    }

    /**
     * ThreadMode.MAIN runs every WindowManager call here on the main thread. The parameter type is
     * Object, so every posted event arrives, including the Integer from FloatStarsServices;
     * anything that is not a MessageEvent is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Object o) {
        if (o == null) {
            return;
        }
        try {
            if (o instanceof MessageEvent) {
                MessageEvent e = (MessageEvent) o;
                // Each branch matches the message of a prebuilt template MessageEvent; only the
                // first matching branch runs.
                if (e.getMessage() == MessageEvent.getShowInteractionPet().getMessage()) {
                    LogUtils.e("ShowInteractionPet", e.getData());
                    if (e.getData() == null) {
                        return;
                    }
                    // 获取可以互动宠物数据源
                    PetEntity petEntity = (PetEntity) e.getData();
                    // 获取宠物动画
                    AnimUtil animUtil = new AnimUtil(petEntity);
                    PetAnimation petAnimation = animUtil.getPetAnimation();
                    // 创建互动宠物视图，并将用户自定义设置传入宠物视图
                    PetView petView = new PetView(getLayoutParam(petEntity), petAnimation, petEntity);
                    // If addView throws, the outer catch logs the error and the map entry and star
                    // service start are both skipped. Each successful show starts
                    // FloatStarsServices again, whose onStartCommand clears the current star and
                    // checks with the server again.
                    windowManager.addView(petView.getView(), petView.getWindowParams());
                    // 将宠物放入集合管理（窗口添加成功后）
                    petViews.put(petEntity.getId(), petView);
                    // The star overlay runs while a pet shows; a star the pet touches is collected.
                    application.startService(new Intent(application, FloatStarsServices.class));
                } else if (e.getMessage() == MessageEvent.getCloseInteractionPet().getMessage()) {
                    LogUtils.e("CloseInteractionPet", e.getData());
                    // Data of any other type throws ClassCastException here, which the outer catch
                    // logs.
                    PetEntity petEntity = (PetEntity) e.getData();
                    if (petEntity == null) {
                        return;
                    }
                    for (Map.Entry<Long, PetView> entry : petViews.entrySet()) {
                        try {
                            if (entry.getValue() == null) {
                                continue;
                            }
                            // The break right after petViews.remove keeps the loop from advancing
                            // the iterator once the map has changed.
                            if (petEntity.getId() == entry.getKey().longValue()) {
                                windowManager.removeView(entry.getValue().getView());
                                petViews.remove(entry.getKey());
                                break;
                            }
                        } catch (Exception ex) {
                            LogUtils.e(ex);
                        }
                    }
                    // With no pet left, the shared static flags are reset so the next pet starts
                    // neither set aside nor in do-not-disturb. (MyPetUtil.closePet drops the pet
                    // from its list only after this event, so the windows left are counted here.)
                    if (petViews.isEmpty()) {
                        PetView.setNotDisturb(false);
                        PetView.setLayAside(false);
                    }
                } else if (e.getMessage() == MessageEvent.getCloseAllInteractionPet().getMessage()) {
                    LogUtils.e("CloseAllInteractionPet", e.getData());
                    for (Map.Entry<Long, PetView> entry : petViews.entrySet()) {
                        try {
                            if (entry.getValue() != null) {
                                windowManager.removeView(entry.getValue().getView());
                            }
                        } catch (Exception ex) {
                            LogUtils.e(ex);
                        }
                    }
                    // The map is cleared after the loop rather than inside it, since it cannot be
                    // modified during iteration.
                    petViews.clear();
                    PetView.setNotDisturb(false);
                    PetView.setLayAside(false);
                } else if (e.getMessage() == MessageEvent.getSetInteractionPetLayAside().getMessage()) {
                    // Only the first non-null PetView in HashMap order receives the call, and then
                    // the method returns. PetView's static lay-aside flag decides whether the call
                    // runs at all.
                    if (petViews.isEmpty()) {
                        return;
                    }
                    for (Map.Entry<Long, PetView> entry : petViews.entrySet()) {
                        try {
                            if (entry.getValue() == null) {
                                continue;
                            }
                            LogUtils.e(entry.getKey());
                            if (!PetView.getLayAside()) {
                                Objects.requireNonNull(petViews.get(entry.getKey())).onLayAsideInput(true);
                            }
                            return;
                        } catch (Exception ex) {
                            LogUtils.e(ex);
                        }
                    }
                } else if (e.getMessage() == MessageEvent.getSetInteractionPetNoLayAside().getMessage()) {
                    if (petViews.isEmpty()) {
                        return;
                    }
                    for (Map.Entry<Long, PetView> entry : petViews.entrySet()) {
                        try {
                            if (entry.getValue() == null) {
                                continue;
                            }
                            // The call is also skipped while that PetView's getHandlerSet() is
                            // true.
                            if (PetView.getLayAside() && !Objects.requireNonNull(petViews.get(entry.getKey())).getHandlerSet()) {
                                Objects.requireNonNull(petViews.get(entry.getKey())).onLayAsideInput(false);
                            }
                            return;
                        } catch (Exception ex) {
                            LogUtils.e(ex);
                        }
                    }
                } else if (e.getMessage() == MessageEvent.getSetPetNoDisturb().getMessage()) {
                    if (petViews.isEmpty()) {
                        return;
                    }
                    // Set and unset both call the same onDoNotDisturb. The static flag makes each
                    // one run only when the current state differs from the requested one.
                    for (Map.Entry<Long, PetView> entry : petViews.entrySet()) {
                        try {
                            if (entry.getValue() == null) {
                                continue;
                            }
                            if (!PetView.getNotDisturb()) {
                                Objects.requireNonNull(petViews.get(entry.getKey())).onDoNotDisturb();
                            }
                            return;
                        } catch (Exception ex) {
                            LogUtils.e(ex);
                        }
                    }
                } else if (e.getMessage() == MessageEvent.getSetPetDisturb().getMessage()) {
                    if (petViews.isEmpty()) {
                        return;
                    }
                    for (Map.Entry<Long, PetView> entry : petViews.entrySet()) {
                        try {
                            if (entry.getValue() == null) {
                                continue;
                            }
                            if (PetView.getNotDisturb()) {
                                Objects.requireNonNull(petViews.get(entry.getKey())).onDoNotDisturb();
                            }
                            return;
                        } catch (Exception ex) {
                            LogUtils.e(ex);
                        }
                    }
                } else if (e.getMessage() == MessageEvent.getSetPetAside().getMessage()) {
                    if (petViews.isEmpty()) {
                        return;
                    }
                    // Like the do-not-disturb pair, set and unset both call onLayAside, gated by
                    // the opposite states of the static lay-aside flag.
                    for (Map.Entry<Long, PetView> entry : petViews.entrySet()) {
                        try {
                            if (entry.getValue() == null) {
                                continue;
                            }
                            if (!PetView.getLayAside()) {
                                Objects.requireNonNull(petViews.get(entry.getKey())).onLayAside();
                            }
                            return;
                        } catch (Exception ex) {
                            LogUtils.e(ex);
                        }
                    }
                } else if (e.getMessage() == MessageEvent.getSetPetNoAside().getMessage()) {
                    if (petViews.isEmpty()) {
                        return;
                    }
                    for (Map.Entry<Long, PetView> entry : petViews.entrySet()) {
                        try {
                            if (entry.getValue() == null) {
                                continue;
                            }
                            if (PetView.getLayAside()) {
                                Objects.requireNonNull(petViews.get(entry.getKey())).onLayAside();
                            }
                            return;
                        } catch (Exception ex) {
                            LogUtils.e(ex);
                        }
                    }
                }
            }
        } catch (Exception ex) {
            LogUtils.e(ex);
        }
    }

    /**
     * 获取宠物窗口布局参数 (把宠物放在屏幕顶部水平居中的位置)
     */
    private WindowManager.LayoutParams getLayoutParam(PetEntity petEntity) {
        // Size scales a 150 px base by petSize, e.g. 1.2 gives 180 px. On a 1080 px wide screen
        // that centres x at (1080 − 180) / 2 = 450, 20 px from the top. FLAG_NOT_TOUCH_MODAL lets
        // touches outside the pet window reach the windows below, and FLAG_NOT_FOCUSABLE leaves
        // key input with them.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.type = getWindowType();
        params.format = PixelFormat.RGBA_8888;
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_FULLSCREEN;
        params.gravity = Gravity.TOP | Gravity.START;
        float alpha = petEntity.getPetAlpha();
        params.alpha = alpha;
        params.width = (int) (150 * petEntity.getPetSize());
        params.height = (int) (150 * petEntity.getPetSize());
        params.x = (ScreenUtils.screenWidth - params.width) / 2;
        params.y = 20;
        return params;
    }

    /**
     * 获取悬浮窗口类型：8.0及以上使用应用悬浮窗类型，8.0以下使用系统提示窗类型
     */
    private int getWindowType() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            return WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }
    }

    /**
     * Returns false on every call; onMessageEvent reads the do-not-disturb state from
     * PetView.getNotDisturb instead.
     */
    public static boolean isIsDoNotDisturb() {
        return false;
    }

    public static void setIsDoNotDisturb(boolean isDoNotDisturb) {
    }

}
