/*
 * Center popup offering a discount VIP coupon. On creation it logs a display event, shows the
 * discount and starts a countdown of getSecond() seconds shown as hours, minutes and seconds;
 * onDismiss cancels the timer. Tapping use logs an event, builds a new DiscountsEntity whose
 * discount is divided by ten, opens PetBuyDialog with it and closes this popup.
 */
package com.caltenex.kjshenqi.dialog;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.Button;
import android.widget.TextView;

import com.aries.ui.view.radius.RadiusTextView;
import com.caltenex.kjshenqi.R;
import com.caltenex.kjshenqi.entity.DiscountsEntity;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.CenterPopupView;
import com.umeng.analytics.MobclickAgent;

public class DiscountDialog extends CenterPopupView {

    private TextView discount;
    private RadiusTextView rtvHour;
    private RadiusTextView rtvMinute;
    private RadiusTextView rtvSecond;
    private Button use;
    private DiscountsEntity discountsEntity;
    private Context context;

    public DiscountDialog(Context context, DiscountsEntity discountsEntity) {
        super(context);
        this.context = context;
        this.discountsEntity = discountsEntity;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_discount;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        MobclickAgent.onEvent(getContext(), "pay_stay_third_display");
        discount = findViewById(R.id.tv_discount);
        rtvHour = (RadiusTextView) findViewById(R.id.rtv_hour);
        rtvMinute = (RadiusTextView) findViewById(R.id.rtv_minute);
        rtvSecond = (RadiusTextView) findViewById(R.id.rtv_second);
        use = findViewById(R.id.b_use);
        // The int cast drops any fraction, so a discount of 8.5 shows as 8.
        discount.setText((int)discountsEntity.getDisCount() + "折VIP开通券");
        use.setOnClickListener(v -> {
            MobclickAgent.onEvent(getContext(), "pay_stay_third");
            // Example: a discount of 8 becomes 0.8F, because the cast to float happens before the
            // division; the remaining seconds carry over unchanged.
            DiscountsEntity entity = new DiscountsEntity(0, "", discountsEntity.getSecond(), (float)discountsEntity.getDisCount() / 10, false);
            BasePopupView popupView = new XPopup.Builder(context).asCustom(new PetBuyDialog(context, null, "折扣卡", null,entity, null));
            popupView.show();
            this.dismiss();
        });
        // Seconds are turned into milliseconds, the unit CountDownTimer expects.
        countDown(discountsEntity.getSecond() * 1000);
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        // Cancelling stops onTick from updating views of a popup that is already gone, and
        // clearing the field lets countDown start a fresh timer later.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    private CountDownTimer countDownTimer;

    /**
     * 每秒刷新一次剩余的时、分、秒
     */
    private void countDown(long mss) {
        // The null check keeps a second call from starting a parallel timer; onFinish clears the
        // field so a later call can start again.
        if (countDownTimer == null) {
            countDownTimer = new CountDownTimer(mss, 1 * 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Strips whole days first, so days are never shown. Example: 90,061,000 ms (1
                    // day 1 h 1 min 1 s) leaves 3,661,000, giving hour 1, minute 1, second 1.
                    long second = (millisUntilFinished - (millisUntilFinished / (60 * 60 * 1000 * 24)) * (60 * 60 * 1000 * 24));
                    long hour = second / (60 * 60 * 1000);
                    second -= hour * (60 * 60 * 1000);
                    long minute = second / (60 * 1000);
                    second -= minute * (60 * 1000);
                    // Integer division rounds down, so 1,999 ms left shows as 1.
                    second /= 1000;
                    rtvHour.setText(String.valueOf(hour));
                    rtvMinute.setText(String.valueOf(minute));
                    rtvSecond.setText(String.valueOf(second));
                }

                @Override
                public void onFinish() {
                    countDownTimer = null;
                }
            };
            countDownTimer.start();
        }
    }
}
