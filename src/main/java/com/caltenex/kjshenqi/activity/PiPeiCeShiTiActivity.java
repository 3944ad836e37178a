/*
 * Hosts the tacit-understanding test fragment below a back button and turns a payment-success
 * broadcast into navigation. initView adds TestTacitUnderstandingFragment, built from the runtime
 * user extension data, into fragmen_container. goPay stores a PayInfoEntity in the inherited
 * payInfo field and then either opens the VIP type chooser or calls pay directly. When PAY_SUCCESS
 * arrives, the receiver opens MatchesDetailActivity with the runtime matches entity and closes
 * this screen.
 */
package com.caltenex.kjshenqi.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.LogUtils;
import com.caltenex.kjshenqi.R;
import com.caltenex.kjshenqi.base.BasePayActivity;
import com.caltenex.kjshenqi.view.dialog.ChoiceVipTypeDialog;
import com.caltenex.kjshenqi.entity.PayInfoEntity;
import com.caltenex.kjshenqi.fragment.cppair.TestTacitUnderstandingFragment;
import com.caltenex.kjshenqi.request.utils.PayType;
import com.caltenex.kjshenqi.utils.MyToast;
import com.caltenex.kjshenqi.utils.PublicFunction;
import com.caltenex.kjshenqi.utils.RuntimeVariableUtils;

/**
 * 匹配那边，默契测试题，弹出付费页面
 */
public class PiPeiCeShiTiActivity extends BasePayActivity {

    ImageView back_close;
    FragmentTransaction fragmentTransaction;
    FragmentManager fragmentManager;
    TestTacitUnderstandingFragment testTacitUnderstandingFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PublicFunction.getIstance().setStatusBar(this, "#fdc841");
        setContentView(R.layout.activity_pi_pei_ce_shi_ti);
        initView();

        // Registered here and unregistered in onDestroy, so the receiver stays live for the
        // activity's whole lifetime, including while it is in the background.
        registerBoadcast();

    }

    private void initView() {
        back_close = findViewById(R.id.back_close);
        back_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PiPeiCeShiTiActivity.this.finish();
            }
        });

        fragmentManager = getSupportFragmentManager();
        // The fragment receives whatever user extension data RuntimeVariableUtils holds at this
        // moment.
        testTacitUnderstandingFragment = TestTacitUnderstandingFragment.newInstance(RuntimeVariableUtils.getInstace().userExtDataEntity);

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.fragmen_container, testTacitUnderstandingFragment);
        transaction.commit();
    }

    BroadcastReceiver baseBroadCast = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case "com.caltenex.kjshenqi.PAY_SUCCESS":
                    // Any exception while building or starting the detail intent is logged and
                    // shown as a toast, and this screen stays open.
                    try {
                        //支付成功，进入匹配页面
                        Intent intent2 = new Intent(PiPeiCeShiTiActivity.this, MatchesDetailActivity.class);
                        Bundle bundle = new Bundle();
                        // Read from RuntimeVariableUtils when the broadcast arrives, so it carries
                        // whatever entity was stored there last.
                        bundle.putSerializable("entity", RuntimeVariableUtils.getInstace().matchesMessageEntity);
                        intent2.putExtras(bundle);
                        startActivity(intent2);
                        // Finishes only after startActivity, so backing out of the detail screen
                        // skips this one.
                        finish();
                    } catch (Exception e) {
                        LogUtils.e(e.toString());
                        MyToast.showToastShort("数据异常，请重新尝试");
                    }

                    break;
            }
        }
    };

    public void registerBoadcast() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.caltenex.kjshenqi.PAY_SUCCESS");
        registerReceiver(baseBroadCast, filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        unregisterReceiver(baseBroadCast);
    }

    /**
     * 调用支付
     */
    public void goPay(Boolean isVip, int price, long avatarUserId) {

        // The int price is widened to Long for PayInfoEntity, and the VIP flag picks PayYuanFenVIP
        // over PayYuanFen as the pay type.
        if (isVip) {
            payInfo = new PayInfoEntity(Long.valueOf(price), "",
                    avatarUserId, PayType.PayYuanFenVIP);
        } else {
            payInfo = new PayInfoEntity(Long.valueOf(price), "",
                    avatarUserId, PayType.PayYuanFen);
        }

        // payInfo is assigned before this branch in both cases, so whichever path follows finds it
        // set. A non-VIP payment goes straight to pay with no further choice.
        if (isVip) {
            ChoiceVipTypeDialog choiceVipTypeDialog = new ChoiceVipTypeDialog(this);
            choiceVipTypeDialog.show();
        } else {
            pay(false, null, null);
        }
    }


}
