/*
 * Shows a swipeable stack of user cards. It fetches users from the server 30 at a time, shuffles
 * each batch and puts it at the front of one list, which the adapter and the swipe callback both
 * use. Network callbacks post message codes to a Handler, which clears the loading flag, redraws
 * the adapter and closes the loading dialog. A request sequence number means only the newest
 * request's reply is used, so replies to requests made before a sex-filter change are ignored.
 * Each swipe removes the card, reports it and fetches more when fewer than six cards remain. A
 * right swipe also opens the matching test screen with that user.
 */
package com.caltenex.kjshenqi.fragment.cppair;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.caltenex.kjshenqi.R;
import com.caltenex.kjshenqi.activity.PiPeiCeShiTiActivity;
import com.caltenex.kjshenqi.activity.YuanFenPeiDuiActivity;
import com.caltenex.kjshenqi.dialog.MatchingGuideDialog;
import com.caltenex.kjshenqi.entity.UserEntity;
import com.caltenex.kjshenqi.entity.UserExtDataEntity;
import com.caltenex.kjshenqi.fragment.MyBaseFragment;
import com.caltenex.kjshenqi.interfaces.RequestCallBacks;
import com.caltenex.kjshenqi.interfaces.SlideCardListener;
import com.caltenex.kjshenqi.interfaces.TanTanCallback;
import com.caltenex.kjshenqi.utils.ActivityUtils;
import com.caltenex.kjshenqi.utils.ConfigUtil;
import com.caltenex.kjshenqi.utils.Constant;
import com.caltenex.kjshenqi.utils.DialogUtils;
import com.caltenex.kjshenqi.utils.ImageLoadUtils;
import com.caltenex.kjshenqi.utils.NetWorkUtils;
import com.caltenex.kjshenqi.utils.PublicFunction;
import com.caltenex.kjshenqi.utils.RuntimeVariableUtils;
import com.caltenex.kjshenqi.utils.SharedPrefencesConstant;
import com.caltenex.kjshenqi.utils.SharedPrefencesUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.ViewHolder;
import com.mcxtzhang.layoutmanager.swipecard.OverLayCardLayoutManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BrowseUserCardFragment extends MyBaseFragment {

    View mView;
    public static String Tag = "BrowseUserCardFragment";

    public String titleName = "缘分配对"; //标题
    RecyclerView user_card_container; //用户卡片
    CommonAdapter<UserExtDataEntity> mAdapter;
    private List<UserExtDataEntity> userInfoCardEntityList;
    private int currentPage = 1;
    /**
     * True while a request is in flight; reflashData starts no new fetch while it is set, and only
     * the handler clears it.
     */
    private Boolean isLoad=false;
    /**
     * Incremented by every getCardData call; a callback whose captured seq no longer equals this
     * value returns without touching the list or the dialog.
     */
    private int requestSeq = 0;
    private String selectSex = "";

    /**
     * Left swipes since the last ad; reset to 0 each time the ad is shown.
     */
    private int currentSideLeftCount=0;

    MatchingGuideDialog matchingGuideDialog;
    TextView matching_tips;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // The list has already been filled by the request callback; this only redraws it
                // and ends the loading state.
                case 20177704: //加载成功
                    isLoad = false;
                    mAdapter.notifyDataSetChanged();
                    DialogUtils.getInstance().closeLoadingDialog();
                    break;
                case 20180428: //关闭加载框
                    isLoad = false;
                    DialogUtils.getInstance().closeLoadingDialog();
                    break;
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            mView = inflater.inflate(R.layout.fragment_browse_user_card, container, false);
            com.mcxtzhang.layoutmanager.swipecard.CardConfig.initConfig(getActivity());
            com.mcxtzhang.layoutmanager.swipecard.CardConfig.SCALE_GAP = 0.03f;
            // initView must run first because initData sets the adapter on the RecyclerView that
            // initView looks up.
            initView();
            initData();
            DialogUtils.getInstance().showLoadingDialog(getActivity());
            // Read before getCardData because the request decides from this value whether to send
            // a sex filter.
            selectSex=RuntimeVariableUtils.getInstace().selectSex;
            getCardData();

            // The guide dialog appears whenever the stored flag is false or missing, since the
            // default is false.
            boolean isShowMatchingTips=SharedPrefencesUtils.getIstance().getValue(SharedPrefencesConstant.ISSHOWMATCHINGTIPS,false);
            if(!isShowMatchingTips) {
                matchingGuideDialog= new MatchingGuideDialog(getActivity());
                matchingGuideDialog.show();
            }
        } catch (Exception e) {
        }
        return mView;
    }

    //初始化
    private void initView() {
        //用户卡片
        user_card_container = (RecyclerView) mView.findViewById(R.id.user_card_container);
        //设置布局管理器
        user_card_container.setLayoutManager(new OverLayCardLayoutManager());

        matching_tips= (TextView) mView.findViewById(R.id.matching_tips);
    }

    //获取卡片信息
    private void getCardData() {
        isLoad=true;
        // The sequence number is captured per request so the callbacks can tell whether a newer
        // request has replaced this one.
        final int seq = ++requestSeq;
        UserEntity userEntity = ConfigUtil.getUserInfo();

        Map<String, String> parmaMap = new HashMap<>();
        parmaMap.put("page", String.valueOf(currentPage));
        parmaMap.put("rows", "30");

        // The filter is sent only for a real choice: "男" adds sex=男, while "" or "全部" sends no sex
        // parameter and so asks for every sex.
        if (!selectSex.equals("") && !selectSex.equals("全部")) {
            LogUtils.e("当前筛选性别-----------" + selectSex);
            parmaMap.put("sex", selectSex);
        }

        parmaMap.put("uid", String.valueOf(userEntity.getId()));
        NetWorkUtils.defalutRequest(Constant.userlist, parmaMap, new RequestCallBacks() {
            @Override
            public void success(String result) {
                if (seq != requestSeq) return;
                try {
                    JsonObject jsonObject = new JsonParser().parse(result).getAsJsonObject();
                    // A "data" value that is not an array is handled like a failure: the dialog
                    // closes and the list and page stay unchanged.
                    if (jsonObject.get("data").isJsonArray()){
                        List<UserExtDataEntity> list = RuntimeVariableUtils.getInstace().gson.fromJson(jsonObject.get("data").getAsJsonArray(), new TypeToken<List<UserExtDataEntity>>() {}.getType());
                        Collections.shuffle(list);//打乱顺序，并从0开始存储
                        // The new batch goes ahead of the cards still left; for example, 3
                        // remaining plus 30 new gives 33 entries, with the new ones at indices 0
                        // to 29.
                        userInfoCardEntityList.addAll(0, list);
                        // The page advances only after a batch parses, so a failed page is asked
                        // for again on the next fetch.
                        currentPage++;
                        sendMessage(20177704);

                    }else {
                        sendMessage(20180428);
                    }
                } catch (Exception e) {
                    sendMessage(20180428);
                }
            }

            @Override
            public void faile() {
                if (seq != requestSeq) return;
                sendMessage(20180428);
            }
        });
    }

    @Override
    public void selectSexSuccess(String sex) {
        DialogUtils.getInstance().showLoadingDialog(getActivity());
        userInfoCardEntityList.clear();
        selectSex=RuntimeVariableUtils.getInstace().selectSex;
        currentPage=1;
        getCardData();
    }

    /**
     * Every request result reaches the UI through this method, as message codes for the handler.
     */
    private void sendMessage(int ACTION) {
        Message message = Message.obtain();
        message.what = ACTION;
        handler.sendMessage(message);
    }

    private void initData() {
        //用户信息数据源，以及适配器
        userInfoCardEntityList = new ArrayList<>();

        // The adapter wraps the same list object that getCardData and the swipe callback change,
        // so their edits show after a notify call.
        mAdapter = new CommonAdapter<UserExtDataEntity>(getActivity(), userInfoCardEntityList, R.layout.user_card_item_layout) {

            // Both badge icons are loaded once per adapter rather than for each bound card.
            Drawable drawableLeftMale = getResources().getDrawable(R.mipmap.itsdata_male_ico);
            Drawable drawableLeftFemale = getResources().getDrawable(R.mipmap.itsdata_female_ico);

            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return super.onCreateViewHolder(parent, viewType);
            }

            @Override
            public void onBindViewHolder(ViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
            }

            @Override
            public void convert(ViewHolder holder, UserExtDataEntity model) {
                //文字
                holder.setText(R.id.tv_username, model.getNickname());
                //性别
                TextView sexView = (TextView) holder.itemView.findViewById(R.id.tv_user_age_and_sexl);
                // A null sex hides the badge with INVISIBLE, which keeps its space in the layout;
                // any value other than "男" gets the female style.
                if (model.getSex() != null) {
                    sexView.setVisibility(View.VISIBLE);
                    sexView.setText(model.getAge());
                    if (model.getSex().equals("男")) {
                        sexView.setBackgroundResource(R.drawable.shape_sex_men_bg);
                        sexView.setCompoundDrawablesWithIntrinsicBounds(drawableLeftMale, null, null, null);
                    } else {
                        sexView.setCompoundDrawablesWithIntrinsicBounds(drawableLeftFemale, null, null, null);
                        sexView.setBackgroundResource(R.drawable.shape_sex_women_bg);
                    }
                } else {
                    sexView.setVisibility(View.INVISIBLE);
                }
                holder.setText(R.id.tv_username, model.getNickname());
                //画像
                if (model.getHead() != null) {
                    ImageLoadUtils.glideLoadNoStyleNetImages(getActivity(), model.getHead(), (ImageView) holder.getView(R.id.user_head));
                } else {
                    ((ImageView) holder.getView(R.id.user_head)).setImageDrawable(null);
                }
            }
        };

        //设置适配器
        user_card_container.setAdapter(mAdapter);
        //创建回调，并且将回调与 recycleview 绑定
        TanTanCallback callback = new TanTanCallback(user_card_container, mAdapter, userInfoCardEntityList, new SlideCardListener() {
            @Override
            public void left(int position) {
                currentSideLeftCount++;
                // The count is reset after the ad, so the ad appears on every sixth left swipe:
                // swipe 6 makes the count 6, which is greater than 5.
                if(currentSideLeftCount>5) //往左滑超过五次 就显示缘分广告
                {
                    currentSideLeftCount=0;
                    // If the host activity is not YuanFenPeiDuiActivity, the cast throws and the
                    // exception is ignored, so no ad is shown.
                    try {
                        ((YuanFenPeiDuiActivity)getActivity()).showYuanFenAd();
                    } catch (Exception e) {
                    }
                }

                // The position from the swipe callback indexes the shared list, so the card is
                // removed here before the adapter is told to redraw.
                UserExtDataEntity userExtDataEntity = userInfoCardEntityList.remove(position);
                MobclickAgent.onEvent(getActivity(), "LeftScorll");
                PublicFunction.getIstance().addUser(getActivity(),"left",userExtDataEntity.getUid());
                mAdapter.notifyDataSetChanged(); //刷新

                // Called after the removal so the size check counts the cards that are really
                // left.
                reflashData();
            }

            @Override
            public void right(int position) {
                UserExtDataEntity userEntity = userInfoCardEntityList.remove(position);
                MobclickAgent.onEvent(getActivity(), "RightScorll");
                PublicFunction.getIstance().addUser(getActivity(),"right",userEntity.getUid());

                mAdapter.notifyDataSetChanged(); //刷新

                reflashData();

                // The swiped user is passed to the next screen through this shared runtime field
                // rather than through the Intent.
                RuntimeVariableUtils.getInstace().userExtDataEntity = userEntity;
                ActivityUtils.openActivity(getActivity(), PiPeiCeShiTiActivity.class);
            }
        });
        // Attaching the callback is what turns drags on the cards into the left and right events
        // above.
        ItemTouchHelper touchHelper = new ItemTouchHelper(callback);
        touchHelper.attachToRecyclerView(user_card_container);

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void reflashData() {
        // Refills early: once 5 or fewer cards remain, the next page is fetched unless a request
        // is already in flight.
        if (userInfoCardEntityList.size() < 6) {
            if (!isLoad) {
                LogUtils.e("执行加载-----------------------------------------");
                getCardData();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            // The guide dialog was built on this fragment's activity, so it is dismissed when the
            // view is torn down if it is still showing.
            if(matchingGuideDialog!=null&& matchingGuideDialog.isShowing()){
                matchingGuideDialog.dismiss();
            }
        } catch (Exception e) {
        }
    }
}
