/*
 * Shows one head-customization item passed in the launching Intent under "entity", marks it locked
 * according to its lock type, and lets the user compose a chosen photo into it. Tapping the
 * container runs the isGoNext gate, then requestPermission checks overlay and camera access, then
 * showDialog opens the dialog. Picking a photo returns through onActivityResult to setBitmapData.
 * Confirming runs getBitmapList, and showView then posts an EventBus event. Bitmap work runs on
 * plain worker threads that never touch views; they report through sendMessage to MyHandler, which
 * runs on the main thread and updates the dialog and the isSelectPhoto flag. The composed bitmaps
 * are shared through fields of the DingZhiUtils singleton.
 */
package com.caltenex.kjshenqi.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.caltenex.kjshenqi.R;
import com.caltenex.kjshenqi.base.BaseActivity;
import com.caltenex.kjshenqi.dialog.DingZhiDialog;
import com.caltenex.kjshenqi.dialog.LoadingDialog;
import com.caltenex.kjshenqi.entity.HeadCustomEntity;
import com.caltenex.kjshenqi.entity.PayInfoEntity;
import com.caltenex.kjshenqi.entity.UserEntity;
import com.caltenex.kjshenqi.interfaces.BottomEffectItemClickListener;
import com.caltenex.kjshenqi.interfaces.DefalutListenser;
import com.caltenex.kjshenqi.interfaces.ShareNoticeListener;
import com.caltenex.kjshenqi.request.RequestListener;
import com.caltenex.kjshenqi.request.base.ApiResponse;
import com.caltenex.kjshenqi.request.base.RetrofitUtil;
import com.caltenex.kjshenqi.request.services.CustomService;
import com.caltenex.kjshenqi.request.utils.DoLikeUtil;
import com.caltenex.kjshenqi.request.utils.PayType;
import com.caltenex.kjshenqi.utils.ConfigUtil;
import com.caltenex.kjshenqi.utils.DialogUtils;
import com.caltenex.kjshenqi.utils.GetUseEffectHeadCustomUtils;
import com.caltenex.kjshenqi.utils.GlideCacheEngine;
import com.caltenex.kjshenqi.utils.GlideEngine;
import com.caltenex.kjshenqi.utils.ImageLoadUtils;
import com.caltenex.kjshenqi.utils.MessageEvent;
import com.caltenex.kjshenqi.utils.MyToast;
import com.caltenex.kjshenqi.view.BottomEffectRecommendView;
import com.caltenex.kjshenqi.view.WarningOpenSuspensionWindowView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.songpeng.maomi.DingZhiUtils;
import com.umeng.analytics.MobclickAgent;

import ezy.assist.compat.SettingsCompat;

import java.lang.ref.WeakReference;
import java.util.List;

import me.jessyan.autosize.internal.CancelAdapt;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles its own click listeners and implements CancelAdapt.
 */
public class StartDingZhiActivity extends BaseActivity implements View.OnClickListener, CancelAdapt {
    LinearLayout dingzhi_container;
    ImageView preview_img;
    ImageView back_close;
    TextView title;
    RelativeLayout action_bar;
    TextView tv_recoding;
    RelativeLayout shared_action;
    RelativeLayout user_likes;
    LottieAnimationView user_dolike;
    ImageView vipicon;
    ImageView lock;
    TextView tv_like_count;
    TextView tv_effect_use_count;
    HeadCustomEntity headCustomEntity;
    LoadingDialog loadingDialog;
    /**
     * Created in onCreate on the main thread, so the Handler binds to the main Looper and
     * worker-thread results are handled there.
     */
    MyHandler myHandler;
    /**
     * Request code for the camera permission request; onRequestPermissionsResult matches on it.
     */
    private static final int REQUEST_STORAGE_PERMISSION = 2012;
    /**
     * Written by the worker thread in loadData and read on the main thread; the customization
     * dialog only opens once this is non-null.
     */
    private Bitmap currentHeadCropBitMap;
    DingZhiDialog dingZhiDialog;
    /**
     * True only after a compose succeeds (messages 201877 or 201879); cleared on failure and when
     * the user starts a new pick. The dialog's cancel action needs it before building the image
     * list.
     */
    private boolean isSelectPhoto = false;
    /**
     * Set from the recommendation view's counts or from a successful like; while true, the delayed
     * re-enable in onClick leaves the like button disabled.
     */
    private boolean isLiked = false;
    WarningOpenSuspensionWindowView warningOpenSuspensionWindowView;
    private BottomEffectRecommendView bottom_effect_view;
    /**
     * Builds and shows the overlay-permission warning popup anchored on the action bar;
     * checkPermission posts it and onDestroy removes it.
     */
    Runnable runnable = new Runnable() {

        @Override
        public void run() {
            warningOpenSuspensionWindowView = new WarningOpenSuspensionWindowView(StartDingZhiActivity.this);
            warningOpenSuspensionWindowView.showPopuWindow(action_bar);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarBg();
        setContentView(R.layout.activity_start_ding_zhi);
        dingzhi_container = findViewById(R.id.dingzhi_container);
        preview_img = findViewById(R.id.preview_img);
        back_close = findViewById(R.id.back_close);
        title = findViewById(com.zz.lib.R.id.title);
        action_bar = findViewById(R.id.action_bar);
        tv_recoding = findViewById(R.id.tv_recoding);
        shared_action = findViewById(R.id.shared_action);
        user_likes = findViewById(R.id.user_likes);
        user_dolike = findViewById(R.id.user_dolike);
        bottom_effect_view = findViewById(R.id.bottom_effect_view);
        tv_like_count = findViewById(R.id.tv_like_count);
        tv_effect_use_count = findViewById(R.id.tv_effect_use_count);
        lock = findViewById(R.id.lock);
        vipicon = findViewById(R.id.vipicon);
        myHandler = new MyHandler(this);
        back_close.setOnClickListener(this);
        tv_recoding.setOnClickListener(this);
        dingzhi_container.setOnClickListener(this);
        action_bar.setOnClickListener(this);
        shared_action.setOnClickListener(this);
        user_likes.setOnClickListener(this);
        // If the extra is missing the activity toasts and finishes, but finish() does not return
        // from onCreate, so the lines after the if/else still run.
        headCustomEntity = (HeadCustomEntity) getIntent().getSerializableExtra("entity");
        loadingDialog = new LoadingDialog(this);
        if (headCustomEntity != null) {
            loadData();
        } else {
            MyToast.showToast("数据异常");
            this.finish();
        }
        // Starts disabled; only getCountSuccess re-enables it, and only when the item is not
        // already liked.
        user_likes.setEnabled(false);
        GetUseEffectHeadCustomUtils.getIstance().getUseData();
        checkPermission();
    }

    /**
     * Also rerun when an item in the recommendation strip is tapped, with headCustomEntity
     * replaced. It therefore resets the icons, records another view, reloads the base crop bitmap
     * and re-initialises the strip for the new oid.
     */
    @SuppressLint("CheckResult")
    private void loadData() {
        title.setText(headCustomEntity.getName());
        // The home image is preferred and preview is the fallback; showDialog applies the same
        // choice.
        if (headCustomEntity.getHomeimg() != null) {
            ImageLoadUtils.glideLoadNetImages(this, headCustomEntity.getHomeimg(), preview_img);
        } else {
            ImageLoadUtils.glideLoadNetImages(this, headCustomEntity.getPreview(), preview_img);
        }
        UserEntity userEntity = ConfigUtil.getUserInfo();
        boolean isVip = false;
        if (userEntity != null) {
            isVip = userEntity.getVip() == 1;
        }
        // Lock type decides the icons. "5" shows lock and VIP icon unless the item was bought or
        // the user is VIP. "1", "2" and "3" show the lock until the install, rating or share flag
        // is set. "4" is always locked and "0" never is. Both icons are hidden first and only shown
        // in these branches.
        lock.setVisibility(View.GONE);
        vipicon.setVisibility(View.GONE);
        if (headCustomEntity.getSuo().equals("5")) {
            if (!headCustomEntity.isBuy() && !isVip) {
                lock.setVisibility(View.VISIBLE);
                vipicon.setVisibility(View.VISIBLE);
            }
        } else if (headCustomEntity.getSuo().equals("1")) {
            if (!ConfigUtil.INSTANCE.getInstalledCpa()) {
                lock.setVisibility(View.VISIBLE);
                vipicon.setVisibility(View.GONE);
            }
        } else if (headCustomEntity.getSuo().equals("2")) {
            if (!ConfigUtil.INSTANCE.getIsScored()) {
                lock.setVisibility(View.VISIBLE);
                vipicon.setVisibility(View.GONE);
            }
        } else if (headCustomEntity.getSuo().equals("3")) {
            if (!ConfigUtil.isSharedApp()) {
                lock.setVisibility(View.VISIBLE);
                vipicon.setVisibility(View.GONE);
            }
        } else if (headCustomEntity.getSuo().equals("4")) {
            lock.setVisibility(View.VISIBLE);
            vipicon.setVisibility(View.GONE);
        } else if (headCustomEntity.getSuo().equals("0")) {
            lock.setVisibility(View.GONE);
            vipicon.setVisibility(View.GONE);
        }
        // Fire-and-forget view record, sent on every loadData call.
        uploadSee();
        // 开启一个线程 加载bitmap 底图
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // submit().get() blocks until Glide finishes, which is why this runs off the
                    // main thread. On failure the error is only logged and the field keeps its
                    // previous value.
                    currentHeadCropBitMap = Glide.with(StartDingZhiActivity.this).asBitmap().load(headCustomEntity.getCutimg()).submit().get();
                } catch (Exception e) {
                    LogUtils.e(e.toString());
                }
            }
        }).start();
        UserEntity entity = ConfigUtil.getUserInfo();
        // The strip is set up only for a user who is not registered by IMEI. Otherwise
        // getCountSuccess never runs, so the counts stay unset and the like button stays disabled.
        if (entity != null && !entity.getRegisterByImei()) {
            bottom_effect_view.initData(String.valueOf(headCustomEntity.getOid()), String.valueOf(entity.getId()), new BottomEffectItemClickListener() {
                @Override
                public void itemClickListener(int position, Object data) {
                    // Swaps in the tapped recommendation and reloads the whole screen for it.
                    headCustomEntity = (HeadCustomEntity) data;
                    loadData();
                }

                @Override
                public void getCountSuccess() {
                    tv_effect_use_count.setText(bottom_effect_view.useCount + "次使用");
                    tv_like_count.setText(bottom_effect_view.likeCount + "萌友喜欢");
                    LogUtils.e("当前是否点赞" + bottom_effect_view.isDoLike);
                    // The server-side like state decides the button: disabled with the animation
                    // played when already liked, enabled otherwise.
                    isLiked = bottom_effect_view.isDoLike;
                    if (bottom_effect_view.isDoLike) {
                        user_likes.setEnabled(false);
                        user_dolike.playAnimation();
                    } else {
                        user_likes.setEnabled(true);
                    }
                }
            });
        }
    }

    /**
     * @Description: 检查悬浮窗权限
     */
    private void checkPermission() {
        // When overlay drawing is not allowed, the warning popup appears 1000 ms later; onDestroy
        // cancels it if the screen closes first.
        if (!SettingsCompat.canDrawOverlays(this)) {
            title.postDelayed(runnable, 1000);
        }
    }

    /**
     * Called before setContentView. On API 21 and above, content is laid out behind the status bar
     * and the bar is painted a fixed colour; older versions are left unchanged.
     */
    public void setStatusBarBg() {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor("#e27c7e"));
        }
    }


    /**
     * @Description: 发送通知开始显示View
     */
    private void showView() {
        // Records the item as used before posting the event, on every call, including on versions
        // where the event is not posted.
        GetUseEffectHeadCustomUtils.getIstance().saveUseData(headCustomEntity);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Posted only on API 21+, and the dialog is dismissed afterwards; the code that reacts
            // to this event is subscribed elsewhere.
            EventBus.getDefault().post(MessageEvent.Companion.getShowDingZhiView());
            if (dingZhiDialog != null) {
                if (dingZhiDialog.isShowing()) {
                    dingZhiDialog.dismiss();
                }
            }
        } else {
            MyToast.showToast("你的手机版本暂不支持此功能");
        }
    }

    /**
     * @Description:设置预览 效果图
     */
    public void setPreviewImg() {
        // Runs from MyHandler after message 201877 and shows the singleton's composed bitmap in
        // the dialog. Any exception is swallowed, leaving the dialog unchanged.
        try {
            if (dingZhiDialog != null) {
                dingZhiDialog.setPreview(DingZhiUtils.getIstance().hechengBitmap);
            }
        } catch (Exception e) {

        }
    }

    /**
     * @Description: 显示对话框
     */
    private void showDialog() {
        // A new dialog is built on each call. Its sure action clears isSelectPhoto and reopens the
        // picker, so a fresh compose must succeed before cancel will continue. Its cancel action
        // builds the image list only after a successful compose.
        dingZhiDialog = new DingZhiDialog(this);
        dingZhiDialog.setListener(new DefalutListenser() {
            @Override
            public void sure() {
                isSelectPhoto = false;
                selectPhoto();
            }

            @Override
            public void cancel() {
                if (isSelectPhoto) {
                    // 开始搞事情
                    getBitmapList();
                } else {
                    MyToast.showToast("请先选择一张图片");
                }
            }
        });
        dingZhiDialog.show();
        if (headCustomEntity.getHomeimg() != null) {
            if (dingZhiDialog != null) {
                dingZhiDialog.setPreview(headCustomEntity.getHomeimg());
            }
        } else {
            dingZhiDialog.setPreview(headCustomEntity.getPreview());
        }
    }

    /**
     * @Description: 选择照片
     */
    public void selectPhoto() {
        try {
            // Single image, camera allowed, fixed 1:1 crop with the output sized 224×224, PNG
            // format and no compression. Request code 188 is what onActivityResult matches.
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .imageEngine(GlideEngine.createGlideEngine())
                    .loadCacheResourcesCallback(GlideCacheEngine.createCacheEngine())
                    .maxSelectNum(1)
                    .minSelectNum(0)
                    .imageSpanCount(4)
                    .selectionMode(PictureConfig.SINGLE)
                    .previewImage(true)
                    .previewVideo(false)
                    .enablePreviewAudio(false)
                    .isCamera(true)
                    .imageFormat(PictureMimeType.ofPNG())
                    .isZoomAnim(true)
                    .enableCrop(true)
                    .compress(false)
                    .withAspectRatio(1, 1)
                    .hideBottomControls(true)
                    .isGif(false)
                    .freeStyleCropEnabled(false)
                    .circleDimmedLayer(false)
                    .showCropFrame(true)
                    .showCropGrid(true)
                    .openClickSound(false)
                    .previewEggs(false)
                    .cropCompressQuality(100)
                    .minimumCompressSize(100)
                    .synOrAsy(true)
                    .cropWH(224, 224)
                    .rotateEnabled(false)
                    .scaleEnabled(true)
                    .forResult(188);
        } catch (Exception e) {
            MyToast.showToast("打开相册失败");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 188) {
                List<LocalMedia> localMedia = PictureSelector.obtainMultipleResult(data);
                // Takes the cropped file path of the first entry; because maxSelectNum is 1 and
                // crop is enabled, that is the one cropped image.
                String selectPath = localMedia.get(0).getCutPath();
                // The dialog cannot be cancelled and stays up until MyHandler dismisses it on
                // message 201877 or 201878.
                if (loadingDialog != null) {
                    loadingDialog.setLoadingText("图片合成中请稍候..");
                    loadingDialog.setCancelable(false);
                    loadingDialog.show();
                }
                setBitmapData(selectPath);
            }
        }
    }

    /**
     * @Description: 设置预览合成图片
     */
    private void setBitmapData(String selectPath) {
        // Loads the mask from the item's head image and the user's crop into the singleton's
        // maskBitmap and selectBitmap, in that order, then passes both to SynthesisHeadPhoto.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    DingZhiUtils.getIstance().maskBitmap = Glide.with(StartDingZhiActivity.this).asBitmap().load(headCustomEntity.getHead()).submit().get();
                    DingZhiUtils.getIstance().selectBitmap = Glide.with(StartDingZhiActivity.this).asBitmap().load(selectPath).submit().get();
                    DingZhiUtils.getIstance().SynthesisHeadPhoto(DingZhiUtils.getIstance().maskBitmap, DingZhiUtils.getIstance().selectBitmap);
                    LogUtils.e("图片宽高--" + DingZhiUtils.getIstance().selectBitmap.getWidth() + "----------" + DingZhiUtils.getIstance().selectBitmap.getHeight());
                    // 201877 tells MyHandler to show the composed preview; any exception while
                    // loading or composing sends 201878 instead.
                    sendMessage(201877, null);
                } catch (Exception e) {
                    LogUtils.e(e.toString());
                    sendMessage(201878, null);
                }
            }
        }).start();


    }

    /**
     * @Description: 获取动态 图片切割后结果
     */
    private void getBitmapList() {
        // For each URL in the item's image list, in order, the image is loaded, the composite is
        // drawn onto it and the result is appended to the singleton's bitmapList.
        if (loadingDialog != null) {
            loadingDialog.setLoadingText("图片合成中请稍候..");
            loadingDialog.setCancelable(false);
            loadingDialog.show();
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (headCustomEntity.getImgList() != null) {
                    // A failing image sends 201880 but the loop continues, and 201879 is still
                    // sent afterwards. With three URLs where the second fails, MyHandler gets
                    // 201880 then 201879, and bitmapList has grown by two. MyHandler then shows
                    // the failure toast and also calls showView.
                    for (int i = 0; i < headCustomEntity.getImgList().size(); i++) {
                        try {
                            Bitmap imgBitmap = Glide.with(StartDingZhiActivity.this).asBitmap().load(headCustomEntity.getImgList().get(i)).submit().get();
                            imgBitmap = draw(imgBitmap);
                            DingZhiUtils.getIstance().bitmapList.add(imgBitmap);
                        } catch (Exception e) {
                            LogUtils.e(e.toString());
                            sendMessage(201880, null);
                        }
                    }
                    sendMessage(201879, null);
                } else {
                    LogUtils.e("当前头像实体图片列表为空" + headCustomEntity.getName());
                    sendMessage(201880, null);
                }
            }
        }).start();
    }


    /**
     * @Description: 绘制头像
     */
    public Bitmap draw(Bitmap imgBitmap) {
        // The copy is mutable ARGB_8888 so a Canvas can draw on it. The composite is placed at
        // (pleft, ptop) at its own size with no scaling. For example, a 224×224 composite with
        // pleft 50 and ptop 80 fills the rectangle (50,80)–(274,304). When there is no composite,
        // the plain copy is returned.
        Bitmap newBmp = imgBitmap.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(newBmp);
        if (DingZhiUtils.getIstance().hechengBitmap != null) {
            Bitmap clipBitmap = DingZhiUtils.getIstance().hechengBitmap;
            canvas.drawBitmap(clipBitmap, new Rect(0, 0, clipBitmap.getWidth(), clipBitmap.getHeight()), new Rect(headCustomEntity.getPleft(), headCustomEntity.getPtop(),
                    clipBitmap.getWidth() + headCustomEntity.getPleft(), clipBitmap.getHeight() + headCustomEntity.getPtop()), null);
        }
        return newBmp;
    }



    @Override
    protected void onDestroy() {
        // Dismisses the warning popup, cancels the pending popup runnable so it cannot run after
        // destroy, and clears Glide's memory cache.
        if (warningOpenSuspensionWindowView != null) {
            warningOpenSuspensionWindowView.dismiss();
        }
        title.removeCallbacks(runnable);
        Glide.get(this).clearMemory();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_close:
                this.finish();
                break;
            case R.id.preview_img:
                break;
            case R.id.dingzhi_container:
                // The container starts the flow: version check, then the isGoNext gate, then the
                // overlay and camera checks in requestPermission.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    if (isGoNext()) {
                        requestPermission();
                    } else {
                        MyToast.showToast("数据出现异常，请退出重试");
                    }
                } else {
                    MyToast.showToast("你的手机版本暂不支持此功能");
                }
                break;
            case R.id.tv_recoding:
                showRecordDialog();
                break;
            case R.id.shared_action:
                // Opens the share dialog with a callback that ignores its argument.
                showShareDialog(b -> null);
                break;
            case R.id.user_likes:
                // Disabled at once to block repeat taps, and re-enabled 4000 ms later unless the
                // like succeeded.
                user_likes.setEnabled(false);
                // A user registered by IMEI is shown the login dialog instead of liking; either
                // way the 4000 ms timer below runs.
                if (ConfigUtil.getUserInfo().getRegisterByImei()) {
                    showLoginDialog("开始头像定制");
                } else {
                    userLikes();
                }
                user_likes.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!isLiked) {
                            user_likes.setEnabled(true);
                        }
                    }
                }, 4000);
                break;
            default:
                break;
        }
    }
    /**
     * @Description: 用户点赞
     */
    private void userLikes() {
        // Likes the item as type "personOrder". On success the UI thread sets isLiked, keeps the
        // button disabled and plays the animation. Failures and exceptions are ignored, so the
        // timer in onClick re-enables the button.
        try {
            DoLikeUtil.INSTANCE.doLike(String.valueOf(headCustomEntity.getOid()), "personOrder", new RequestListener() {
                @Override
                public void onResponse() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            isLiked = true;
                            user_likes.setEnabled(false);
                            user_dolike.playAnimation();
                        }
                    });

                }

                @Override
                public void onFailure() {

                }
            });
        } catch (Exception e) {

        }
    }


    /**
     * @Description: 判断当前下一步操作正常
     */
    @SuppressLint("FragmentLiveDataObserve")
    private Boolean isGoNext() {
        // Returns whether the flow may continue; the local isVip holds that answer, not VIP
        // status. A false result makes onClick also show its error toast alongside whatever this
        // method opened.
        Boolean isVip = false;
        switch (headCustomEntity.getSuo()) {
            // Lock types "0", "1", "4" and any unlisted value always pass here.
            case "0":
                isVip = true;
                break;
            case "1":
            case "4":
                isVip = true;
                break;
            case "2":
                // Type "2" passes once the rating flag is set; otherwise the rating dialog opens
                // and the gate returns false.
                if (ConfigUtil.INSTANCE.getIsScored()) {
                    isVip = true;
                } else {
                    DialogUtils.getInstance().showScoreMarketDialog(this, new DefalutListenser() {
                        @Override
                        public void cancel() {

                        }

                        @Override
                        public void sure() {

                        }
                    });
                }
                break;
            case "3":
                // Type "3" passes once the app has been shared; otherwise a notice opens whose
                // share action shows the share dialog.
                if (ConfigUtil.isSharedApp()) {
                    isVip = true;
                } else {
                    DialogUtils.getInstance().showShareNoticeDialog(this, new ShareNoticeListener() {
                        @Override
                        public void share() {
                            showShareDialog(b -> null);
                        }

                        @Override
                        public void cancel() {

                        }
                    });
                }
                break;
            case "5":
                // Type "5" needs a logged-in user who is VIP or has bought the item. Otherwise
                // PayActivity opens with the price, name, oid as a Long and PayType.PersonOrder;
                // with no user, the login dialog opens.
                if (ConfigUtil.getUserInfo() != null) {
                    if (ConfigUtil.getUserInfo().getVip() == 1 || headCustomEntity.isBuy()) {
                        isVip = true;
                    } else {
                        Intent intent = new Intent(this, PayActivity.class);
                        intent.putExtra("PayInfoIntentKey", new PayInfoEntity(headCustomEntity.getPrice(), headCustomEntity.getName(), Long.valueOf(headCustomEntity.getOid()), PayType.PersonOrder));
                        startActivity(intent);
                    }
                } else {
                    showLoginDialog("开始头像定制");
                }
                break;
            default:
                isVip = true;
                break;
        }
        return isVip;
    }

    /**
     * 请求权限
     */
    private void requestPermission() {
        // Overlay permission is checked first, and the grant dialog opens when it is missing.
        // Camera permission comes next, with an explanation dialog before the request when Android
        // says a rationale should be shown.
        if (isGrantedFloatWindow(this)) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                    new AlertDialog.Builder(this)
                            .setMessage("申请相机权限")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @TargetApi(Build.VERSION_CODES.M)
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    ActivityCompat.requestPermissions(StartDingZhiActivity.this, new String[]{Manifest.permission.CAMERA}, REQUEST_STORAGE_PERMISSION);
                                }

                            }).show();

                } else {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_STORAGE_PERMISSION);
                }

            } else {
                // Already granted: the close event is posted first, then the dialog opens, but
                // only if the base crop bitmap has finished loading.
                if (currentHeadCropBitMap != null) {
                    EventBus.getDefault().post(MessageEvent.Companion.getCloseDingZhiView());
                    showDialog();
                } else {
                    MyToast.showToast("当前预览图加载失败");
                }

            }
        } else {
            showGrantFloatWindowDialog(this);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // On a grant this follows the same path as the already-granted branch of
        // requestPermission. On a denial where no rationale should be shown, which Android reports
        // after "don't ask again", the user is told to enable the permission manually.
        if (requestCode == REQUEST_STORAGE_PERMISSION) {
            if (grantResults.length >= 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //获取到了权限
                if (currentHeadCropBitMap != null) {
                    EventBus.getDefault().post(MessageEvent.Companion.getCloseDingZhiView());
                    showDialog();
                } else {
                    MyToast.showToast("当前预览图加载失败");
                }
            } else {
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                    MyToast.showToast("相机权限已经被禁止，请去手动开启");
                }
            }
        }
    }


    /**
     * @Description: 上传浏览记录
     */
    private void uploadSee() {
        // Records a view of the item's oid; both the response and any failure are ignored.
        RetrofitUtil.INSTANCE.getDefaultRetrofit().create(CustomService.class).add(headCustomEntity.getOid()).enqueue(new Callback<ApiResponse<Object>>() {
            @Override
            public void onResponse(Call<ApiResponse<Object>> call, Response<ApiResponse<Object>> response) {

            }

            @Override
            public void onFailure(Call<ApiResponse<Object>> call, Throwable t) {

            }
        });
    }


    @Override
    public boolean isRegisterImmersionBar() {
        // Returns false for the immersion-bar hook; setStatusBarBg styles the status bar instead.
        return false;
    }

    @Override
    public boolean isOpenUMengPageAnalysis() {
        return true;
    }

    @Override
    protected void onResume() {
        // Umeng session tracking, paired with onPause.
        MobclickAgent.onResume(this);
        super.onResume();
    }

    @Override
    protected void onPause() {
        MobclickAgent.onPause(this);
        super.onPause();
    }

    /**
     * @Description: 发送消息
     */
    private void sendMessage(int what, Object object) {
        // Uses a pooled Message. obj is set only when non-null, and every call here passes null.
        Message message = Message.obtain();
        message.what = what;
        if (object != null) {
            message.obj = object;
        }
        myHandler.sendMessage(message);
    }


    /**
     * Static and holding the activity weakly, so queued messages do not keep a destroyed activity
     * alive; once the activity has been collected, messages are dropped.
     */
    public static class MyHandler extends Handler {
        private WeakReference<StartDingZhiActivity> reference;

        public MyHandler(StartDingZhiActivity activity) {
            reference = new WeakReference<StartDingZhiActivity>(activity);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            StartDingZhiActivity activity = reference.get();
            if (activity != null) {
                // 201877/201878: 预览合成成功/失败; 201879/201880: 图片列表合成成功/失败
                switch (msg.what) {
                    case 201879:
                        activity.isSelectPhoto = true;
                        // Every case dismisses the loading dialog that was shown before the worker
                        // thread started.
                        activity.loadingDialog.dismiss();
                        // isSelectPhoto is set true even when the list is empty; only a non-empty
                        // list reaches showView.
                        if (DingZhiUtils.getIstance().bitmapList.size() == 0) {
                            MyToast.showToast("图片合成失败");
                        } else {
                            activity.showView();
                        }
                        break;
                    case 201880:
                        activity.isSelectPhoto = false;
                        activity.loadingDialog.dismiss();
                        MyToast.showToast("图片合成失败");
                        break;
                    case 201877:
                        // Successful preview compose: the cancel action may now build the image
                        // list.
                        activity.isSelectPhoto = true;
                        activity.loadingDialog.dismiss();
                        activity.setPreviewImg();
                        break;
                    case 201878:
                        activity.isSelectPhoto = false;
                        activity.loadingDialog.dismiss();
                        MyToast.showToast("图片合成失败");
                        break;
                }
            }

        }
    }
}
