/*
 * Runs the matchmaking screen. A card-browsing fragment fills the main area, and a right-hand
 * drawer shows the user's own profile and two horizontal lists: people who liked the user and
 * confirmed matches. Network callbacks do not update views themselves. Each one stores its result
 * in a field or singleton and posts an integer code through sendMessage, and the handler then
 * updates the UI. Editing the profile takes two taps on edit_my_info: the first switches to the
 * form, and the second validates it. If a photo was picked, the second tap uploads it with the
 * token fetched by getToken and then posts the form with the returned key. State shared with other
 * screens lives in singletons: UserExtDataUtils holds the profile, and RuntimeVariableUtils holds
 * the upload token, the sex filter and the selected match.
 */
package com.caltenex.kjshenqi.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.caltenex.kjshenqi.R;
import com.caltenex.kjshenqi.adapter.LikeMeAdapter;
import com.caltenex.kjshenqi.base.BaseActivity;
import com.caltenex.kjshenqi.entity.LikeMeEntity;
import com.caltenex.kjshenqi.entity.MatchesMessageEntity;
import com.caltenex.kjshenqi.entity.UserEntity;
import com.caltenex.kjshenqi.entity.UserExtDataEntity;
import com.caltenex.kjshenqi.fragment.cppair.BrowseUserCardFragment;
import com.caltenex.kjshenqi.interfaces.LikeMeOnClick;
import com.caltenex.kjshenqi.interfaces.RequestCallBacks;
import com.caltenex.kjshenqi.interfaces.SelectSexListener;
import com.caltenex.kjshenqi.request.utils.PayType;
import com.caltenex.kjshenqi.utils.ActivityUtils;
import com.caltenex.kjshenqi.utils.ConfigUtil;
import com.caltenex.kjshenqi.utils.Constant;
import com.example.puqing.mypet.AnimUtil.DensityUtil;
import com.caltenex.kjshenqi.utils.DialogUtils;
import com.caltenex.kjshenqi.utils.ImageLoadUtils;
import com.caltenex.kjshenqi.utils.MyToast;
import com.caltenex.kjshenqi.utils.NetWorkUtils;
import com.caltenex.kjshenqi.utils.QiNiuUtils;
import com.caltenex.kjshenqi.utils.RuntimeVariableUtils;
import com.caltenex.kjshenqi.utils.UserExtDataUtils;
import com.caltenex.kjshenqi.view.SexPopWindow;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements View.OnClickListener so that a single onClick handles every tappable view, switching
 * on the view id.
 */
public class YuanFenPeiDuiActivity extends BaseActivity implements View.OnClickListener{

    ImageView back_close;


    String type = "";

    LinearLayout select_container;
    ImageView my_message;
    ImageView my_info;
    TextView select_sex;
    ImageView select_status;
    SexPopWindow sexPopWindow;
    DrawerLayout drawer_layout;
    LinearLayout main_container;
    LinearLayout right_menu;
    ImageView my_user_head;
    TextView my_name;
    TextView tv_user_age_and_sexl;
    TextView my_qq_num;
    CardView like_me_item_container;
    TextView my_wechat_num;
    RecyclerView like_me_container;
    ImageView close_right;
    ImageView go_all_like;
    TextView no_like;
    TextView no_match;
    ImageView edit_my_info;

    ImageView et_my_user_head;
    EditText et_my_name;
    EditText et_my_age;
    EditText et_my_qqnum;
    EditText et_my_wechat_num;

    TextView select_boy;
    TextView select_girl;

    /**
     * Badge icons loaded once in onCreate and reused by setMyInfo, setEditInfo and the sex buttons
     * in onClick.
     */
    Drawable drawableLeftMale;
    Drawable drawableLeftFemale;
    Drawable drawableLeftMaleDefault;
    Drawable drawableLeftFemaleDefault;

    /**
     * Edit-mode flag: false while the profile is shown read-only, true while the form is shown.
     * onClick flips it, and setRightShowContent and the submit-success handler reset it.
     */
    private Boolean isClickEdit = false;

    LinearLayout edit_myinfo_view;
    LinearLayout show_myinfo_view;


    UserExtDataEntity userExtDataEntity;



    /**
     * Sex chosen in the edit form. Empty or null means none is chosen, and uploadUserData then
     * leaves the "sex" field out of the request.
     */
    private String selectSex = "";

    ImageView click_select_photo;

    /**
     * Local path of the picked avatar, set by onActivityResult. A non-empty value counts as an
     * edit in checkIsEdit and sends the submit through uploadUserHead first.
     */
    private String selectPhotoPath = "";

    /**
     * Storage key returned by a successful avatar upload. uploadUserData sends it as "head" only
     * when it is non-empty.
     */
    private String upLoadPhotoPath = "";
    /**
     * Assigned whole by getLikeMeData on each successful response. The touch listener in initView
     * and handler code 20180427 read its size.
     */
    private List<LikeMeEntity> likeMeEntityList;
    /**
     * Assigned whole by getMatchData. It is read by the pipei_container touch listener and by
     * handler code 20180429.
     */
    private List<LikeMeEntity> alreadyMatchList;
    LinearLayoutManager linearLayoutManager;
    LinearLayoutManager linearLayoutManager2;
    BrowseUserCardFragment browseUserCardFragment;
    FragmentManager fragmentManager;
    FragmentTransaction fragmentTransaction;
    DividerItemDecoration dividerItemDecoration;
    private LikeMeAdapter likeMeAdapter;
    private LikeMeAdapter alreadyMatchAdapter;
    CardView pipei_item_container;
    ImageView go_all_pipei;
    RecyclerView pipei_container;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yuanfen_peidui_container_layout);
        // Any exception during setup is logged and the activity finishes, instead of the user
        // being left on a half-built screen.
        try {
            // The layout managers and the divider must exist before initView attaches them to the
            // two lists.
            linearLayoutManager = new LinearLayoutManager(YuanFenPeiDuiActivity.this);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            linearLayoutManager2 = new LinearLayoutManager(YuanFenPeiDuiActivity.this);
            linearLayoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
            dividerItemDecoration = new DividerItemDecoration(YuanFenPeiDuiActivity.this, DividerItemDecoration.HORIZONTAL);
            dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.recycleview_diver5dp));


            drawableLeftMale = getResources().getDrawable(R.mipmap.itsdata_male_ico);
            drawableLeftFemale = getResources().getDrawable(R.mipmap.itsdata_female_ico);
            drawableLeftMaleDefault = getResources().getDrawable(R.mipmap.match_ico_female_selkaobei);
            drawableLeftFemaleDefault = getResources().getDrawable(R.mipmap.match_ico_male_nor);

            // The token request is asynchronous and is sent first, so the upload token is likely
            // stored before the user submits a new avatar.
            getToken();
            // Must run before initView, because initView configures pipei_container and that view
            // is looked up here.
            initEditInfoView();
            initView();
            setSelect_sex();
            // Runs last because it fills views found by both init methods, and it also starts the
            // like and match requests.
            setMyInfo();
        } catch (Exception e) {
            LogUtils.e(e.toString());
            finish();
        }

    }



    /**
     * 初始化编辑资料控件
     */
    private void initEditInfoView() {
        edit_my_info = findViewById(R.id.edit_my_info);
        et_my_user_head = findViewById(R.id.et_my_user_head);
        et_my_name = findViewById(R.id.et_my_name);
        et_my_age = findViewById(R.id.et_my_age);
        et_my_qqnum = findViewById(R.id.et_my_qqnum);
        et_my_wechat_num = findViewById(R.id.et_my_wechat_num);
        select_boy = findViewById(R.id.select_boy);
        select_girl = findViewById(R.id.select_girl);
        edit_myinfo_view = findViewById(R.id.edit_myinfo_view);
        show_myinfo_view = findViewById(R.id.show_myinfo_view);
        click_select_photo = findViewById(R.id.click_select_photo);
        // The match list container and its "see all" button are looked up here alongside the edit
        // widgets, and initView relies on them being set.
        pipei_item_container = findViewById(R.id.pipei_item_container);
        go_all_pipei = findViewById(R.id.go_all_pipei);
        pipei_container = findViewById(R.id.pipei_container);

        edit_my_info.setOnClickListener(this);
        select_boy.setOnClickListener(this);
        select_girl.setOnClickListener(this);
        click_select_photo.setOnClickListener(this);
        go_all_pipei.setOnClickListener(this);
    }


    /**
     * 初始化控件
     */
    private void initView() {
        back_close = findViewById(R.id.back_close);
        select_container = findViewById(R.id.select_container);
        my_message = findViewById(R.id.my_message);
        my_info = findViewById(R.id.my_info);
        select_sex = findViewById(R.id.select_sex);
        select_status = findViewById(R.id.select_status);

        drawer_layout = findViewById(R.id.drawer_layout);
        main_container = findViewById(R.id.main_container);
        right_menu = findViewById(R.id.right_menu);//侧滑菜单

        my_user_head = findViewById(R.id.my_user_head);
        my_name = findViewById(R.id.my_name);
        tv_user_age_and_sexl = findViewById(R.id.tv_user_age_and_sexl);
        my_qq_num = findViewById(R.id.my_qq_num);
        like_me_item_container = findViewById(R.id.like_me_item_container);//喜欢我的人的父容器
        my_wechat_num = findViewById(R.id.my_wechat_num);
        like_me_container = findViewById(R.id.like_me_container);//喜欢我的人的列表
        close_right = findViewById(R.id.close_right);
        go_all_like = findViewById(R.id.go_all_like);
        no_like = findViewById(R.id.no_like);
        no_match = findViewById(R.id.no_match);

        go_all_like.setOnClickListener(this);
        close_right.setOnClickListener(this);
        back_close.setOnClickListener(this);
        select_container.setOnClickListener(this);
        my_message.setOnClickListener(this);
        my_info.setOnClickListener(this);

        // Each list needs its own LayoutManager, because a RecyclerView LayoutManager can be
        // attached to only one list. The divider decoration object is shared by both lists.
        like_me_container.setLayoutManager(linearLayoutManager);
        like_me_container.addItemDecoration(dividerItemDecoration);
        pipei_container.setLayoutManager(linearLayoutManager2);
        pipei_container.addItemDecoration(dividerItemDecoration);

        // On ACTION_DOWN with 3 or more likes, the drawer is locked open so that a horizontal
        // swipe scrolls the list rather than dragging the drawer. For example, 5 items lock it and
        // 2 leave it unlocked. ACTION_UP always unlocks it again. Returning false lets the list
        // handle the gesture normally.
        like_me_container.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if (likeMeEntityList.size() >= 3) {
                            drawer_layout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_OPEN);
                        } else {
                            drawer_layout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                        }
                        break;

                    case MotionEvent.ACTION_UP:
                        drawer_layout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                        break;
                    default:
                        break;
                }
                return false;
            }

            @Override
            public void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {

            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean b) {
            }
        });

        // Same locking rule as the like list, applied to the match list and keyed on
        // alreadyMatchList having at least 3 entries.
        pipei_container.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if (alreadyMatchList.size() >= 3) {
                            drawer_layout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_OPEN);
                        } else {
                            drawer_layout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                        }
                        break;

                    case MotionEvent.ACTION_UP:
                        drawer_layout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                        break;
                    default:
                        break;
                }
                return false;
            }

            @Override
            public void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {

            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean b) {
            }
        });

        // The card-browsing fragment is added into fragmen_container once, while the activity is
        // created.
        browseUserCardFragment = new BrowseUserCardFragment();
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.fragmen_container, browseUserCardFragment);
        transaction.commit();

        // Both opening and closing the drawer reload the profile and the two lists through
        // setMyInfo, and put the drawer back into display mode. Any unsaved form input is
        // therefore replaced with the cached profile.
        drawer_layout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {
                setMyInfo();
                setRightShowContent();
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                setMyInfo();
                setRightShowContent();
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });

    }

    /**
     * Returns the drawer to read-only mode. It clears the edit flag and selectSex, swaps the
     * views, and restores the pencil icon. setEditInfo then refills the form and sets selectSex
     * again from the profile.
     */
    private void setRightShowContent() {
        isClickEdit = false;
        selectSex = "";
        show_myinfo_view.setVisibility(View.VISIBLE);
        edit_myinfo_view.setVisibility(View.GONE);
        edit_my_info.setImageResource(R.mipmap.titelebar_ico_edit);
        setEditInfo();
    }

    /**
     * 设置我的资料
     */
    private void setMyInfo() {
        // Reads the profile cached in the UserExtDataUtils singleton. If it is null, nothing is
        // shown and no list requests are sent.
        userExtDataEntity = UserExtDataUtils.getIstance().userExtDataEntity;
        if (userExtDataEntity != null) {
            my_name.setText(userExtDataEntity.getNickname());
            my_qq_num.setText("Q  Q：" + userExtDataEntity.getQq());
            my_wechat_num.setText("微信：" + userExtDataEntity.getWeixin());

            LogUtils.e("当前头像：" + userExtDataEntity.getHead());

            ImageLoadUtils.glideLoadNetImages(this, userExtDataEntity.getHead(), my_user_head);
            // The age badge is shown only when a sex is stored. Any value other than "男" gets the
            // female icon and background.
            if (userExtDataEntity.getSex() != null) {
                tv_user_age_and_sexl.setVisibility(View.VISIBLE);

                tv_user_age_and_sexl.setText(userExtDataEntity.getAge());
                if (userExtDataEntity.getSex().equals("男")) {
                    tv_user_age_and_sexl.setBackgroundResource(R.drawable.shape_sex_men_bg);
                    tv_user_age_and_sexl.setCompoundDrawablesWithIntrinsicBounds(drawableLeftMale, null, null, null);
                } else {
                    tv_user_age_and_sexl.setCompoundDrawablesWithIntrinsicBounds(drawableLeftFemale, null, null, null);
                    tv_user_age_and_sexl.setBackgroundResource(R.drawable.shape_sex_women_bg);
                }

            } else {
                tv_user_age_and_sexl.setVisibility(View.INVISIBLE);
            }

            // Each call sends two network requests. Their results arrive later as handler codes
            // 20180427 to 20180430.
            getLikeMeData();
            getMatchData();
        }
    }

    /**
     * 用当前用户资料填充编辑控件
     */
    private void setEditInfo() {
        userExtDataEntity = UserExtDataUtils.getIstance().userExtDataEntity;
        if (userExtDataEntity != null) {
            et_my_name.setText(userExtDataEntity.getNickname());
            et_my_qqnum.setText(userExtDataEntity.getQq());
            et_my_age.setText(userExtDataEntity.getAge());
            et_my_wechat_num.setText(userExtDataEntity.getWeixin());
            ImageLoadUtils.glideLoadNetImages(this, userExtDataEntity.getHead(), et_my_user_head);
            // selectSex is seeded from the profile, so checkIsEdit reports no sex change until the
            // user taps a sex button.
            selectSex = userExtDataEntity.getSex();
            // Only the button matching the stored sex is highlighted here. The other button keeps
            // whatever style it already has.
            if (userExtDataEntity.getSex() != null) {
                if (userExtDataEntity.getSex().equals("男")) {
                    select_boy.setBackgroundResource(R.drawable.shape_sex_men_bg);
                    select_boy.setCompoundDrawablesWithIntrinsicBounds(drawableLeftMale, null, null, null);

                } else {
                    select_girl.setCompoundDrawablesWithIntrinsicBounds(drawableLeftFemale, null, null, null);
                    select_girl.setBackgroundResource(R.drawable.shape_sex_women_bg);
                }
            }
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_close:
                finish();
                break;
            case R.id.my_message:
                ActivityUtils.openActivity(this, MessageActivity.class);
                break;
            case R.id.my_info: //打开右侧栏
                drawer_layout.openDrawer(Gravity.RIGHT);
                break;
            case R.id.select_container:
                showSelectSexDialog();
                break;

            case R.id.close_right:
                drawer_layout.closeDrawer(Gravity.RIGHT);
                break;
            // First tap shows the form and switches the icon to the finish image. Second tap
            // either submits the form or, if nothing changed, just returns to display mode.
            case R.id.edit_my_info://第一次点击进入编辑，再次点击提交修改
                if (!isClickEdit) {
                    isClickEdit = true;
                    show_myinfo_view.setVisibility(View.GONE);
                    edit_myinfo_view.setVisibility(View.VISIBLE);
                    edit_my_info.setImageResource(R.mipmap.titelebar_ico_finish);
                } else {
                    // checkIsEdit compares the form against the cached profile. With no
                    // difference, no request is sent.
                    if (checkIsEdit()) {

                        // Checks run in order, and the first failure shows a toast and returns
                        // while staying in edit mode, so the user can correct the field and tap
                        // again.
                        if (et_my_name.getText().toString().equals("")) {
                            MyToast.showToastShort("请输入昵称");
                            return;
                        }

                        if (et_my_age.getText().toString().equals("")) {
                            MyToast.showToastShort("请输入年龄");
                            return;
                        }

                        // QQ and WeChat ids need at least 6 characters. For example, "12345" is
                        // rejected and "123456" passes.
                        if (et_my_qqnum.getText().toString().equals("") || et_my_qqnum.getText().toString().length() < 6) {
                            MyToast.showToastShort("请输入正确的QQ号");
                            return;
                        }

                        if (et_my_wechat_num.getText().toString().equals("") || et_my_wechat_num.getText().toString().length() < 6) {
                            MyToast.showToastShort("请输入正确的微信号");
                            return;
                        }

                        // With a picked photo, uploadUserHead shows the loading dialog and chains
                        // to uploadUserData through handler code 20180523. Otherwise the dialog is
                        // shown here and the form is posted directly.
                        if (!selectPhotoPath.equals("")) {
                            uploadUserHead();
                        } else {
                            DialogUtils.getInstance().showLoadingDialog(this);
                            uploadUserData();
                        }

                    } else {
                        isClickEdit = false;
                        edit_myinfo_view.setVisibility(View.GONE);
                        show_myinfo_view.setVisibility(View.VISIBLE);
                        edit_my_info.setImageResource(R.mipmap.titelebar_ico_edit);
                    }

                }
                break;
            case R.id.select_boy:
                // Sets the form sex to male, highlights select_boy and puts select_girl in the
                // default style. The select_girl case mirrors this for female.
                selectSex = "男";
                select_boy.setBackgroundResource(R.drawable.shape_sex_men_bg);
                select_boy.setCompoundDrawablesWithIntrinsicBounds(drawableLeftMale, null, null, null);
                select_girl.setCompoundDrawablesWithIntrinsicBounds(drawableLeftMaleDefault, null, null, null);
                select_girl.setBackgroundResource(R.drawable.shape_sex_defalut_bg);
                break;
            case R.id.select_girl:
                selectSex = "女";
                select_boy.setBackgroundResource(R.drawable.shape_sex_defalut_bg);
                select_boy.setCompoundDrawablesWithIntrinsicBounds(drawableLeftFemaleDefault, null, null, null);
                select_girl.setCompoundDrawablesWithIntrinsicBounds(drawableLeftFemale, null, null, null);
                select_girl.setBackgroundResource(R.drawable.shape_sex_women_bg);
                break;
            case R.id.click_select_photo:
                selectPhoto();
                break;
            case R.id.go_all_like:
                // Both "see all" buttons open SeeMatchOrLikeActivity, passing the action "mymatch"
                // for likes and "match" for matches.
                ActivityUtils.openActionActivity(this, SeeMatchOrLikeActivity.class, "mymatch");
                break;
            case R.id.go_all_pipei:
                ActivityUtils.openActionActivity(this, SeeMatchOrLikeActivity.class, "match");
                break;
            default:
                break;
        }
    }

    /**
     * 根据用户自己的性别设置筛选条件的名称
     */
    public void setSelect_sex() {
        select_status.setImageResource(R.mipmap.titlebar_filter_open_ico);

        // Sets the initial filter to the opposite of the user's own sex: a female user sees males,
        // a male user sees females, and "全部" sees all. Any other value leaves the label and the
        // filter unchanged.
        if (RuntimeVariableUtils.getInstace().UserMySex.equals("全部")) {
            select_sex.setText("查看全部");
            RuntimeVariableUtils.getInstace().selectSex = "全部";

        } else if (RuntimeVariableUtils.getInstace().UserMySex.equals("女")) {
            select_sex.setText("只看男生");
            RuntimeVariableUtils.getInstace().selectSex = "男";

        } else if (RuntimeVariableUtils.getInstace().UserMySex.equals("男")) {
            select_sex.setText("只看女生");
            RuntimeVariableUtils.getInstace().selectSex = "女";

        }
    }


    /**
     * 显示筛选性别对话框
     */
    private void showSelectSexDialog() {
        // The popup is built lazily on first tap. Later taps toggle it: dismiss it if it is
        // showing, otherwise show it again. The arrow icon tracks whether it is open or closed.
        if (sexPopWindow == null) {

            sexPopWindow = new SexPopWindow(YuanFenPeiDuiActivity.this, new SelectSexListener() {
                @Override
                public void selectResult(String string) {
                    sexPopWindow.dismiss();
                    select_status.setImageResource(R.mipmap.titlebar_filter_open_ico);

                    // The label follows the selectSex value already held in the
                    // RuntimeVariableUtils singleton, while the broadcast below carries the string
                    // passed to this callback.
                    if (RuntimeVariableUtils.getInstace().selectSex.equals("全部")) {
                        select_sex.setText("查看全部");
                        RuntimeVariableUtils.getInstace().selectSex = "全部";
                    } else if (RuntimeVariableUtils.getInstace().selectSex.equals("男")) {
                        select_sex.setText("只看男生");
                        RuntimeVariableUtils.getInstace().selectSex = "男";

                    } else if (RuntimeVariableUtils.getInstace().selectSex.equals("女")) {
                        select_sex.setText("只看女生");
                        RuntimeVariableUtils.getInstace().selectSex = "女";
                    }
                    // Broadcasts the chosen sex under the action com.caltenex.kjshenqi.SELECT_SEX
                    // with the extra "sex", for any registered receiver to re-filter its content.
                    Intent mIntent = new Intent("com.caltenex.kjshenqi.SELECT_SEX");
                    mIntent.putExtra("sex", string);
                    //发送广播
                    YuanFenPeiDuiActivity.this.sendBroadcast(mIntent);
                    // Clearing the reference after a selection means the next tap builds a fresh
                    // popup instead of toggling this one.
                    sexPopWindow = null;
                }
            });

            // The width is set to 106dp before showing, and update applies the same width with
            // wrap-content height after the window is placed below select_container.
            sexPopWindow.setWidth(DensityUtil.dip2px(106f));
            sexPopWindow.showAsDropDown(select_container);
            sexPopWindow.update(DensityUtil.dip2px(106f), ViewGroup.LayoutParams.WRAP_CONTENT);
            select_status.setImageResource(R.mipmap.titlebar_filter_retract_ico);

        } else {
            if (sexPopWindow.isShowing()) {
                sexPopWindow.dismiss();
                select_status.setImageResource(R.mipmap.titlebar_filter_open_ico);
            } else {
                sexPopWindow.setWidth(DensityUtil.dip2px(106f));
                sexPopWindow.showAsDropDown(select_container);
                sexPopWindow.update(DensityUtil.dip2px(106f), ViewGroup.LayoutParams.WRAP_CONTENT);
                select_status.setImageResource(R.mipmap.titlebar_filter_retract_ico);
            }
        }

    }

    @Override
    protected void onPause() {
        // Dismisses a showing popup and resets the arrow, so the screen is in the closed-filter
        // state when the activity resumes.
        if (sexPopWindow != null && sexPopWindow.isShowing()) {
            sexPopWindow.dismiss();
            select_status.setImageResource(R.mipmap.titlebar_filter_open_ico);
        }

        super.onPause();
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first. Only a second back press, with the drawer closed,
        // finishes the activity.
        if (drawer_layout.isDrawerOpen(Gravity.RIGHT)) {
            drawer_layout.closeDrawer(Gravity.RIGHT);
        } else {
            finish();
        }
    }

    /**
     * 直接上传用户的数据
     */
    private void uploadUserData() {
        // Builds the update form from the edit fields. The uid comes from the user info in
        // ConfigUtil, not from the cached profile.
        UserEntity userEntity = ConfigUtil.getUserInfo();

        Map<String, String> map = new HashMap<>();
        map.put("uid", String.valueOf(userEntity.getId()));
        if (!upLoadPhotoPath.equals("")) {
            map.put("head", upLoadPhotoPath);
        }

        map.put("nickname", et_my_name.getText().toString());

        map.put("age", et_my_age.getText().toString());
        if (selectSex != null && !selectSex.equals("")) {
            map.put("sex", selectSex);
        }
        map.put("qq", et_my_qqnum.getText().toString());
        map.put("weixin", et_my_wechat_num.getText().toString());
        // On success, the response "data" object replaces the cached profile and code 20177704
        // refreshes the drawer. A null or missing "data", a parse error, or a network failure all
        // post 20177703.
        NetWorkUtils.defalutRequest(Constant.updateUserData, map, new RequestCallBacks() {
            @Override
            public void success(String string) {
                try {
                    JsonObject jsonObject = new JsonParser().parse(string).getAsJsonObject();
                    if (!jsonObject.get("data").isJsonNull()) {
                        UserExtDataEntity userExtDataEntity = RuntimeVariableUtils.getInstace().gson.fromJson(jsonObject.get("data").getAsJsonObject(), UserExtDataEntity.class);
                        UserExtDataUtils.getIstance().userExtDataEntity = userExtDataEntity;
                        sendMessage(20177704);
                    } else {
                        sendMessage(20177703);
                    }
                } catch (Exception e) {
                    sendMessage(20177703);
                }
            }

            @Override
            public void faile() {
                sendMessage(20177703);
            }
        });
    }

    /**
     * 上传图片
     */
    private void uploadUserHead() {
        // Shows the loading dialog, which is closed later by whichever handler code ends the
        // chain.
        DialogUtils.getInstance().showLoadingDialog(this);
        File headFile = new File(selectPhotoPath);
        UploadManager uploadManager = QiNiuUtils.INSTANCE.getUploadManager();

        // Passing a null key leaves the storage key to the upload service. The token is the one
        // getToken stored in RuntimeVariableUtils.
        uploadManager.put(headFile, null, RuntimeVariableUtils.getInstace().token, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                try {
                    // On success, the "key" from the response becomes upLoadPhotoPath, and code
                    // 20180523 then posts the form with it as "head".
                    if (info.isOK()) {
                        upLoadPhotoPath = response.getString("key");
                        sendMessage(20180523);
                    } else {
                        // Status -5 is reported with the token-failure toast (20180524), and other
                        // errors with the upload-failure toast (20180526). Both branches request a
                        // new token first, so a retry uses the refreshed one.
                        if (info.statusCode == -5) {
                            getToken();
                            sendMessage(20180524);
                        } else {
                            getToken();
                            sendMessage(20180526);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    sendMessage(20180526);
                }

            }
        }, null);
    }

    /**
     * 获取喜欢我的人的资料
     */
    private void getLikeMeData() {
        // Requests only the first page, capped at 15 rows, for the current profile uid.
        Map<String, String> map = new HashMap<>();
        map.put("myuid", UserExtDataUtils.getIstance().userExtDataEntity.getUid());
        map.put("page", "1");
        map.put("rows", "15");
        NetWorkUtils.defalutRequest(com.caltenex.kjshenqi.utils.Constant.getownPiPei, map, new RequestCallBacks() {
            @Override
            public void success(String string) {
                try {
                    JsonObject jsonObject = new JsonParser().parse(string).getAsJsonObject();
                    // A "data" array replaces likeMeEntityList and posts 20180427. Anything else
                    // posts 20180428, which the handler does not handle, so the like list views
                    // stay as they were.
                    if (jsonObject.get("data").isJsonArray()) {
                        likeMeEntityList = (List<LikeMeEntity>) RuntimeVariableUtils.getInstace().gson.fromJson(jsonObject.get("data").getAsJsonArray(), new TypeToken<List<LikeMeEntity>>() {
                        }.getType());
                        sendMessage(20180427);
                    } else {

                        sendMessage(20180428);
                    }
                } catch (Exception e) {
                    sendMessage(20180428);
                }
            }

            @Override
            public void faile() {
                LogUtils.e("网络访问失败---------------------");
                sendMessage(20180428);

            }
        });
    }

    /**
     * 获取匹配成功的数据
     */
    private void getMatchData() {
        Map<String, String> map = new HashMap<>();
        map.put("myuid", UserExtDataUtils.getIstance().userExtDataEntity.getUid());
        map.put("page", "1");
        map.put("rows", "15");
        NetWorkUtils.defalutRequest(com.caltenex.kjshenqi.utils.Constant.getMatchData, map, new RequestCallBacks() {
            @Override
            public void success(String string) {
                try {
                    JsonObject jsonObject = new JsonParser().parse(string).getAsJsonObject();
                    // A "data" array replaces alreadyMatchList and posts 20180429. 20180430, like
                    // 20180428, falls through to the handler default and changes nothing.
                    if (jsonObject.get("data").isJsonArray()) {
                        alreadyMatchList = (List<LikeMeEntity>) RuntimeVariableUtils.getInstace().gson.fromJson(jsonObject.get("data").getAsJsonArray(), new TypeToken<List<LikeMeEntity>>() {
                        }.getType());
                        sendMessage(20180429);
                    } else {

                        sendMessage(20180430);
                    }
                } catch (Exception e) {
                    sendMessage(20180430);
                }
            }

            @Override
            public void faile() {
                LogUtils.e("网络访问失败---------------------");
                sendMessage(20180430);

            }
        });
    }


    /**
     * 获取token
     */
    private void getToken() {
        HashMap<String, String> map = new HashMap<>();
        // Sends an empty parameter map. The token is read from the response's "data" string.
        NetWorkUtils.defalutRequest(Constant.getToken, map, new RequestCallBacks() {
            @Override
            public void success(String string) {
                try {
                    JsonObject jsonObject = new JsonParser().parse(string).getAsJsonObject();
                    RuntimeVariableUtils.getInstace().token = jsonObject.get("data").getAsString();

                } catch (Exception e) {
                    // A parse failure or a network failure posts 20180524, which closes any
                    // loading dialog and shows the token-failure toast.
                    sendMessage(20180524);

                }
            }

            @Override
            public void faile() {
                sendMessage(20180524);

            }
        });
    }


    /**
     * Routes every asynchronous result to the handler as a bare code. Message.obtain takes a
     * message from the platform pool instead of allocating a new one.
     */
    private void sendMessage(int what) {
        Message message = Message.obtain();
        message.what = what;
        handler.sendMessage(message);

    }

    /**
     * Created without a Looper argument, so it binds to the thread that constructs the activity,
     * which is the main thread. That is why handleMessage may touch views.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                /*
                 * 刷新资料消息
                 * */
                //资料提交成功
                case 20177704:
                    // Submit succeeded: close the dialog, leave edit mode and reload the drawer
                    // from the profile the server just returned.
                    DialogUtils.getInstance().closeLoadingDialog();
                    MyToast.showToastShort("资料提交成功");
                    show_myinfo_view.setVisibility(View.VISIBLE);
                    edit_myinfo_view.setVisibility(View.GONE);
                    isClickEdit = false;
                    setMyInfo();
                    edit_my_info.setImageResource(R.mipmap.titelebar_ico_edit);
                    break;
                //资料提交失败
                case 20177703:
                    DialogUtils.getInstance().closeLoadingDialog();
                    MyToast.showToastShort("资料提交失败，请重试");
                    break;


                //上传数据
                case 20180523:
                    uploadUserData();
                    break;

                case 20180524:
                    DialogUtils.getInstance().closeLoadingDialog();
                    MyToast.showToastShort("token获取失败，请重试");
                    break;
                case 20180526:
                    DialogUtils.getInstance().closeLoadingDialog();
                    MyToast.showToastShort("图片上传失败，请重试");
                    break;
                //刷新喜欢我的人的，数据  20180428没有数据，20180427有数据
                case 20180427:
                    // The list container replaces the no_like placeholder only for a non-empty
                    // list. The adapter is set either way, so an empty response shows an empty
                    // list that stays hidden.
                    if (likeMeEntityList.size() != 0) {
                        no_like.setVisibility(View.GONE);
                        like_me_item_container.setVisibility(View.VISIBLE);
                    }
                    likeMeAdapter = new LikeMeAdapter(YuanFenPeiDuiActivity.this, likeMeEntityList);
                    like_me_container.setAdapter(likeMeAdapter);
                    likeMeAdapter.setLikeMeOnClick(new LikeMeOnClick() {
                        @Override
                        public void likeOnClikc(LikeMeEntity likeMeEntity) {
                            try {
                                // Tapping any liked user opens the full like list, whichever entry
                                // was tapped.
                                ActivityUtils.openActionActivity(YuanFenPeiDuiActivity.this, SeeMatchOrLikeActivity.class, "mymatch");
                            } catch (Exception e) {

                            }
                        }
                    });

                    break;

                //刷新匹配结果的数据  20180429是有数据，20180430是没有数据
                case 20180429:
                    if (alreadyMatchList.size() != 0) {
                        no_match.setVisibility(View.GONE);
                        pipei_item_container.setVisibility(View.VISIBLE);
                    }
                    alreadyMatchAdapter = new LikeMeAdapter(YuanFenPeiDuiActivity.this, alreadyMatchList);
                    pipei_container.setAdapter(alreadyMatchAdapter);

                    alreadyMatchAdapter.setLikeMeOnClick(new LikeMeOnClick() {
                        @Override
                        public void likeOnClikc(LikeMeEntity likeMeEntity) {
                            try {

                                // Tapping a match copies its fields into a MatchesMessageEntity,
                                // which is stored in the singleton with pay type PayYuanFen and
                                // passed to MatchesDetailActivity as the serializable extra
                                // "entity".
                                RuntimeVariableUtils.getInstace().payType = PayType.PayYuanFen;
                                MatchesMessageEntity matchesMessageEntity = new MatchesMessageEntity();
                                matchesMessageEntity.setAge(likeMeEntity.getAge());
                                // Long.parseLong throws on a non-numeric uid. The catch below
                                // swallows it, so such a tap opens nothing.
                                matchesMessageEntity.setUid(Long.parseLong(likeMeEntity.getUid()));
                                matchesMessageEntity.setHead(likeMeEntity.getHead());
                                matchesMessageEntity.setQq(likeMeEntity.getQq());
                                matchesMessageEntity.setWeixin(likeMeEntity.getWeixin());
                                matchesMessageEntity.setMoqi(likeMeEntity.getMoqi());
                                matchesMessageEntity.setNickname(likeMeEntity.getNickname());
                                matchesMessageEntity.setSex(likeMeEntity.getSex());


                                RuntimeVariableUtils.getInstace().matchesMessageEntity = matchesMessageEntity;

                                Intent mIntent = new Intent(YuanFenPeiDuiActivity.this, MatchesDetailActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("entity", RuntimeVariableUtils.getInstace().matchesMessageEntity);
                                mIntent.putExtras(bundle);
                                startActivity(mIntent);
                            } catch (Exception e) {

                            }
                        }
                    });
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * 检查是否更改数据
     *
     * @return
     */
    private Boolean checkIsEdit() {
        // Returns true at the first difference, checked in order: photo, sex, name, age, QQ,
        // WeChat. For example, a picked photo returns true even if every field is unchanged.
        if (!selectPhotoPath.equals("")) {
            return true;
        }

        // Null-aware sex comparison. A null selectSex counts as a change only when the profile has
        // a sex, and "男" against a stored "女" returns true.
        if (selectSex == null ? userExtDataEntity.getSex() != null : !selectSex.equals(userExtDataEntity.getSex())) {
            return true;
        }

        if (!et_my_name.getText().toString().equals(userExtDataEntity.getNickname())) {
            return true;
        }

        if (!et_my_age.getText().toString().equals(userExtDataEntity.getAge())) {
            return true;
        }

        if (!et_my_qqnum.getText().toString().equals(userExtDataEntity.getQq())) {
            return true;
        }

        if (!et_my_wechat_num.getText().toString().equals(userExtDataEntity.getWeixin())) {
            return true;
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.e("接受图片回调-1");
        // 188 is the request code selectPhoto passes to forResult. Any other code, or a cancelled
        // pick, leaves selectPhotoPath unchanged.
        if (resultCode == RESULT_OK && requestCode == 188) {
            // 图片选择结果回调
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            // Only the first result is used, which matches maxSelectNum(1). The image is just
            // previewed in the form and is uploaded on the next submit.
            selectPhotoPath = selectList.get(0).getPath();
            ImageLoadUtils.glideLoadNetImages(this, selectPhotoPath, et_my_user_head);
        }
    }


    /**
     * 打开相册选择头像，结果以请求码 188 回调到 onActivityResult
     */
    public void selectPhoto() {
        try {
            // Opens the gallery for a single image, with the camera allowed and neither cropping
            // nor compression applied. A failure to open it shows a toast instead of crashing.
            PictureSelector.create(YuanFenPeiDuiActivity.this)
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
                    .cropWH(224, 224)
                    .rotateEnabled(false)
                    .scaleEnabled(true)
                    .forResult(188);
        } catch (Exception e) {
            MyToast.showToast("打开相册失败");
        }
    }

    public void showYuanFenAd(){
    }

}
