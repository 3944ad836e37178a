/*
 * Hosts one screen chosen by the "TYPE" intent extra, either adding a matching fragment or, for
 * the two pairing types, routing on to YuanFenPeiDuiActivity or the add-info form. onCreate loads
 * the saved sex filter, binds the views and then calls setSence, which picks the fragment to add
 * or calls checkUserData. checkUserData tries the in-memory profile, then the local cache, then a
 * network request, and each path ends by finishing this screen or showing AddFriendInfoFragment.
 * Each fragment is added with its tag as the back-stack name, and GoBack and changeBar read that
 * name to pick the bar colours or close the activity. Photo pickers share request code 188, and
 * onActivityResult broadcasts the first chosen path to listeners.
 */
package com.caltenex.kjshenqi.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.LogUtils;
import com.caltenex.kjshenqi.R;
import com.caltenex.kjshenqi.base.BaseActivity;
import com.caltenex.kjshenqi.entity.UserEntity;
import com.caltenex.kjshenqi.entity.UserExtDataEntity;
import com.caltenex.kjshenqi.fragment.CatRizzoawdFragment;
import com.caltenex.kjshenqi.fragment.CatVoiceFragment;
import com.caltenex.kjshenqi.fragment.GameFragment;
import com.caltenex.kjshenqi.fragment.MiaoXiaoRenFragment;
import com.caltenex.kjshenqi.fragment.MyUseEffectFragment;
import com.caltenex.kjshenqi.fragment.cppair.AddFriendInfoFragment;
import com.caltenex.kjshenqi.fragment.cppair.BrowseUserCardFragment;
import com.caltenex.kjshenqi.interfaces.RequestCallBacks;
import com.caltenex.kjshenqi.interfaces.SelectSexListener;
import com.caltenex.kjshenqi.utils.ActivityUtils;
import com.caltenex.kjshenqi.utils.ConfigSetting;
import com.caltenex.kjshenqi.utils.ConfigUtil;
import com.caltenex.kjshenqi.utils.Constant;
import com.example.puqing.mypet.AnimUtil.DensityUtil;
import com.caltenex.kjshenqi.utils.DialogUtils;
import com.caltenex.kjshenqi.utils.MyToast;
import com.caltenex.kjshenqi.utils.NetWorkUtils;
import com.caltenex.kjshenqi.utils.PublicFunction;
import com.caltenex.kjshenqi.utils.RuntimeVariableUtils;
import com.caltenex.kjshenqi.utils.SharedPrefencesConstant;
import com.caltenex.kjshenqi.utils.SharedPrefencesUtils;
import com.caltenex.kjshenqi.utils.UserExtDataUtils;
import com.caltenex.kjshenqi.view.SexPopWindow;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reachable through the "/app/catTest" route as well as through the static starter; either way,
 * onCreate reads the "TYPE" extra to decide what to show.
 */
@Route(path = "/app/catTest")
public class FragmentContainerActivity extends BaseActivity implements View.OnClickListener {

    //事务类
    FragmentTransaction fragmentTransaction;

    //Fragment管理类
    FragmentManager fragmentManager;

    /**
     * Created empty in initData.
     */
    private List<Fragment> currentFragmentList;

    //当前类型
    String type = "";

    //布局相关
    RelativeLayout action_bar;
    ImageView back_close;
    TextView title;
    FrameLayout fragmen_container;
    LinearLayout select_container;
    TextView select_sex;
    ImageView select_status;
    /**
     * Stays null until the sex filter is first tapped, and is reset to null after each selection,
     * so the next tap builds a fresh popup.
     */
    SexPopWindow sexPopWindow;
    ImageView cp_test_bg;


    /**
     * Puts the type under the "TYPE" key, the same key onCreate reads back.
     */
    public static void startFragmentContainerActivity(Context context , String type){
        Intent intent = new Intent(context , FragmentContainerActivity.class);
        intent.putExtra("TYPE" , type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_container);
        type = getIntent().getStringExtra("TYPE");
        //获取本地性别设置
        RuntimeVariableUtils.getInstace().selectSex = SharedPrefencesUtils.getIstance().getStringValue(SharedPrefencesConstant.SELECTSEX,"");
        // Views and fragmentManager must be bound before setStatusBarBg, cp_test_bg or addFragment
        // are used below.
        initView();
        if ("AddFriendInfoType".equals(type)){
            setStatusBarBg("#00000000");
            //设置添加资料的背景
            if (ConfigSetting.screenHeight/ConfigSetting.screenWidth>2){
                cp_test_bg.setImageResource(R.mipmap.adddata_bg_img1440);
            }else{
                cp_test_bg.setImageResource(R.mipmap.adddata_bg_img1280);
            }
        }
        initData();
        if (type!=null){
            setSence();
        }
    }

    //设置模式
    private void setSence() {
        // An unknown type matches no case, so nothing is added and only the bare bar and container
        // show.
        switch (type){
            case "CatRIZZOAWD" :
                addFragment(new CatRizzoawdFragment(),CatRizzoawdFragment.Tag);
                break;
            // Both pairing types go through the same check, which either leaves for
            // YuanFenPeiDuiActivity or shows AddFriendInfoFragment.
            case "AddFriendInfoType" :
                //添加资料
                LogUtils.e("当前用户数据--checkUserData");
                checkUserData();
                break;
            case "GOMatching" :
                //进入匹配结果
                checkUserData();
                break;
            case "GETUSEEFFECT" :
                //我的使用效果
                addFragment(new MyUseEffectFragment(),MyUseEffectFragment.Tag);
                break;
            case "GAME" :
                //游戏
                addFragment(new GameFragment(),"GameFragment");
                break;
            case "CATVOICE" :
                addFragment(new CatVoiceFragment(),CatVoiceFragment.Tag);
                break;
            case "MIAOXIANREN" :
                //喵仙人
                addFragment(new MiaoXiaoRenFragment(),MiaoXiaoRenFragment.Tag);
                break;
        }
    }

    //设置性别按钮
    public void setSelect_sex(){
        // Resets the arrow to its open icon and picks the label from UserMySex; a value other than
        // the three listed leaves the label text unchanged.
        select_status.setImageResource(R.mipmap.titlebar_filter_open_ico);
        if (RuntimeVariableUtils.getInstace().UserMySex.equals("全部")){
            select_sex.setText("全部");
        }else if (RuntimeVariableUtils.getInstace().UserMySex.equals("女")){
            select_sex.setText("男");
        }else if (RuntimeVariableUtils.getInstace().UserMySex.equals("男")){
            select_sex.setText("女");
        }
    }



    /**
     * Toggles the popup: the first tap builds and shows it, later taps hide or re-show the same
     * instance until a selection clears it.
     */
    private void showSelectSexDialog() {
        if (sexPopWindow==null){
            //创建一个性别选择弹窗
            sexPopWindow = new SexPopWindow(this, new SelectSexListener() {
                @Override
                public void selectResult(String sex) {
                    sexPopWindow.dismiss();
                    select_status.setImageResource(R.mipmap.titlebar_filter_open_ico);
                    // The label is taken from the shared selectSex value, while the broadcast
                    // below carries the sex argument passed to the listener.
                    if (RuntimeVariableUtils.getInstace().selectSex.equals("全部")){
                        select_sex.setText("全部");
                    }else if (RuntimeVariableUtils.getInstace().selectSex.equals("男")){
                        select_sex.setText("男");
                    }else if (RuntimeVariableUtils.getInstace().selectSex.equals("女")){
                        select_sex.setText("女");
                    }
                    //通知界面改变男女状态
                    Intent intent = new Intent("com.caltenex.kjshenqi.SELECT_SEX");
                    intent.putExtra("sex",sex);
                    sendBroadcast(intent);
                    sexPopWindow = null;

                }
            });
            // The width is set before showing and passed again to update with wrap-content height,
            // so the shown popup is 106dp wide.
            sexPopWindow.setWidth(DensityUtil.dip2px(106));
            sexPopWindow.showAsDropDown(select_container);
            sexPopWindow.update(DensityUtil.dip2px(106) , ViewGroup.LayoutParams.WRAP_CONTENT);
            select_status.setImageResource(R.mipmap.titlebar_filter_retract_ico);
        }else{
            if (sexPopWindow.isShowing()){
                sexPopWindow.dismiss();
                select_status.setImageResource(R.mipmap.titlebar_filter_open_ico);
            }else {
                sexPopWindow.setWidth(DensityUtil.dip2px(106));
                sexPopWindow.showAsDropDown(select_container);
                sexPopWindow.update(DensityUtil.dip2px(106) , ViewGroup.LayoutParams.WRAP_CONTENT);
                select_status.setImageResource(R.mipmap.titlebar_filter_retract_ico);
            }

        }
    }

    //检查用户信息
    private void checkUserData() {
        // Tries the in-memory profile first, then the locally saved copy, and only asks the server
        // when both are missing and the device is online.
        if (UserExtDataUtils.getIstance().userExtDataEntity==null){
            //查看网络状态
            if (NetWorkUtils.isNetworkConnected(this)){
                UserExtDataEntity userExtDataEntity = UserExtDataUtils.getIstance().getLocalData();
                if (userExtDataEntity==null){
                    //请求数据
                    getUserData();
                }else {
                    UserExtDataUtils.getIstance().userExtDataEntity = userExtDataEntity;
                    RuntimeVariableUtils.getInstace().UserMySex = UserExtDataUtils.getIstance().userExtDataEntity.getSex();
                    finish();//结束当前界面
                    ActivityUtils.openActivity(this , YuanFenPeiDuiActivity.class);
                }
            }else{
                UserExtDataEntity userExtDataEntity = UserExtDataUtils.getIstance().getLocalData();
                if (userExtDataEntity==null){
                    MyToast.showToastShort("请检查网络后重试");
                    // Offline with no cached profile: the screen closes after a toast, because
                    // there is nothing to show.
                    finish();
                }else {
                    UserExtDataUtils.getIstance().userExtDataEntity = userExtDataEntity;
                    //从缓存中获取最新数据
                    RuntimeVariableUtils.getInstace().UserMySex = UserExtDataUtils.getIstance().userExtDataEntity.getSex();
                    finish();//结束当前界面
                    ActivityUtils.openActivity(this , YuanFenPeiDuiActivity.class);
                }
            }
        }else{
            LogUtils.e("当前本地数据不为空---------------");
            // Each success branch copies the profile's sex into UserMySex before opening the
            // pairing screen, which setSelect_sex reads later.
            RuntimeVariableUtils.getInstace().UserMySex = UserExtDataUtils.getIstance().userExtDataEntity.getSex();
            finish();//结束当前界面
            ActivityUtils.openActivity(this , YuanFenPeiDuiActivity.class);
        }
    }

    //获取用户信息
    private void getUserData() {
        // The loading dialog shown here is closed in every outcome below: success, missing data,
        // parse error and request failure.
        DialogUtils.getInstance().showLoadingDialog(this);
        UserEntity userEntity = ConfigUtil.getUserInfo();
        Map<String,String> params = new HashMap<>();
        params.put("uid",String.valueOf(userEntity.getId()));
        NetWorkUtils.defalutRequest(Constant.queryByUid, params, new RequestCallBacks() {
            @Override
            public void success(final String response) {
                try {
                    LogUtils.e("当前用户数据--"+response);
                    JsonParser jsonParser = new JsonParser();
                    // A reply without a "data" key makes get return null, which throws here, so it
                    // lands in the catch and shows the failure toast.
                    JsonObject jsonObject = jsonParser.parse(response).getAsJsonObject();
                    // A JSON null "data" means no profile yet, so the add-info form is shown
                    // instead of leaving.
                    if (!jsonObject.get("data").isJsonNull()){
                        UserExtDataEntity userExtDataEntity = RuntimeVariableUtils.getInstace().gson.fromJson(jsonObject.get("data").getAsJsonObject(),UserExtDataEntity.class);
                        if (userExtDataEntity!=null){
                            //从这里传递到缘分配对页面
                            UserExtDataUtils.getIstance().userExtDataEntity = userExtDataEntity;
                            RuntimeVariableUtils.getInstace().UserMySex = userExtDataEntity.getSex();
                            // The dialog, finish and the activity start are posted to the UI
                            // thread, because the callback thread is not assumed to be the main
                            // one.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    LogUtils.e("资料不为空-----------");
                                    DialogUtils.getInstance().closeLoadingDialog();
                                    finish();//结束当前界面
                                    ActivityUtils.openActivity(FragmentContainerActivity.this , YuanFenPeiDuiActivity.class);
                                }
                            });
                        }else{
                            goAddInfo();
                        }
                    }else{
                        goAddInfo();
                    }
                } catch (Exception e) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            DialogUtils.getInstance().closeLoadingDialog();
                            MyToast.showToastShort("数据获取失败，请尝试重新进入");
                            finish();
                        }
                    });
                }
            }
            @Override
            public void faile() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        DialogUtils.getInstance().closeLoadingDialog();
                        MyToast.showToastShort("数据获取失败，请尝试重新进入");
                        finish();
                    }
                });
            }
        });
    }

    //前去填写资料
    private void goAddInfo() {
        // Posted to the UI thread because it is reached from inside the request callback.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DialogUtils.getInstance().closeLoadingDialog();
                addFragment(new AddFriendInfoFragment(),AddFriendInfoFragment.Tag);
            }
        });
    }

    //设置标题
    public void setName(String name){
        title.setText(name);
    }

    //获取状态栏高度
    private int getStatusBarHeight() {
        // Returns 0 when the platform exposes no "status_bar_height" dimension.
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }


    //添加Fragment
    public void addFragment(Fragment fragment , String Tag){
        try {
            if (fragment != null){
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.add(R.id.fragmen_container,fragment,Tag);
                transaction.addToBackStack(Tag);
                // Commits even if the activity state was already saved, as can happen when the
                // network callback posts here late; such a commit may be lost on restore.
                transaction.commitAllowingStateLoss();
            }
            // A null Tag throws here; it is logged and no toast is shown, since the toast needs a
            // non-null Tag.
            changeBar(Tag);
        }catch (Exception e){
            LogUtils.e(e);
            if (Tag != null){
                MyToast.showToastShort("页面加载失败，请尝试重新进入");
            }
        }
    }

    /**
     * Pops only while more than one entry exists. Example: stack [AddFriendInfo, BrowseUserCard]
     * has 2 entries; after the pop the top is AddFriendInfo, so the activity finishes instead of
     * showing the form again.
     */
    public void GoBack(){
        if (fragmentManager.getBackStackEntryCount() > 1){
            fragmentManager.popBackStackImmediate();
            String Tag = fragmentManager.getBackStackEntryAt(fragmentManager.getBackStackEntryCount() - 1).getName();
            if (Tag.equals(AddFriendInfoFragment.Tag)){
                finish();
            }else{
                changeBar(Tag);
            }
        }else{
            // With one entry or none left, popping would leave an empty container, so the whole
            // activity closes.
            finish();
        }
    }

    //更改TOPBAR
    private void changeBar(String Tag){
        // Only the BrowseUserCardFragment tag shows the sex filter. Unlisted tags, such as
        // "GameFragment", fall to the last branch: yellow bar, filter hidden.
        if (Tag.equals(AddFriendInfoFragment.Tag)){
            // The add-info style uses a fully transparent status bar and action bar, so the
            // background image set in onCreate shows through.
            setStatusBarBg("#00000000");
            action_bar.setBackgroundColor(Color.parseColor("#00000000"));
            select_container.setVisibility(View.GONE);
        }else if (Tag.equals(CatRizzoawdFragment.Tag)){
            PublicFunction.getIstance().setStatusBar(this , "#f2fbfe");
            action_bar.setBackgroundColor(Color.parseColor("#f2fbfe"));
            select_container.setVisibility(View.GONE);
        }else if (Tag.equals(BrowseUserCardFragment.Tag)){
            PublicFunction.getIstance().setStatusBar(this , "#fdc841");
            action_bar.setBackgroundColor(Color.parseColor("#fdc841"));
            select_container.setVisibility(View.VISIBLE);
            setSelect_sex();
        }else{
            PublicFunction.getIstance().setStatusBar(this , "#fdc841");
            action_bar.setBackgroundColor(Color.parseColor("#fdc841"));
            select_container.setVisibility(View.GONE);
        }
    }


    private void initData() {
        currentFragmentList = new ArrayList<>();
    }


    private void initView() {
        action_bar = (RelativeLayout)findViewById(R.id.action_bar);
        back_close = (ImageView)findViewById(R.id.back_close);
        title = (TextView)findViewById(R.id.title);
        fragmen_container =  (FrameLayout)findViewById(R.id.fragmen_container);
        select_container = (LinearLayout)findViewById(R.id.select_container);
        select_sex = (TextView)findViewById(R.id.select_sex);
        select_status = (ImageView)findViewById(R.id.select_status);
        select_container.setOnClickListener(this);
        cp_test_bg = (ImageView)findViewById(R.id.cp_test_bg);
        action_bar.setOnClickListener(this);
        back_close.setOnClickListener(this);
        title.setOnClickListener(this);
        // The support manager is needed because the fragments are androidx fragments.
        fragmentManager = getSupportFragmentManager();
    }


    public void setStatusBarBg(String color){
        // Below Lollipop this does nothing, because setStatusBarColor does not exist there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // The layout flags let the content draw under the status bar, which is what makes a
            // transparent colour such as "#00000000" show the background.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor(color));
        }
    }


    @Override
    public void onClick(View v) {
        // action_bar and title also send clicks here, but no case matches them, so they do
        // nothing.
        switch (v.getId()){
            case R.id.select_container:
                showSelectSexDialog();
                break;
            case R.id.back_close:
                GoBack();
                break;

        }
    }

    @Override
    public void onBackPressed() {
        // The system back key takes the same path as the back button, so the back stack and bar
        // colour stay in step.
        GoBack();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtils.e("接受图片回调-1");
        if (resultCode == RESULT_OK) {
            // Both picker methods use 188, so single and multiple picks arrive here alike; the
            // full list is stored and only the first path is broadcast.
            if (requestCode == 188) {
                // 图片选择结果回调
                try {
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    RuntimeVariableUtils.getInstace().selectPhotoList = selectList;
                    // An empty list makes get(0) throw; the empty catch then means no broadcast is
                    // sent.
                    String path = selectList.get(0).getPath();
                    Intent intent = new Intent("com.caltenex.kjshenqi.SELECT_PHOTO");
                    intent.putExtra("path" , path);
                    sendBroadcast(intent);
                } catch (Exception e) {
                }
            }
        }
    }

    //打开相册选择头像
    public void selectPhoto() {
        // Single-selection mode limited to one image, without compression, and with 224x224 passed
        // as the crop size; the result arrives in onActivityResult under code 188.
        try {
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .maxSelectNum(1)
                    .minSelectNum(0)
                    .imageSpanCount(4)
                    .selectionMode(1)
                    .previewImage(true)
                    .previewVideo(false)
                    .enablePreviewAudio(false)
                    .isCamera(true)
                    .imageFormat(".png")
                    .isZoomAnim(true)
                    .enableCrop(false)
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
                    .cropWH(224,224)
                    .rotateEnabled(false)
                    .scaleEnabled(true)
                    .forResult(188);// 结果回调onActivityResult code
        } catch (Exception e) {
            MyToast.showToast("打开相册失败");
        }
    }

    /**
     * Multiple-selection mode allowing up to size images, with compression on and 400x400 passed
     * as the crop size; it shares request code 188 with selectPhoto.
     */
    public void goSelectMULTIPLEPhoto(int size) {
        try {
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .maxSelectNum(size)
                    .minSelectNum(0)
                    .imageSpanCount(4)
                    .selectionMode(2)
                    .previewImage(true)
                    .previewVideo(false)
                    .enablePreviewAudio(false)
                    .isCamera(true)
                    .imageFormat(".png")
                    .isZoomAnim(true)
                    .enableCrop(false)
                    .compress(true)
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
                    .minimumCompressSize(1)
                    .synOrAsy(true)
                    .cropWH(400,400)
                    .rotateEnabled(false)
                    .scaleEnabled(true)
                    .forResult(188);// 结果回调onActivityResult code
        } catch (Exception e) {
            MyToast.showToast("打开相册失败");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears Glide's in-memory image cache when this screen is destroyed.
        com.bumptech.glide.Glide.get(this).clearMemory();
    }
}
