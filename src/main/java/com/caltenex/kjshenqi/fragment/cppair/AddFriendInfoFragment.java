/*
 * Runs a two-step profile form. The first step is a photo grid holding up to six photos, of which
 * at least three are required. The second step is a form for sex, nickname, age, WeChat and QQ. On
 * completion every chosen photo goes through QiNiuUtils in one batch, the returned addresses are
 * joined with commas, and the profile is then posted with that string as its head field. Network
 * callbacks never touch the UI directly: they post a code to the handler, which closes the loading
 * dialog, shows toasts or moves on to the next step. The photo list is shared by the grid adapter,
 * the click handlers and selectPhotoSuccess.
 */
package com.caltenex.kjshenqi.fragment.cppair;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.LogUtils;
import com.caltenex.kjshenqi.R;
import com.caltenex.kjshenqi.activity.FragmentContainerActivity;
import com.caltenex.kjshenqi.activity.YuanFenPeiDuiActivity;
import com.caltenex.kjshenqi.adapter.SelectPhotoAdapter;
import com.caltenex.kjshenqi.entity.SelectPhotoEntity;
import com.caltenex.kjshenqi.entity.UserEntity;
import com.caltenex.kjshenqi.entity.UserExtDataEntity;
import com.caltenex.kjshenqi.fragment.MyBaseFragment;
import com.caltenex.kjshenqi.interfaces.BaseCallBack;
import com.caltenex.kjshenqi.interfaces.OnItemClick;
import com.caltenex.kjshenqi.interfaces.RequestCallBacks;
import com.caltenex.kjshenqi.utils.ActivityUtils;
import com.caltenex.kjshenqi.utils.AnimationUtil;
import com.caltenex.kjshenqi.utils.ConfigUtil;
import com.caltenex.kjshenqi.utils.Constant;
import com.caltenex.kjshenqi.utils.DialogUtils;
import com.caltenex.kjshenqi.utils.MyStringUtils;
import com.caltenex.kjshenqi.utils.MyToast;
import com.caltenex.kjshenqi.utils.NetWorkUtils;
import com.caltenex.kjshenqi.utils.QiNiuUtils;
import com.caltenex.kjshenqi.utils.RuntimeVariableUtils;
import com.caltenex.kjshenqi.utils.SharedPrefencesConstant;
import com.caltenex.kjshenqi.utils.SharedPrefencesUtils;
import com.caltenex.kjshenqi.utils.UserExtDataUtils;
import com.caltenex.kjshenqi.view.MyGridView;
import com.caltenex.kjshenqi.view.SpinnerTextHintView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.luck.picture.lib.entity.LocalMedia;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddFriendInfoFragment extends MyBaseFragment implements View.OnClickListener {
    public static String Tag="AddFriendInfoFragment";
    RelativeLayout add_photo_container, add_user_info_container;
    Button btn_next, btn_complete;
    ImageView img_priview,go_select_photo;
    View mView;
    public String titleName = "缘分配对";
    MyGridView select_photo_container;
    /**
     * Chosen photos in grid order, plus the addPhoto placeholder at the end while fewer than six
     * photos are chosen; size minus one is used as the photo count.
     */
    private List<SelectPhotoEntity> selectPhotoEntities;
    SelectPhotoEntity addPhoto;
    SelectPhotoAdapter selectPhotoAdapter;
    SpinnerTextHintView user_sex;
    EditText user_nickname, user_age, user_qq, user_wechat_num;
    private String photoPath = "";
    /**
     * Comma-joined addresses returned by the batch upload, filled in uploadUserHead's success
     * callback and sent as "head".
     */
    private String uploadImagPath = "";//上传到七牛的图片地址

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_add_friend_info, container, false);
        initView();
        // The photo step slides up from the bottom over 500 ms; the info step stays out of view
        // until btn_next passes validation.
        AnimationUtil.with().bottomMoveToViewLocation(add_photo_container, 500);
        return mView;
    }

    @Override
    protected void onFragmentFirstLoad() {
        // A token is requested only when the shared token is empty; if the request fails, the
        // handler shows a failure toast but the form still stays usable.
        if (RuntimeVariableUtils.getInstace().token.equals("")) {
            getToken();
        }
    }

    /**
     * A Handler built with no looper binds to the thread that creates the fragment, which is the
     * main thread here, so the dialogs, toasts and activity switch below run on the UI thread even
     * when callbacks arrive elsewhere.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 20180523:
                    // Photos are uploaded, so the profile request is sent with uploadImagPath now
                    // set.
                    uploadUserData();
                    break;
                case 20180524:
                    DialogUtils.getInstance().closeLoadingDialog();
                    MyToast.showToastShort("token获取失败，请重试");
                    break;
                case 20177704:
                    DialogUtils.getInstance().closeLoadingDialog();
                    MyToast.showToastShort("资料提交成功");
                    // Saves the ISSAVEDATA flag as true in shared preferences before leaving for
                    // YuanFenPeiDuiActivity.
                    SharedPrefencesUtils.getIstance().saveData(SharedPrefencesConstant.ISSAVEDATA,true);//将提交资料成功反面保存到本地
                    // If the fragment is already detached, getActivity() returns null and the
                    // resulting exception is caught, so no navigation happens.
                    try {
                        ActivityUtils.openActivity(getActivity(), YuanFenPeiDuiActivity.class);
                        getActivity().finish();
                    }catch (Exception e){

                    }
                    break;
                case 20180428:
                    DialogUtils.getInstance().closeLoadingDialog();
                    MyToast.showToastShort("资料提交失败，请重试");
                    break;
                case 20180526:
                    DialogUtils.getInstance().closeLoadingDialog();
                    MyToast.showToastShort("图片上传，请重试");
                    break;
            }
        }
    };

    private void sendMessage(int what) {
        // Message.obtain takes a message from the shared pool; only what is set, so each handler
        // branch depends on the code alone.
        Message msg = Message.obtain();
        msg.what = what;
        handler.sendMessage(msg);
    }

    /**
     * 获取TOKEN
     */
    private void getToken() {
        Map<String, String> params = new HashMap<>();
        // Sends no parameters; the token is read as the string in the response's "data" field, and
        // a parse error or request failure both post the token-failure code.
        NetWorkUtils.defalutRequest(Constant.getToken, params, new RequestCallBacks() {
            @Override
            public void success(String response) {
                try {
                    JsonParser jsonParser = new JsonParser();
                    JsonObject jsonObject = jsonParser.parse(response).getAsJsonObject();
                    RuntimeVariableUtils.getInstace().token = jsonObject.get("data").getAsString();
                    LogUtils.e("TOKEN---------received");
                } catch (Exception e) {
                    sendMessage(20180524);
                }
            }

            @Override
            public void faile() {
                sendMessage(20180524);
            }
        });
    }

    private void initView() {
        select_photo_container = (MyGridView) mView.findViewById(R.id.select_photo_container);
        add_photo_container = (RelativeLayout) mView.findViewById(R.id.add_photo_container);
        add_user_info_container = (RelativeLayout) mView.findViewById(R.id.add_user_info_container);
        btn_next = (Button) mView.findViewById(R.id.btn_next);
        btn_complete = (Button) mView.findViewById(R.id.btn_complete);
        img_priview = (ImageView) mView.findViewById(R.id.img_priview);
        go_select_photo = (ImageView) mView.findViewById(R.id.go_select_photo);
        user_sex = (SpinnerTextHintView) mView.findViewById(R.id.user_sex);
        user_sex.initData(new String[]{"男", "女"});
        user_nickname = (EditText) mView.findViewById(R.id.user_nickname);
        user_age = (EditText) mView.findViewById(R.id.user_age);
        user_qq = (EditText) mView.findViewById(R.id.user_qq);
        user_wechat_num = (EditText) mView.findViewById(R.id.user_wechat_num);
        go_select_photo.setClickable(false);
        img_priview.setOnClickListener(this);
        btn_complete.setOnClickListener(this);
        btn_next.setOnClickListener(this);
        // The grid starts with only the placeholder, which the adapter shows as the add tile.
        addPhoto = new SelectPhotoEntity("");
        selectPhotoEntities = new ArrayList<>();
        selectPhotoEntities.add(addPhoto);
        selectPhotoAdapter = new SelectPhotoAdapter(getActivity(), selectPhotoEntities);

        selectPhotoAdapter.setOnItemClick(new OnItemClick() {
            @Override
            public void onItemClick(int position) {
                LogUtils.e("当前选择的长度：" + (selectPhotoEntities.size() - 1));
                // Remaining slots are six minus the photo count, with the placeholder excluded.
                // For example, three photos plus the placeholder is four entries, so 6 - 3 = 3
                // more may be picked.
                if (6 - (selectPhotoEntities.size() - 1) > 0) {
                    ((FragmentContainerActivity) getActivity()).goSelectMULTIPLEPhoto((6 - (selectPhotoEntities.size() - 1)));
                } else {
                    MyToast.showLongToast("最多能选择6张照片");
                }
            }
        });
        selectPhotoAdapter.setDeleteOnClick(new OnItemClick() {
            @Override
            public void onItemClick(int position) {
                // When the grid is full it holds six photos and no placeholder, so deleting one
                // re-appends the placeholder. For example, deleting index 2 of six photos leaves
                // five photos plus the add tile. Otherwise the placeholder is already last and
                // only the photo is removed.
                if (selectPhotoEntities.size() == 6 && !selectPhotoEntities.contains(addPhoto)) {
                    selectPhotoEntities.remove(position);
                    selectPhotoEntities.add(addPhoto);
                    selectPhotoAdapter.reflashData(selectPhotoEntities);
                } else {
                    selectPhotoEntities.remove(position);
                    selectPhotoAdapter.reflashData(selectPhotoEntities);
                }

            }
        });
        select_photo_container.setAdapter(selectPhotoAdapter);

    }

    @Override
    public void onResume() {
        super.onResume();
        ((FragmentContainerActivity) getActivity()).setName(titleName);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_next:
                // Real photos are the entries whose type is not "addPhoto"; zero photos and one or
                // two photos get different toasts.
                List<String> photoPaths = new ArrayList<>();
                for (SelectPhotoEntity selectPhotoEntity : selectPhotoEntities) {
                    if (!selectPhotoEntity.getType().equals("addPhoto")) {
                        photoPaths.add(selectPhotoEntity.getPhotoPath());
                    }
                }
                if (photoPaths.size() == 0) {
                    MyToast.showToastShort("请先选择一张你的照片");
                    return;
                }
                if (photoPaths.size() < 3){
                    MyToast.showToastShort("请至少选择三张照片");
                    return;
                }
                // The photo panel slides out over 500 ms, and the info panel starts sliding in
                // after the same 500 ms delay, so the two animations run one after the other.
                AnimationUtil.with().moveToViewBottom(add_photo_container, 500);
                add_photo_container.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        AnimationUtil.with().bottomMoveToViewLocation(add_user_info_container, 500);
                    }
                }, 500);

                break;
            case R.id.btn_complete:
                // Checks run in this order and stop at the first failure: sex, nickname, age, then
                // WeChat and QQ each at least six characters; an empty QQ fails the length check.
                if (user_sex.getCheckedItem().equals("")){
                    MyToast.showToastShort("请选择性别");
                    return;
                }
                if (user_nickname.getText().toString().isEmpty()){
                    MyToast.showToastShort("请输入你的昵称");
                    return;
                }
                if (user_age.getText().toString().isEmpty()){
                    MyToast.showToastShort("请输入你的年龄");
                    return;
                }
                if (user_wechat_num.getText().toString().isEmpty() || user_wechat_num.getText().toString().length()<6){
                    MyToast.showToastShort("请填写正确微信号");
                    return;
                }
                if (user_qq.getText().toString().length()<6){
                    MyToast.showToastShort("请输入正确的QQ号");
                    return;
                }
                // Only the photo upload starts here; the profile is posted later from the handler
                // once the upload succeeds. The analytics event is recorded whatever the upload's
                // outcome.
                uploadUserHead();
                MobclickAgent.onEvent(getActivity(),"UploadUserInfo");
                break;
            case R.id.img_priview:
                ((FragmentContainerActivity) getActivity()).selectPhoto();
                break;
        }
    }

    /**
     * 提交个人资料
     */
    private void uploadUserData() {
        // The uid comes from ConfigUtil's stored user, and the form values are read again at send
        // time, so edits made during the photo upload are included.
        UserEntity userEntity = ConfigUtil.getUserInfo();
        Map<String, String> params = new HashMap<>();
        params.put("uid", String.valueOf(userEntity.getId()));
        params.put("head", uploadImagPath);
        params.put("nickname", user_nickname.getText().toString());
        params.put("age", user_age.getText().toString());
        params.put("sex", user_sex.getCheckedItem());
        params.put("qq", user_qq.getText().toString());
        params.put("weixin", user_wechat_num.getText().toString());
        // A null current city is sent as an empty string rather than being left out.
        params.put("city", RuntimeVariableUtils.getInstace().currentCity==null?"":RuntimeVariableUtils.getInstace().currentCity);
        LogUtils.e(params);
        NetWorkUtils.defalutRequest(Constant.createUserData, params, new RequestCallBacks() {
            @Override
            public void success(String response) {
                try {
                    LogUtils.e("data");
                    JsonParser parser = new JsonParser();
                    JsonObject jsonObject = parser.parse(response).getAsJsonObject();
                    // A JSON null in "data" counts as a failed submission; otherwise it is parsed
                    // into UserExtDataEntity and stored in the UserExtDataUtils singleton, and its
                    // sex is copied into RuntimeVariableUtils.UserMySex before success is posted.
                    if (!jsonObject.get("data").isJsonNull()) {
                        UserExtDataEntity userExtDataEntity = RuntimeVariableUtils.getInstace().gson.fromJson(jsonObject.get("data").getAsJsonObject(), UserExtDataEntity.class);
                        UserExtDataUtils.getIstance().userExtDataEntity = userExtDataEntity;
                        RuntimeVariableUtils.getInstace().UserMySex= UserExtDataUtils.getIstance().userExtDataEntity.getSex();
                        sendMessage(20177704);
                    } else {
                        sendMessage(20180428);
                    }
                } catch (Exception e) {
                    sendMessage(20180428);
                }
            }

            @Override
            public void faile() {
                sendMessage(20180428);
            }
        });
    }


    private void uploadUserHead() {
        DialogUtils.getInstance().showLoadingDialog(getActivity());
        // Rebuilds the same placeholder-free path list that btn_next validated, so at least three
        // paths are uploaded.
        List<String> photoPaths = new ArrayList<>();
        for (SelectPhotoEntity selectPhotoEntity : selectPhotoEntities) {
            if (!selectPhotoEntity.getType().equals("addPhoto")) {
                photoPaths.add(selectPhotoEntity.getPhotoPath());
            }
        }

        QiNiuUtils.INSTANCE.uploadMultipleFile(photoPaths, new BaseCallBack<List<String>>() {
            @Override
            public void onSuccess(List<String> data) {
                // For example, ["a", "b", "c"] becomes "a,b,c", in the order the upload callback
                // returns them.
                uploadImagPath = MyStringUtils.join(data, ",");
                sendMessage(20180523);
            }

            @Override
            public void onFailure(String errMsg) {
                // Both codes are posted, so the loading dialog's close is requested twice and two
                // toasts are shown, first the token message and then the upload message.
                sendMessage(20180524);
                sendMessage(20180526);
            }

            @Override
            public void onError(String errorMsg) {
                sendMessage(20180526);
            }

            @Override
            public void onComplete() {

            }
        });
    }


    @Override
    public void selectPhotoSuccess(String photoPath) {
        // Works from the shared selectPhotoList rather than the photoPath argument, and does
        // nothing when that list is null or empty.
        if (RuntimeVariableUtils.getInstace().selectPhotoList != null && RuntimeVariableUtils.getInstace().selectPhotoList.size() > 0) {
            // Drops the last entry, which is the placeholder whenever picking was allowed, so new
            // photos are appended after the existing ones.
            selectPhotoEntities.remove(selectPhotoEntities.size() - 1);
            for (LocalMedia media : RuntimeVariableUtils.getInstace().selectPhotoList) {
                LogUtils.e("当前图片地址：" + media.getCompressPath());
                SelectPhotoEntity selectPhotoEntity = new SelectPhotoEntity(media.getCompressPath());
                // Setting type to "" keeps these entries in the path lists built by btn_next and
                // uploadUserHead.
                selectPhotoEntity.setType("");
                selectPhotoEntities.add(selectPhotoEntity);
            }
            // The placeholder is re-added only while there is room. For example, two photos plus
            // three new ones gives five, so the add tile returns; two plus four gives six, so it
            // does not.
            if (selectPhotoEntities.size() < 6) {
                selectPhotoEntities.add(addPhoto);
            }
            selectPhotoAdapter.reflashData(selectPhotoEntities);
        }
    }
}
