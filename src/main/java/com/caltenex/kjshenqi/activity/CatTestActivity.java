/*
 * Shows a test-selection screen with three image tiles, a close button and two videos that start
 * playing as soon as the views are set up. Each tile and video touch first reads the stored user.
 * If that user is null or was registered by IMEI, it is treated as not logged in and the target
 * screen is not opened. Playback follows the lifecycle: it pauses in onPause, restarts in onResume
 * and stops in onDestroy.
 */
package com.caltenex.kjshenqi.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.MediaController;

import com.blankj.utilcode.util.LogUtils;
import com.caltenex.kjshenqi.R;
import com.caltenex.kjshenqi.base.BaseActivity;
import com.caltenex.kjshenqi.entity.UserEntity;
import com.caltenex.kjshenqi.utils.ActivityUtils;
import com.caltenex.kjshenqi.utils.ConfigUtil;
import com.caltenex.kjshenqi.utils.MyToast;
import com.caltenex.kjshenqi.view.SelfAdaptionImageView;
import com.caltenex.kjshenqi.view.SelfAutoVideoView;

public class CatTestActivity extends BaseActivity implements View.OnClickListener{
    SelfAdaptionImageView psychological_test,cp_test,constellation_test;
    ImageView back_close;
    MediaController mediaController;

    SelfAutoVideoView video_view_xinlis;

    SelfAutoVideoView video_view_yuanfen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarBg();
        setContentView(R.layout.activity_cat_test);
        // Any exception thrown during view setup is swallowed, so the steps after the failing one
        // are simply skipped and the screen still opens.
        try {
            initView();
        }catch (Exception e){

        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initView() {
        psychological_test = findViewById(R.id.psychological_test);
        cp_test = findViewById(R.id.cp_test);
        constellation_test = findViewById(R.id.constellation_test);
        back_close = findViewById(R.id.back_close);

        video_view_xinlis = findViewById(R.id.video_view_xinlis);
        video_view_yuanfen = findViewById(R.id.video_view_yuanfen);

        psychological_test.setOnClickListener(this);
        cp_test.setOnClickListener(this);
        constellation_test.setOnClickListener(this);
        back_close.setOnClickListener(this);


        // 两个视频的资源路径
        String path_xinlis = "android.resource://" + getPackageName() + "/2131624121";
        // Both URIs follow the android.resource scheme: the package name, then a fixed numeric
        // resource path.
        String path_yuanfen = "android.resource://" + getPackageName() + "/2131624122";

        // 设置视频播放置顶
        video_view_xinlis.setZOrderOnTop(true);
        // Each video's surface is placed above the window, so it draws over the other views in the
        // layout instead of behind them.
        video_view_yuanfen.setZOrderOnTop(true);

        video_view_xinlis.setVideoURI(Uri.parse(path_xinlis));
        video_view_xinlis.start();
        video_view_xinlis.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                UserEntity user = ConfigUtil.getUserInfo();
                // Not logged in here means no stored user, or a user registered by IMEI. In that
                // case the touch opens the login dialog instead of the test screen.
                if (user == null||user.getRegisterByImei()) {
                    showLoginDialog();
                }else {
                    ActivityUtils.openActivity(CatTestActivity.this, MainTestActivity.class);
                }
                // Returning false leaves the event unconsumed, so the view's own touch handling
                // still runs after this check.
                return false;
            }
        });

        video_view_yuanfen.setVideoURI(Uri.parse(path_yuanfen));
        video_view_yuanfen.start();
        video_view_yuanfen.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                UserEntity user = ConfigUtil.getUserInfo();
                if (user == null||user.getRegisterByImei()) {
                    showLoginDialog();
                }else {
                    // This opens the same target and action as the cp_test tile.
                    ActivityUtils.openActionActivity(CatTestActivity.this, FragmentContainerActivity.class,"AddFriendInfoType");
                }
                return false;
            }
        });

    }

    @Override
    public void onClick(View v) {
        // The user is read once per click and shared by every case below.
        final UserEntity user = ConfigUtil.getUserInfo();
        switch (v.getId()) {
            case R.id.psychological_test:
                if (user == null|| user.getRegisterByImei()) {
                    // Unlike the video touch handlers, a click from a user who is not logged in
                    // only shows a short toast and opens no dialog.
                    MyToast.showToastShort("登录后可操作");
                    return;
                } else {
                    ActivityUtils.openActivity(this, MainTestActivity.class);
                }
                break;
            case R.id.cp_test:
                if (user == null|| user.getRegisterByImei()) {
                    MyToast.showToastShort("登录后可操作");
                    return;
                } else {
                    ActivityUtils.openActionActivity(this,FragmentContainerActivity.class,"AddFriendInfoType");
                }
                break;
            case R.id.video_view_yuanfen:
                ActivityUtils.openActionActivity(this,FragmentContainerActivity.class,"GOMatching");
                break;
            case R.id.back_close:
                finish();
                break;

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Both videos are paused while the activity is not in the foreground. The first onResume
        // after onCreate calls start again on videos initView already started.
        video_view_xinlis.pause();
        video_view_yuanfen.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        video_view_xinlis.start();
        video_view_yuanfen.start();
    }

    //设置状态栏颜色
    @SuppressLint("ObsoleteSdkInt")
    public void setStatusBarBg(){
        //获取当前系统的android版本号
        int currentapiVersion = android.os.Build.VERSION.SDK_INT;
        // setStatusBarColor exists only from Lollipop (API 21), so older devices keep their
        // default status bar.
        if (currentapiVersion >= Build.VERSION_CODES.LOLLIPOP){
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            // The translucent flag is cleared and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is added
            // because the status bar colour only takes effect with both. The layout flags let
            // content extend beneath the status bar.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor("#1a1658"));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Any exception from the stop calls, such as a null view after initView failed early, is
        // caught here and does not escape onDestroy.
        try {
            LogUtils.e("onDestroy");
            video_view_xinlis.stopPlayback();
            video_view_yuanfen.stopPlayback();

        }catch (Exception e){

        }

    }
}
