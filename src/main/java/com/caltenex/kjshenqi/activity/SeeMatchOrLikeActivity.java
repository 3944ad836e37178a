/*
 * Lists matched users for the current user in a paged, pull-to-refresh ListView, and lets the user
 * pay from a row. The TYPE intent extra picks the endpoint, the title and the isMyPiPei flag
 * passed to MatchUserListAdapter. getLikeMeData sends page requests through NetWorkUtils; the
 * callback parses the JSON into likeMeEntityList and reports the outcome as a Handler message, and
 * handleMessage updates the adapter and ends the spinners. A row's pay button leads through a pay
 * dialog to goPays, and the PAY_SUCCESS broadcast reloads the list.
 */
package com.caltenex.kjshenqi.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.caltenex.kjshenqi.R;
import com.caltenex.kjshenqi.adapter.MatchUserListAdapter;
import com.caltenex.kjshenqi.base.BasePayActivity;
import com.caltenex.kjshenqi.view.dialog.ChoiceVipTypeDialog;
import com.caltenex.kjshenqi.entity.LikeMeEntity;
import com.caltenex.kjshenqi.entity.PayInfoEntity;
import com.caltenex.kjshenqi.interfaces.BtnPayLisener;
import com.caltenex.kjshenqi.interfaces.PayCatInfoListener;
import com.caltenex.kjshenqi.interfaces.RequestCallBacks;
import com.caltenex.kjshenqi.request.utils.PayType;
import com.caltenex.kjshenqi.utils.Constant;
import com.caltenex.kjshenqi.utils.DialogUtils;
import com.caltenex.kjshenqi.utils.MyToast;
import com.caltenex.kjshenqi.utils.NetWorkUtils;
import com.caltenex.kjshenqi.utils.PublicFunction;
import com.caltenex.kjshenqi.utils.RuntimeVariableUtils;
import com.caltenex.kjshenqi.utils.UserExtDataUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 查看匹配或喜欢的我
 */
public class SeeMatchOrLikeActivity extends BasePayActivity implements View.OnClickListener {

    ImageView back_close;
    TextView title;
    SmartRefreshLayout smart_refresh;
    ListView match_container;
    /**
     * Value of the TYPE extra: "match" selects the matched list, and any other value selects the
     * user's own matches.
     */
    private String type = "";
    private String currentUrl = "";
    /**
     * Passed to the adapter; both branches of initView set it to true.
     */
    private Boolean isShow = false;
    private List<LikeMeEntity> likeMeEntityList;
    /**
     * Next page to request. A refresh resets it to 1, and it advances only when a page comes back
     * non-empty.
     */
    private int currentPage = 1;
    private int PageRows = 15;
    MatchUserListAdapter matchUserListAdapter;

    /**
     * 0 when the pending request is a refresh, so the result replaces the list; 1 for load-more,
     * so the result is appended.
     */
    private int ReflashType = 0;

    private Boolean isMyPiPei = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PublicFunction.getIstance().setStatusBar(this, "#fdc841");
        setContentView(R.layout.activity_see_match_or_like);
        try {
            registerBoadcast();
            initView();
        } catch (Exception e) {

        }
    }

    private void initView() {
        back_close = findViewById(R.id.back_close);
        title = findViewById(R.id.title);
        back_close.setOnClickListener(this);
        type = getIntent().getStringExtra("TYPE");
        if (type.equals("match")) {
            isShow = true;
            currentUrl = Constant.getMatchData;
            title.setText("已匹配的");
            isMyPiPei = false;
        } else {
            isShow = true;
            isMyPiPei = true;
            currentUrl = Constant.getownPiPei;
            title.setText("我匹配的");
        }
        smart_refresh = findViewById(R.id.smart_refresh);
        match_container = findViewById(R.id.match_container);
        smart_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                ReflashType = 1;
                getLikeMeData();
            }
        });

        smart_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                ReflashType = 0;
                currentPage = 1;
                // Load-more may have been switched off when the end was reached, so a refresh
                // turns it back on.
                smart_refresh.setEnableLoadMore(true);
                getLikeMeData();
            }
        });

        likeMeEntityList = new ArrayList<>();
        // The adapter starts with the empty list; later lists reach it through reflashData in the
        // handler.
        matchUserListAdapter = new MatchUserListAdapter(likeMeEntityList, SeeMatchOrLikeActivity.this, isShow, isMyPiPei);
        match_container.setAdapter(matchUserListAdapter);

        matchUserListAdapter.setGoPayListener(new BtnPayLisener() {
            @Override
            public void btnGoPay(LikeMeEntity likeMeEntity) {
                // The row's uid string is parsed to a long for the dialog, so a non-numeric uid
                // throws NumberFormatException here.
                DialogUtils.getInstance().showPayUserInfoDialog(
                        SeeMatchOrLikeActivity.this,
                        new PayCatInfoListener() {
                            @Override
                            public void goPay(Boolean isVip, int price, long avatarUserId) {
                                // Payment starts first and the dialog closes afterwards, both
                                // inside the dialog's callback.
                                goPays(isVip, price, avatarUserId);
                                DialogUtils.getInstance().closePayUserInfoDialog();
                            }
                        },
                        Long.parseLong(likeMeEntity.getUid())
                );
            }
        });

        // autoRefresh fires the refresh listener above, so the first load also goes through the
        // page reset and re-enables load-more.
        smart_refresh.autoRefresh();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_close:
                SeeMatchOrLikeActivity.this.finish();
                break;
        }
    }


    /**
     * 调用支付
     */
    public void goPays(Boolean isVip, int price, long avatarUserId) {

        // As in the other pay screens, the VIP flag picks PayYuanFenVIP or PayYuanFen, and the int
        // price is widened to Long.
        if (isVip) {
            payInfo = new PayInfoEntity(Long.valueOf(price), "",
                    avatarUserId, PayType.PayYuanFenVIP);
        } else {
            payInfo = new PayInfoEntity(Long.valueOf(price), "",
                    avatarUserId, PayType.PayYuanFen);
        }

        // A VIP payment opens the type chooser; otherwise pay is called at once with payInfo
        // already set.
        if (isVip) {
            ChoiceVipTypeDialog choiceVipTypeDialog = new ChoiceVipTypeDialog(this);
            choiceVipTypeDialog.show();
        } else {
            pay(false, null, null);
        }

    }


    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                //加载成功
                case 20180427:
                    // Passes the current list reference, which after a refresh is the newly parsed
                    // list rather than the one the adapter was built with.
                    matchUserListAdapter.reflashData(likeMeEntityList);
                    closeFlash();
                    break;
                //加载失败
                case 20180428:
                    // Failure only stops the spinners; the list and currentPage stay as they were.
                    closeFlash();
                    break;
                //没有更多数据
                case 20180429:
                    // Reached when a page comes back empty, including an empty first page after a
                    // refresh. Load-more stays off until the next refresh turns it on.
                    matchUserListAdapter.reflashData(likeMeEntityList);
                    closeFlash();
                    smart_refresh.setEnableLoadMore(false);
                    MyToast.showToastShort("数据已全部加载完毕");
                    break;

            }
        }
    };

    private void getLikeMeData() {

        Map<String, String> body = new HashMap<>();
        // All fields are sent as strings. With PageRows at 15 on the second page, the body carries
        // page "2" and rows "15".
        body.put("myuid", UserExtDataUtils.getIstance().userExtDataEntity.getUid());
        body.put("page", currentPage + "");
        body.put("rows", PageRows + "");

        NetWorkUtils.defalutRequest(currentUrl, body, new RequestCallBacks() {
            @Override
            public void success(String jsonString) {
                try {
                    List<LikeMeEntity> LikeMeTemp = new ArrayList<>();
                    LogUtils.e(jsonString);

                    JsonParser jsonParser = new JsonParser();

                    JsonObject jsonObject;

                    jsonObject = jsonParser.parse(jsonString).getAsJsonObject();

                    // Only an array under data counts as a result. Any other shape, or any
                    // exception while parsing, sends the failure code.
                    if (jsonObject.get("data").isJsonArray()) {
                        LikeMeTemp = RuntimeVariableUtils.getInstace().gson.fromJson(jsonObject.get("data").getAsJsonArray(), new TypeToken<List<LikeMeEntity>>() {
                        }.getType());
                        // On a refresh the parsed list replaces likeMeEntityList; on load-more it
                        // is appended to it.
                        if (ReflashType == 0) {
                            likeMeEntityList = LikeMeTemp;
                        } else {
                            likeMeEntityList.addAll(LikeMeTemp);
                        }

                        // Only an empty page signals the end. A non-empty page, even one shorter
                        // than PageRows, advances currentPage and leaves load-more on, so the end
                        // is found by one further, empty request.
                        if (LikeMeTemp.size() == 0) {
                            sendMessage(20180429);
                        } else {
                            currentPage = currentPage + 1;
                            sendMessage(20180427);
                        }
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


    private void closeFlash() {
        // Both are finished because the handler does not know which gesture started the request.
        smart_refresh.finishLoadMore();
        smart_refresh.finishRefresh();
    }

    private void sendMessage(int what) {
        // Message.obtain takes a Message from the shared pool instead of allocating a new one.
        Message msg = Message.obtain();
        msg.what = what;
        handler.sendMessage(msg);
    }


    public void registerBoadcast() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.caltenex.kjshenqi.PAY_SUCCESS");
        registerReceiver(baseBroadCast, filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with the registration done in onCreate.
        unregisterReceiver(baseBroadCast);
    }

    BroadcastReceiver baseBroadCast = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case "com.caltenex.kjshenqi.PAY_SUCCESS":
                    try {
                        // Fetches the list again from page one after a successful payment, going
                        // through the refresh listener.
                        smart_refresh.autoRefresh();
                        LogUtils.e("支付成功，刷新查看");
                    } catch (Exception e) {
                        LogUtils.e(e.toString());
                        MyToast.showToastShort("数据异常，请重新尝试");
                    }
                    break;
            }
        }
    };


}
