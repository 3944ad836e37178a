/*
 * Shows another user's profile, a match percentage and, depending on that percentage, either an
 * unlock flow or a blurred profile with a button to match again. The host calls initData to fill
 * the profile and store the back-matching listener, setPayCatInfoListener for payments, and
 * setScore to pick the branch. Clicks on the unlock and pay views all go to onClick. onClick and
 * setScore read the user from the RuntimeVariableUtils singleton's userExtDataEntity, not the
 * entity passed to initData, so the two should describe the same person. The listeners are called
 * without null checks, so both should be set before the buttons can be pressed.
 */
package com.caltenex.kjshenqi.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.caltenex.kjshenqi.R;
import com.caltenex.kjshenqi.activity.MatchesDetailActivity;
import com.caltenex.kjshenqi.activity.PiPeiCeShiTiActivity;
import com.caltenex.kjshenqi.entity.MatchesMessageEntity;
import com.caltenex.kjshenqi.entity.UserExtDataEntity;
import com.caltenex.kjshenqi.interfaces.BackMatchingListener;
import com.caltenex.kjshenqi.interfaces.PayCatInfoListener;
import com.caltenex.kjshenqi.request.utils.PayType;
import com.caltenex.kjshenqi.utils.ConfigSetting;
import com.caltenex.kjshenqi.utils.ConfigUtil;
import com.caltenex.kjshenqi.utils.ImageLoadUtils;
import com.caltenex.kjshenqi.utils.MyToast;
import com.caltenex.kjshenqi.utils.PublicFunction;
import com.caltenex.kjshenqi.utils.RuntimeVariableUtils;
import com.caltenex.kjshenqi.utils.SharedPrefencesConstant;
import com.caltenex.kjshenqi.utils.SharedPrefencesUtils;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;

public class TestResultView extends RelativeLayout implements View.OnClickListener {

    /**
     * View.inflate with this as root returns the root itself, so this field is this view and
     * lookups through it search the inflated children.
     */
    View containerView;
    Button btn_change_one, btn_confirm_pay, btn_unlock_info;

    LinearLayout user_info_container, pay_money_unlock_container, result_container;
    RelativeLayout one_item_container, vip_item_container;
    ImageView user_head, vip_tips, moneys_tips, img_status;

    TextView tv_username, moqizhi, result_title, tv_user_age_and_sexl;
    TextView tv_user_qq, tv_user_wechat, tips;

    BackMatchingListener backMatchingListener;
    PayCatInfoListener payCatInfoListener;

    /**
     * The area that setBlur snapshots and replaces with a blurred copy of itself.
     */
    LinearLayout mohu_container;
    /**
     * true means the VIP option is chosen and false the single-item option. It starts true, so
     * confirming payment without touching either item pays with the VIP option.
     */
    private Boolean currentClickPay = true;
    /**
     * Last value given to setScore; it becomes the "N%" text stored in the entity built on unlock
     * or payment.
     */
    int score = 0;

    /**
     * Every constructor inflates and wires the layout, so the view is ready for initData and
     * setScore whichever constructor the layout inflater picks.
     */
    public TestResultView(Context context) {
        super(context);
        initView();
    }

    public TestResultView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public TestResultView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }


    private void initView() {
        // Passing this as root attaches the layout's children directly to this RelativeLayout.
        containerView = inflate(getContext(), R.layout.test_result_view_layout, this);
        mohu_container = containerView.findViewById(R.id.mohu_container);
        user_head = containerView.findViewById(R.id.user_head);
        tv_username = containerView.findViewById(R.id.tv_username);
        tv_user_age_and_sexl = containerView.findViewById(R.id.tv_user_age_and_sexl);
        tv_user_qq = containerView.findViewById(R.id.tv_user_qq);
        tv_user_wechat = containerView.findViewById(R.id.tv_user_wechat);
        btn_change_one = containerView.findViewById(R.id.btn_change_one);
        tips = containerView.findViewById(R.id.tips);
        btn_unlock_info = containerView.findViewById(R.id.btn_unlock_info);
        user_info_container = containerView.findViewById(R.id.user_info_container);
        moqizhi = containerView.findViewById(R.id.moqizhi);
        pay_money_unlock_container = containerView.findViewById(R.id.pay_money_unlock_container);
        result_container = containerView.findViewById(R.id.result_container);
        one_item_container = containerView.findViewById(R.id.one_item_container);
        vip_item_container = containerView.findViewById(R.id.vip_item_container);
        vip_tips = containerView.findViewById(R.id.vip_tips);
        moneys_tips = containerView.findViewById(R.id.money_tips);
        btn_confirm_pay = containerView.findViewById(R.id.btn_confirm_pay);
        img_status = containerView.findViewById(R.id.img_status);
        result_title = containerView.findViewById(R.id.result_title);

        // All five listeners go to onClick, which branches on the view id.
        btn_change_one.setOnClickListener(this);

        one_item_container.setOnClickListener(this);

        vip_item_container.setOnClickListener(this);

        btn_unlock_info.setOnClickListener(this);

        btn_confirm_pay.setOnClickListener(this);


    }

    /**
     * onClick calls this listener directly when the confirm-pay button is pressed, so it has to be
     * set before the pay panel can appear.
     */
    public void setPayCatInfoListener(PayCatInfoListener payCatInfoListener) {
        this.payCatInfoListener = payCatInfoListener;
    }

    /**
     * Any exception, such as a null entity or sex, is logged and not rethrown, and fields set before it keep
     * their new values. The listener is stored first, so it is set even if the rest fails.
     */
    public void initData(UserExtDataEntity userExtDataEntity, BackMatchingListener backMatchingListener) {
        try {
            this.backMatchingListener = backMatchingListener;
            // Both icons are loaded on every call, and the sex check below picks one.
            Drawable drawableMen = getResources().getDrawable(R.mipmap.itsdata_male_ico);
            Drawable drawableWoMen = getResources().getDrawable(R.mipmap.itsdata_female_ico);
            ImageLoadUtils.glideLoadNoStyleNetImages(getContext(), userExtDataEntity.getHead(), user_head);
            tv_user_qq.setText("Q  Q：" + userExtDataEntity.getQq());
            tv_user_wechat.setText("微信：" + userExtDataEntity.getWeixin());
            tv_username.setText(userExtDataEntity.getNickname());
            tv_user_age_and_sexl.setText(userExtDataEntity.getAge());
            // Only the exact value "男" gets the male background and icon; any other value falls
            // into the female styling.
            if (userExtDataEntity.getSex().equals("男")) {
                tv_user_age_and_sexl.setBackgroundResource(R.drawable.shape_sex_men_bg);
                tv_user_age_and_sexl.setCompoundDrawablesWithIntrinsicBounds(drawableMen, null, null, null);
            } else {
                tv_user_age_and_sexl.setCompoundDrawablesWithIntrinsicBounds(drawableWoMen, null, null, null);
                tv_user_age_and_sexl.setBackgroundResource(R.drawable.shape_sex_women_bg);
            }
        } catch (Exception e) {
            LogUtils.e("initData failed", e);
        }


    }


    /**
     * Writes the score as "N%" and compares it with ConfigSetting.matchingProbability; equality
     * counts as a match. For example, with a threshold of 80, a score of 85 takes the first branch
     * and 60 takes the blur branch.
     */
    public void setScore(int score) {
        this.score = score;
        moqizhi.setText(score + "%");
        if (score >= ConfigSetting.matchingProbability) { //大于配置的值直接展示数据
            // Reports the success for the uid held by the RuntimeVariableUtils singleton, so that
            // entity must already be filled when setScore runs.
            PublicFunction.getIstance().addUserSuccess(getContext(), "success", RuntimeVariableUtils.getInstace().userExtDataEntity.getUid(), score + "%"); //成功率数据增加
            // Hides the profile block and shows the unlock button, so the contact details stay off
            // screen until the unlock click.
            user_info_container.setVisibility(View.GONE);
            btn_unlock_info.setVisibility(View.VISIBLE);
            moqizhi.setTextColor(Color.parseColor("#32d63a"));
            img_status.setImageResource(R.mipmap.itsdata_smile_ico);
            result_title.setText("你们很默契哦！");
            btn_change_one.setVisibility(View.GONE);
            MobclickAgent.onEvent(getContext(), "MoQiZhiDaYu80");
        } else {
            // Low scores get the match-again button, and the profile is blurred instead of hidden.
            btn_change_one.setVisibility(View.VISIBLE);

            // The blur is deferred until the next layout pass, because the container may not have
            // a size yet.
            setBlur();
            MobclickAgent.onEvent(getContext(), "MoQiZhiXiaoYu80");
        }

    }


    /**
     * Blurs a copy of temp on the GPU or CPU through RenderScript and leaves temp unchanged. A
     * fresh RenderScript context is created and destroyed on each call, so the method can be
     * called without setup.
     */
    public static Bitmap blurBitmapByRender(Context context, Bitmap temp, float radius) {
        Bitmap bitmap = Bitmap.createBitmap(temp.getWidth(), temp.getHeight(), Bitmap.Config.ARGB_8888);
        //初始化RenderScript
        RenderScript rs = RenderScript.create(context);
        //创建ScriptIntrinsicBlur类型的脚本（处理方式）
        //使用RenderScript内置的脚本
        ScriptIntrinsicBlur scriptIntrinsicBlur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        //创建Allocation，用于管理数据
        Allocation input = Allocation.createFromBitmap(rs, temp);
        // The output allocation is backed by the new same-sized bitmap that copyTo later fills.
        Allocation output = Allocation.createFromBitmap(rs, bitmap);
        //初始化模糊半径
        //其半径大小在0.0到25.0F之间
        scriptIntrinsicBlur.setRadius(radius);
        //输入数据
        scriptIntrinsicBlur.setInput(input);
        //输出数据
        scriptIntrinsicBlur.forEach(output);
        //将数据填充绘bitmap
        output.copyTo(bitmap);
        //销毁RenderScript
        rs.destroy();
        // The caller owns the returned bitmap, which has temp's width and height in ARGB_8888.
        return bitmap;
    }



    /**
     * Registers a one-shot layout listener. Once the container is laid out, its current drawing,
     * text and avatar included, is blurred and set as its background. The children are then
     * hidden, so only their blurred image remains visible.
     */
    public void setBlur(){
        ViewTreeObserver viewTreeObserver = mohu_container.getViewTreeObserver();
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //当View树的布局发生变化时或View树中组件的可视状态发生变化时，将会回调onGlobalLayout()方法
                mohu_container.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // The listener is removed before anything else. Otherwise the background and
                // visibility changes below would trigger another layout and run the blur again.
                // The snapshot is taken only here, after layout has given the container its size.
                mohu_container.buildDrawingCache();
                Bitmap bitmap = mohu_container.getDrawingCache();
                // A radius of 20 lies inside the 0–25 range that ScriptIntrinsicBlur accepts.
                Bitmap blurBimap = blurBitmapByRender(getContext(),bitmap, 20);
                mohu_container.setBackground(new BitmapDrawable(getResources(), blurBimap));
                tv_username.setVisibility(View.GONE);
                user_head.setVisibility(View.GONE);
                tv_username.setVisibility(View.GONE);
                tv_user_age_and_sexl.setVisibility(View.GONE);
                tv_user_qq.setVisibility(View.GONE);
                tv_user_wechat.setVisibility(View.GONE);
                tips.setVisibility(View.GONE);
            }
        });
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Selects the single-item option. confirm-pay will then pass false and 2 to goPay, and
            // the borders swap to mark the choice.
            case R.id.one_item_container:
                currentClickPay = false;
                vip_tips.setVisibility(View.GONE);
                moneys_tips.setVisibility(View.VISIBLE);
                one_item_container.setBackground(getResources().getDrawable(R.drawable.shape_pay_one_boder));
                vip_item_container.setBackground(getResources().getDrawable(R.drawable.shape_pay_vip_boder));
                break;

            // Selects the VIP option. confirm-pay will then pass true and 10 to goPay.
            case R.id.vip_item_container:
                currentClickPay = true;
                vip_tips.setVisibility(View.VISIBLE);
                moneys_tips.setVisibility(View.GONE);
                one_item_container.setBackground(getResources().getDrawable(R.drawable.shape_black_boder));
                vip_item_container.setBackground(getResources().getDrawable(R.drawable.shape_pay_one_boder));
                break;

            // Hands control back to the listener stored by initData.
            case R.id.btn_change_one:
                backMatchingListener.goBackMatching();
                break;

            case R.id.btn_unlock_info:
                try {
                    // The button is hidden before any check, so it stays hidden whether the
                    // daily-limit toast, the pay panel or the detail screen follows.
                    btn_unlock_info.setVisibility(View.GONE);

                    // VIP users are limited by checkCount, and everyone else is sent to the pay
                    // panel.
                    if (ConfigUtil.getUserInfo().isVip()) {

                        // checkCount both tests and uses up one of today's views, so calling it
                        // means one view is counted.
                        if(checkCount()){
                            // Builds the detail entity from the singleton's user plus the score. A
                            // non-numeric uid makes parseLong throw, and the outer catch then
                            // shows the error toast after checkCount has already counted the view.
                            MatchesMessageEntity matchesMessageEntity = new MatchesMessageEntity();
                            matchesMessageEntity.setAge(RuntimeVariableUtils.getInstace().userExtDataEntity.getAge());
                            matchesMessageEntity.setUid(Long.parseLong(RuntimeVariableUtils.getInstace().userExtDataEntity.getUid()));
                            matchesMessageEntity.setHead(RuntimeVariableUtils.getInstace().userExtDataEntity.getHead());
                            matchesMessageEntity.setQq(RuntimeVariableUtils.getInstace().userExtDataEntity.getQq());
                            matchesMessageEntity.setWeixin(RuntimeVariableUtils.getInstace().userExtDataEntity.getWeixin());
                            matchesMessageEntity.setMoqi(score + "%");
                            matchesMessageEntity.setNickname(RuntimeVariableUtils.getInstace().userExtDataEntity.getNickname());
                            matchesMessageEntity.setSex(RuntimeVariableUtils.getInstace().userExtDataEntity.getSex());
                            // The entity is kept on the singleton and also sent in the intent
                            // under the "entity" key.
                            RuntimeVariableUtils.getInstace().matchesMessageEntity = matchesMessageEntity;
                            Intent intent = new Intent(getContext(), MatchesDetailActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("entity", RuntimeVariableUtils.getInstace().matchesMessageEntity);//直接传入对象
                            intent.putExtras(bundle);
                            getContext().startActivity(intent);
                            // Closes the hosting activity when it is a PiPeiCeShiTiActivity. With
                            // any other context the cast throws and is ignored, and the detail
                            // screen still opens.
                            try {
                                ((PiPeiCeShiTiActivity) getContext()).finish();
                            }catch (Exception e){}
                            // Records the view with the current user's id and the viewed uid,
                            // after the detail screen has been started.
                            PublicFunction.getIstance().addVipSeeInfo(getContext(),String.valueOf(ConfigUtil.getUserInfo().getId()),RuntimeVariableUtils.getInstace().userExtDataEntity.getUid());
                        }else{
                            MyToast.showToastLength("今天免费查看次数已用完，请明天再来");
                        }
                    } else {
                        // Replaces the result area with the pay options, which onClick handles
                        // through the two item cases and confirm-pay.
                        pay_money_unlock_container.setVisibility(View.VISIBLE);
                        result_container.setVisibility(View.GONE);
                    }
                }catch (Exception e){
                    MyToast.showToastShort("数据出现错误，请退出重试");
                }
                break;
            case R.id.btn_confirm_pay:
                // payType and matchesMessageEntity are set on the singleton before goPay, so the
                // payment handling can read which purchase and which user this is.
                RuntimeVariableUtils.getInstace().payType = PayType.PayYuanFen;
                MatchesMessageEntity matchesMessageEntity = new MatchesMessageEntity();
                matchesMessageEntity.setAge(RuntimeVariableUtils.getInstace().userExtDataEntity.getAge());
                matchesMessageEntity.setUid(Long.parseLong(RuntimeVariableUtils.getInstace().userExtDataEntity.getUid()));
                matchesMessageEntity.setHead(RuntimeVariableUtils.getInstace().userExtDataEntity.getHead());
                matchesMessageEntity.setQq(RuntimeVariableUtils.getInstace().userExtDataEntity.getQq());
                matchesMessageEntity.setWeixin(RuntimeVariableUtils.getInstace().userExtDataEntity.getWeixin());
                matchesMessageEntity.setMoqi(score + "%");
                matchesMessageEntity.setNickname(RuntimeVariableUtils.getInstace().userExtDataEntity.getNickname());
                matchesMessageEntity.setSex(RuntimeVariableUtils.getInstace().userExtDataEntity.getSex());
                RuntimeVariableUtils.getInstace().matchesMessageEntity = matchesMessageEntity;
                LogUtils.e("当前购买的id：" + ConfigUtil.getUserInfo().getId());
                // The amount follows the chosen option. With the VIP item selected this calls
                // goPay(true, 10, uid), and with the single item goPay(false, 2, uid).
                payCatInfoListener.goPay(currentClickPay,currentClickPay?10:2,Long.parseLong(RuntimeVariableUtils.getInstace().userExtDataEntity.getUid()));
                break;
        }
    }

    /**
     * Keeps a per-day view count in shared preferences, keyed by the local date. Returns true and
     * counts a view, or returns false when today's allowance is used up. Trace: the first call
     * ever stores 2 and passes, then 2→3 and 3→4 pass, and a fourth call on the same day sees 4
     * and fails, so three views per day are allowed.
     */
    private Boolean checkCount() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        // Dates are compared as yyyy-MM-dd strings in the device's default time zone. Any
        // different date, earlier or later, counts as a new day.
        String currentTime = format.format(System.currentTimeMillis());
        // When no count is stored yet, the count reads as 1.
        int currentCount = SharedPrefencesUtils.getIstance().getIntValue(SharedPrefencesConstant.CURRENTCOUNT,1);
        LogUtils.e("当前的时间：" + currentTime + "已经使用的次数：" + currentCount);
        String saveTime = SharedPrefencesUtils.getIstance().getStringValue(SharedPrefencesConstant.SAVEINFOTIME,"");
        // No date has ever been stored, so this call is the first view. It is saved as count 2,
        // the same state a new day produces.
        if(saveTime.equals("")){
            LogUtils.e("当前存储时间为空："+ currentTime + "已经使用的次数：" + currentCount);
            SharedPrefencesUtils.getIstance().saveStringData(SharedPrefencesConstant.SAVEINFOTIME,currentTime);
            SharedPrefencesUtils.getIstance().saveIntData(SharedPrefencesConstant.CURRENTCOUNT,2);
            return true;
        }else{
            if(currentTime.equals(saveTime)){
                LogUtils.e("当前同一天："+ currentTime + "已经使用的次数：" + currentCount);
                SharedPrefencesUtils.getIstance().saveStringData(SharedPrefencesConstant.SAVEINFOTIME,currentTime);
                // The count passes while it is at most 3, then it is incremented and saved.
                if(currentCount<=3){
                    currentCount += 1;
                    LogUtils.e("当前同一天："+ currentTime + "已经存储的次数：" + currentCount);
                    SharedPrefencesUtils.getIstance().saveIntData(SharedPrefencesConstant.CURRENTCOUNT,currentCount);
                    return true;
                }else{
                    // Nothing is written on refusal, so the count stays at 4 until the date
                    // changes.
                    return false;
                }
            }else{
                LogUtils.e("当前不同一天："+ currentTime + "已经使用的次数：" + currentCount);
                SharedPrefencesUtils.getIstance().saveStringData(SharedPrefencesConstant.SAVEINFOTIME,currentTime);
                // A new date resets the count to 2, so this call counts as the day's first view.
                SharedPrefencesUtils.getIstance().saveIntData(SharedPrefencesConstant.CURRENTCOUNT,2);
                return true;
            }
        }
    }

}
