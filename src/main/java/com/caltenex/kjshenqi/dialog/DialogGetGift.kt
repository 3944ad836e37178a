/*
 * Shows the sign-in reward, meaning its image and name, and picks a button layout from
 * entity.vipDouble and the VIP flag. Any claim path ends in toSign, which sends doubleAward and
 * supplyRegist to getRegisterGiftV1 and then handles the response. Non-VIP users can watch a
 * rewarded video to unlock the double claim, which switches the layout to the single confirm
 * button with doubleAward set. The isActtion flag ties onDismiss to toSign: closing the popup
 * before any claim starts still sends a normal claim, and once a claim has started, closing does
 * not send it again.
 */
package com.caltenex.kjshenqi.dialog

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView

import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.base.BaseActivity
import com.caltenex.kjshenqi.base.MyApplication
import com.caltenex.kjshenqi.entity.SignNewDataEntity
import com.caltenex.kjshenqi.entity.SignResult2Entity
import com.caltenex.kjshenqi.request.RequestListener2
import com.caltenex.kjshenqi.request.base.ApiResponse
import com.caltenex.kjshenqi.request.utils.DailyAttendanceUtils
import com.caltenex.kjshenqi.utils.ClickUtils
import com.caltenex.kjshenqi.utils.ConfigUtil
import com.caltenex.kjshenqi.utils.GlideImageLoader2
import com.caltenex.kjshenqi.utils.MessageEvent
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.umeng.analytics.MobclickAgent

import es.dmoral.toasty.Toasty

import org.greenrobot.eventbus.EventBus

/**
 * 类名: DialogGetGift
 * 包名: com.caltenex.kjshenqi.dialog
 * 描述: 签到领取奖励弹窗
 */
class DialogGetGift(
    val mContext: BaseActivity,
    val isVip: Boolean,
    val entity: SignNewDataEntity,
    val isSignAgain: Boolean
) : BasePopupView(mContext),View.OnClickListener {
    /**
     * Starts false and becomes true only when a VIP confirms a reward with vipDouble == 1, or
     * after a completed reward video; toSign reads it.
     */
    private var doubleAward = false
    private var supplyRegist: Boolean = false
    /**
     * Set by toSign before the request, so the dismiss() calls inside its callbacks do not trigger
     * another toSign through onDismiss.
     */
    private var isActtion = false
    override fun onCreate() {
        super.onCreate()
        supplyRegist = isSignAgain
        initClick()
        //礼物图标
        GlideImageLoader2.loadImage(MyApplication.context,entity.img,findViewById<ImageView>(R.id.giftImg),false)
        // For example, with name "A" and vipDouble 1, a VIP sees "Ax2" and a non-VIP sees "A"; any
        // other vipDouble value shows "A".
        if (entity.vipDouble==1){//可以双倍领取
            if (isVip){//vip用户
                findViewById<TextView>(R.id.tvName)?.text = entity.name+"x2"
            }else{//非VIP
                findViewById<TextView>(R.id.tvName)?.text = entity.name
            }
        }else{
            findViewById<TextView>(R.id.tvName)?.text = entity.name
        }
        // VIPs with a doublable reward, and every user with a non-doublable one, get only the
        // confirm button. Non-VIPs with a doublable reward keep the general and double buttons
        // from the layout and see the cvDouble card.
        if (entity.vipDouble==1) {//可双倍领取
            if (isVip) {//        V I P    用 户
                findViewById<TextView>(R.id.btnGeneralGet).visibility = View.GONE
                findViewById<TextView>(R.id.btnDoubleGet).visibility = View.GONE
                findViewById<TextView>(R.id.btnConfirmGet).visibility = View.VISIBLE
                findViewById<TextView>(R.id.btnConfirmGet).text = "双倍领取"
                findViewById<CardView>(R.id.cvDouble).visibility = View.INVISIBLE
            }else{//非VIP 用户
                findViewById<CardView>(R.id.cvDouble).visibility = View.VISIBLE
            }
        }else{//无可双倍领取的奖励
            findViewById<CardView>(R.id.cvDouble).visibility = View.INVISIBLE
            findViewById<TextView>(R.id.btnGeneralGet).visibility = View.GONE
            findViewById<TextView>(R.id.btnDoubleGet).visibility = View.GONE
            findViewById<TextView>(R.id.btnConfirmGet).visibility = View.VISIBLE
        }

    }
    override fun getPopupLayoutId(): Int {
        return R.layout.dialog_get_gift
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Forces a single claim even if a reward video set doubleAward earlier.
            R.id.btnGeneralGet ->{//普通领取
                doubleAward = false
                MobclickAgent.onEvent(mContext, "sign-reward-receive")
                toSign()
            }
            R.id.btnConfirmGet ->{//非双倍领取奖励种类时领取按钮被此id覆盖,这时双倍领取按钮被隐藏
                //只管领取
                (mContext as BaseActivity).showLoadingDialog("正在加载")
                // Checks VIP status again from ConfigUtil instead of the constructor flag, and
                // only ever raises doubleAward, so a true value set after a reward video stays
                // true.
                if (ConfigUtil.isVip() && entity.vipDouble == 1) {
                    doubleAward = true
                }
                toSign()
            }
            R.id.btnDoubleGet ->{//双倍领取
                if (ClickUtils.isDoubleClick()) return
                // VIPs never see this button, since onCreate hides it for them whenever vipDouble
                // is 1.
                if (isVip) return//VIP所有奖励均支持双倍领取，不会进入此方法
                MobclickAgent.onEvent(mContext, "sign-reward-receive-double")
                (mContext as BaseActivity).loadRewardVideoAd({
                    if (it) {
                        findViewById<TextView>(R.id.btnGeneralGet).visibility = View.GONE
                        findViewById<TextView>(R.id.btnDoubleGet).visibility = View.GONE
                        findViewById<TextView>(R.id.btnConfirmGet).visibility = View.VISIBLE
                        findViewById<CardView>(R.id.cvDouble).visibility = View.GONE
                        findViewById<CardView>(R.id.cvVip).visibility = View.VISIBLE
                        doubleAward = true
                        findViewById<TextView>(R.id.tvName)?.text = entity.name+"x2"

                    } else {
                        Toasty.warning(context, "观看失败").show()
                    }
                }, false, "YOUR_PLACEMENT_ID")
            }
            // Closing before any claim still sends one, because onDismiss calls toSign when
            // isActtion is false.
            R.id.ivClose ->{
                dismiss()
            }
        }
    }

    private fun nullClick(){
        findViewById<TextView>(R.id.btnGeneralGet).setOnClickListener(null)
        findViewById<TextView>(R.id.btnDoubleGet).setOnClickListener(null)
        findViewById<TextView>(R.id.btnConfirmGet).setOnClickListener(null)
    }

    private fun initClick(){
        findViewById<TextView>(R.id.btnGeneralGet).setOnClickListener(this)
        findViewById<TextView>(R.id.btnDoubleGet).setOnClickListener(this)
        findViewById<TextView>(R.id.btnConfirmGet).setOnClickListener(this)
        findViewById<ImageView>(R.id.ivClose).setOnClickListener(this)
    }

    /**
     * The two claim buttons stay unclickable until one of the callbacks below restores them, which
     * blocks overlapping requests.
     */
    private fun toSign() {
        isActtion = true
        findViewById<TextView>(R.id.btnGeneralGet).isClickable = false
        findViewById<TextView>(R.id.btnConfirmGet).isClickable = false
        DailyAttendanceUtils.getRegisterGiftV1(doubleAward,supplyRegist,
            object : RequestListener2 {
                override fun onFailure(message: String?) {
                    (mContext as BaseActivity).closeLoadingDialog()
                    Toasty.warning(context, "签到失败").show()
                    MobclickAgent.onEvent(context, "daily_dialog_sign_error")
                    dismiss()
                    findViewById<TextView>(R.id.btnGeneralGet).isClickable = true
                    findViewById<TextView>(R.id.btnConfirmGet).isClickable = true
                }

                override fun onResponse(t: Any?) {
                    findViewById<TextView>(R.id.btnGeneralGet).isClickable = true
                    findViewById<TextView>(R.id.btnConfirmGet).isClickable = true
                    // A safe cast: any t that is not an ApiResponse becomes null and is treated as
                    // a failure.
                    val resp = t as? ApiResponse<*>
                    if (resp == null) {
                        Toasty.warning(context, "签到失败").show()
                        MobclickAgent.onEvent(context, "daily_dialog_sign_error")
                        dismiss()
                        (mContext as BaseActivity).closeLoadingDialog()
                        return
                    }
                    (mContext as BaseActivity).closeLoadingDialog()
                    // Status 500209 opens LackCoinDialog and leaves this popup open with isActtion
                    // still true, so closing it later sends nothing more.
                    if (resp!!.status == 500209) {
                        XPopup.Builder(mContext)
                            .asCustom(LackCoinDialog(mContext))
                            .show()
                    } else if (resp.status == 200) {
                        MobclickAgent.onEvent(context, "daily_dialog_sign_success")
                        //发布红点广播
                        if ((resp.data as SignResult2Entity?)?.redpointResponseVo != null) {
                            ConfigUtil.saveClearRedPoint((resp.data as SignResult2Entity?)?.redpointResponseVo)
                            EventBus.getDefault().post(MessageEvent.updateRed)
                        }
                        val user = ConfigUtil.getUserInfo()
                        // The server's value replaces the stored balance: data coin 120 saves 120,
                        // while null data or a null coin saves 0.
                        user.coin = (resp.data as SignResult2Entity?)?.coin ?: 0
                        ConfigUtil.saveUserInfo(user)
                        // signSuccess closes DialogAgainSignature if it is still registered, and
                        // the bare 0 reaches any subscriber of Integer events.
                        EventBus.getDefault().post(MessageEvent.signSuccess)
                        EventBus.getDefault().post(0)
                        dismiss()
                    } else {
                        Toasty.warning(context, resp.msg ?: "签到失败").show()
                        MobclickAgent.onEvent(context, "daily_dialog_sign_error")

                        dismiss()
                    }
                }
            })
    }

    /**
     * toSign's callbacks call dismiss(), and they reach here with isActtion already true, so no
     * second request follows.
     */
    override fun onDismiss() {
        super.onDismiss()
        // Closing without claiming still signs in
        if (!isActtion){
            toSign()
        }

    }

}
