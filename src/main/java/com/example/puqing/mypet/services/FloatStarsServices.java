/*
 * Shows one tappable star as an overlay window at a random screen spot while at least one pet is
 * showing, and claims it from the server when an event rectangle overlaps it. onStartCommand
 * removes any star and hint windows, then judgeStatus asks the server whether stars may still be
 * produced and schedules runnable after a delay. runnable calls initView, which adds the star
 * window and posts the star list as a StarsEvent. An overlapping MessageEvent removes the star and
 * calls getStar, which reschedules runnable after one to three minutes; a server refusal or a
 * failed status check stops the service. handler, starList and viewList are shared by all of these
 * paths.
 */
package com.example.puqing.mypet.services;

import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ServiceUtils;
import com.caltenex.kjshenqi.R;
import com.caltenex.kjshenqi.entity.HouseListEntity;
import com.caltenex.kjshenqi.request.base.ApiResponse;
import com.caltenex.kjshenqi.request.base.RetrofitUtil;
import com.caltenex.kjshenqi.request.services.StarService;
import com.caltenex.kjshenqi.request.utils.UserInfoUtils;
import com.example.puqing.mypet.AnimUtil.DensityUtil;
import com.caltenex.kjshenqi.utils.MyToast;
import com.caltenex.kjshenqi.utils.PetUtils;
import com.example.puqing.mypet.constant.StarEntity;
import com.example.puqing.mypet.event.MessageEvent;
import com.example.puqing.mypet.event.StarsEvent;

import java.util.ArrayList;
import java.util.List;

import kotlin.random.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FloatStarsServices extends Service {
    /**
     * Filled once in onCreate; initView uses each as the exclusive upper bound of a random start
     * position, so a 32dp star can reach past the right or bottom edge.
     */
    private int totleWidth;   //屏幕总宽度
    private int totleHeight;  //屏幕总高度
    /**
     * The star window currently on screen; initView inflates a new one each time it shows a star.
     */
    View floatView;
    /**
     * The hint window shown when the star is tapped; its removal is wrapped in try/catch
     * everywhere because it is often not attached.
     */
    private View hintView;

    public static String TAG = "FloatStartsTAG";

    /**
     * Layout of the star window; getMessageEvent's overlap test relies on the StarEntity built
     * from it.
     */
    WindowManager.LayoutParams params;
    private WindowManager windowManager;
    /**
     * starList and viewList stay index-aligned: entry i of each describes the same star window,
     * and getMessageEvent removes both by index.
     */
    private List<StarEntity> starList = new ArrayList<>();
    private List<View> viewList = new ArrayList<>();
    /**
     * All star scheduling is posted here, so removeCallbacksAndMessages(null) on this handler
     * cancels every pending runnable.
     */
    private Handler handler = new Handler();
    /**
     * Used by getStarHandler so the toast is shown on the main thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Set while the hint is showing, so repeated taps do not add the hint window twice; cleared by
     * the 3-second timeout or by tapping the hint.
     */
    private boolean isClick; //是否显示点击提示

    @Override
    public void onCreate() {
        super.onCreate();
        // Registered here and unregistered in onDestroy, so getMessageEvent receives events only
        // while the service exists.
        EventBus.getDefault().register(this);
        totleWidth = ScreenUtils.getScreenWidth();
        totleHeight = ScreenUtils.getScreenHeight();
    }

    /**
     * Each start request resets the star state. Pending timers are cancelled first so that an
     * older runnable cannot add a star after the reset. viewList is non-empty only after initView,
     * which also sets windowManager, so the removals below run with a window manager.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        //清除已有的星星，然后重新判断是否产生星星
        LogUtils.e(TAG, "StarService onStartCommand");

        handler.removeCallbacksAndMessages(null);
        if (viewList != null && !viewList.isEmpty()) {
            for (View view : viewList) {
                try {
                    windowManager.removeView(view);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            viewList.clear();
        }
        if (hintView != null) {
            try {
                windowManager.removeView(hintView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        starList.clear();
        judgeStatus();
        // The system does not recreate the service after killing it; a new start command is
        // needed.
        return START_NOT_STICKY;
    }

    /**
     * Delay in milliseconds before the first star of the day, used when the server reports a count
     * of 0.
     */
    private long firstTime = 60000;

    //随机1-3分钟，单位毫秒
    private long getRandomTime() {
        // nextInt(1, 4) excludes 4, so random is 1, 2 or 3; for example 2 gives 2 * 60 * 1000 =
        // 120000 ms.
        int random = Random.Default.nextInt(1, 4);
        int time = random * 60 * 1000;
        return time;
    }

    /**
     * Without a showing pet it returns without scheduling anything and without stopping the
     * service. Otherwise the server decides: an empty body, a productStars of false, a missing key
     * (JSONException) or a network failure each stop the service.
     */
    private void judgeStatus() {
        if (PetUtils.getShowingPets().size() == 0) {
            return;
        }
        RetrofitUtil.INSTANCE.getDefaultRetrofit().create(StarService.class).judgeStatus().enqueue(new Callback<ApiResponse<Object>>() {
            @Override
            public void onResponse(Call<ApiResponse<Object>> call, Response<ApiResponse<Object>> response) {
                LogUtils.i(TAG, response.body());
                if (response.body() == null || response.body().getData() == null) {
                    ServiceUtils.stopService(FloatStarsServices.class);
                    return;
                } else {
                    try {
                        // The data object is re-parsed from its string form and must carry both
                        // productStars and count.
                        JSONObject jsonObject = new JSONObject(response.body().getData().toString());
                        if (jsonObject.getBoolean("productStars")) {
                            // A count of 0 waits firstTime (60 s); any other count waits
                            // getRandomTime, so 1 to 3 minutes.
                            long delay = jsonObject.getInt("count") == 0 ? firstTime : getRandomTime();
                            handler.postDelayed(runnable, delay);
                        } else {
                            ServiceUtils.stopService(FloatStarsServices.class);
                        }
                    } catch (JSONException e) {
                        ServiceUtils.stopService(FloatStarsServices.class);
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<Object>> call, Throwable t) {
                ServiceUtils.stopService(FloatStarsServices.class);
            }
        });
    }

    /**
     * Cancels every other pending post so only one star is scheduled. If no pet is showing it adds
     * nothing and posts nothing, which ends the chain until the next onStartCommand.
     */
    private Runnable runnable = new Runnable() {     //创建一个Runnable对象
        @Override
        public void run() {
            handler.removeCallbacksAndMessages(null);
            if (PetUtils.getShowingPets().size() > 0) {
                initView();
            }
        }
    };

    /**
     * Claims the collected star from the server. An empty body or a failure shows an error toast
     * and retries the next star after 1 to 3 minutes. isProductStars true hands off to
     * getStarHandler; false means the daily limit is reached, so the service stops.
     */
    private void getStar() {
        RetrofitUtil.INSTANCE.getDefaultRetrofit().create(StarService.class).addStar().enqueue(new Callback<ApiResponse<HouseListEntity>>() {
            @Override
            public void onResponse(Call<ApiResponse<HouseListEntity>> call, Response<ApiResponse<HouseListEntity>> response) {
                LogUtils.i(TAG, response.body());
                if (response.body() == null || response.body().getData() == null) {
                    MyToast.showToast("获取星星失败");
                    long time = getRandomTime();
                    handler.postDelayed(runnable, time);
                } else {
                    if (response.body().getData().isProductStars()) {
                        getStarHandler();
                    } else {
                        MyToast.showToast("星星+1,当日星星获取已达上限");
                        ServiceUtils.stopService(FloatStarsServices.class);
                    }
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<HouseListEntity>> call, Throwable t) {
                LogUtils.i(TAG, t.getMessage());
                MyToast.showToast("获取星星失败");
                long time = getRandomTime();
                handler.postDelayed(runnable, time);
            }
        });

    }

    /**
     * Removes the hint in case it is still showing, refreshes user info and schedules the next
     * star 1 to 3 minutes later. It then posts the Integer 2 on EventBus for other subscribers.
     */
    private void getStarHandler() {
        try {
            windowManager.removeView(hintView);
        } catch (Exception e) {
            e.printStackTrace();
        }
        UserInfoUtils.INSTANCE.autoUpdateUserInfo(true);
        mainHandler.post(() -> {
            MyToast.showToast("星星+1");
        });
        long time = getRandomTime();
        handler.postDelayed(runnable, time);
        EventBus.getDefault().post(2);
    }

    /**
     * The early return keeps at most one star window on screen; viewList empties only in
     * onStartCommand, onDestroy or getMessageEvent.
     */
    private void initView() {
        if (!viewList.isEmpty()) {
            return;
        }
        hintView = LayoutInflater.from(this).inflate(R.layout.float_stars_hint_layout, null);
        floatView = LayoutInflater.from(this).inflate(R.layout.float_stars_layout, null);
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);

        //提示框的布局参数
        WindowManager.LayoutParams params1;
        // Overlay windows need TYPE_APPLICATION_OVERLAY from Android O on, and TYPE_SYSTEM_ALERT
        // before that.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {// 区分SDK版本
            // The star is 32dp square and the hint 200×70dp. FLAG_NOT_FOCUSABLE leaves key input
            // with the app underneath.
            params = new WindowManager.LayoutParams(DensityUtil.dip2px(32), DensityUtil.dip2px(32), WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
            params1 = new WindowManager.LayoutParams(DensityUtil.dip2px(200), DensityUtil.dip2px(70), WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        } else {
            params = new WindowManager.LayoutParams(DensityUtil.dip2px(32), DensityUtil.dip2px(32), WindowManager.LayoutParams.TYPE_SYSTEM_ALERT, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
            params1 = new WindowManager.LayoutParams(DensityUtil.dip2px(200), DensityUtil.dip2px(70), WindowManager.LayoutParams.TYPE_SYSTEM_ALERT, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        }
        params.gravity = Gravity.TOP | Gravity.START;  //以左上角为坐标原点
        params1.gravity = Gravity.TOP | Gravity.START;

        int startX = new java.util.Random().nextInt(totleWidth); //某个星星起始位置X
        int startY = new java.util.Random().nextInt(totleHeight); //某个星星起始位置Y
        params.x = startX;
        params.y = startY;

        // The hint's horizontal centre sits on the star's left edge, e.g. with 3 px per dp, star x
        // 500 and hint width 600 give hint x 200.
        params1.x = params.x - (params1.width / 2);
        // A star within one hint height of the top gets its hint below, otherwise above. With 3 px
        // per dp (star 96, hint height 210), star y 150 gives hint y 150 + 192 = 342, and star y
        // 600 gives 408.
        if (params.y <= params1.height) {
            params1.y = params.y + (params.height * 2);
        } else {
            params1.y = params.y - (params.height * 2);
        }
        windowManager.addView(floatView, params);

        StarEntity starEntity = new StarEntity();
        // The entity is built from the same params as the window, so the overlap test in
        // getMessageEvent matches what is on screen.
        starEntity.createStar(params);
        viewList.add(floatView);
        starList.add(starEntity);

        EventBus.getDefault().post(new StarsEvent(starList));
        handler.removeCallbacksAndMessages(null);
        // A tap only shows the hint; the star is removed only through getMessageEvent.
        floatView.setOnClickListener(v -> {
            if (isClick) {
                return;
            }
            isClick = true;
            windowManager.addView(hintView, params1);
            // The hint is taken down after 3000 ms. finally clears isClick even if the hint was
            // already removed by tapping it.
            new Handler().postDelayed(() -> {
                try {
                    windowManager.removeView(hintView);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    isClick = false;
                }
            }, 3000);
        });

        hintView.setOnClickListener(v -> {
            try {
                windowManager.removeView(hintView);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                isClick = false;
            }
        });
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Only started, never bound.
        return null;
    }

    @Override
    public void onDestroy() {
        // Applies the same teardown as onStartCommand, after cancelling all timers, so no window
        // outlives the service.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        handler.removeCallbacksAndMessages(null);
        if (viewList != null && !viewList.isEmpty()) {
            for (View view : viewList) {
                try {
                    windowManager.removeView(view);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            viewList.clear();
        }
        if (hintView != null) {
            try {
                windowManager.removeView(hintView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        starList.clear();
        LogUtils.e(TAG, "StarService onDestroy");
    }

    //接收eventbus传递的事件
    @Subscribe
    public void getMessageEvent(MessageEvent requestEvent) {
        // Tests the event rectangle against each star with an axis-aligned intersection. For
        // example, an event with x 0 and width 100 against a star with x 80 and width 96 gives x0
        // = 80 and w0 = min(100, 176) = 100 > 80, so they overlap. Rectangles that only share an
        // edge give w0 == x0 and do not count.
        int x, y;
        int w, h;
        x = requestEvent.getX();//X坐标
        y = requestEvent.getY();//Y坐标
        w = requestEvent.getWidth();//宽度
        h = requestEvent.getHeight();//高度
        //判断事件区域是否与星星重叠
        for (int i = 0; i < starList.size(); i++) {
            StarEntity starEntity = starList.get(i);
            int x0 = Math.max(x, starEntity.getX());
            int y0 = Math.max(y, starEntity.getY());
            int w0 = Math.min(x + w, starEntity.getX() + starEntity.getWidth());
            int h0 = Math.min(y + h, starEntity.getY() + starEntity.getHeight());
            //判断两个矩阵是否有叠加部分，并定位到叠加矩阵的坐标
            if (w0 > x0 && h0 > y0) {
                try {
                    windowManager.removeView(viewList.get(i));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Both lists drop the same index, which keeps them aligned.
                starList.remove(i);
                viewList.remove(i);
                // Pending timers are cancelled so the getStar callback alone decides when the next
                // star appears.
                handler.removeCallbacksAndMessages(null);
                getStar();
            }
        }
    }
}
