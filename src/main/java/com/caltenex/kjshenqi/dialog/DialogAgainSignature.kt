/*
 * Shows a confirmation popup that asks whether to spend the configured buQianCoin amount on a
 * make-up sign-in. When the confirm button is tapped and the stored user coin balance covers that
 * amount, it shows a loading dialog and opens DialogGetGift with isSignAgain set to true;
 * otherwise it opens LackCoinDialog. While it is shown, it is registered with EventBus so that a
 * signSuccess MessageEvent posted elsewhere, such as by DialogGetGift after a successful claim,
 * closes it. Registration starts in onCreate, is restored in onShow, and is removed in onDismiss.
 */
package com.caltenex.kjshenqi.dialog

import android.widget.ImageView
import android.widget.TextView

import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.base.BaseActivity
import com.caltenex.kjshenqi.entity.SignNewDataEntity
import com.caltenex.kjshenqi.entity.SignResult2Entity
import com.caltenex.kjshenqi.request.RequestListener2
import com.caltenex.kjshenqi.request.base.ApiResponse
import com.caltenex.kjshenqi.request.utils.DailyAttendanceUtils
import com.caltenex.kjshenqi.utils.ClickUtils
import com.caltenex.kjshenqi.utils.ConfigUtil
import com.caltenex.kjshenqi.utils.MessageEvent
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.umeng.analytics.MobclickAgent

import es.dmoral.toasty.Toasty

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * 类名: DialogAgainSignature
 * 包名: com.caltenex.kjshenqi.dialog
 * 描述: 签到补签弹窗
 */
class DialogAgainSignature(val mContext: BaseActivity, val entity: SignNewDataEntity) :
    BasePopupView(mContext) {


    /**
     * Set to true by the confirm button; toSign passes it to getRegisterGiftV1 together with
     * doubleAward.
     */
    private var supplyRegist: Boolean = false
    /**
     * Never assigned in the shown code, so toSign always sends false for it.
     */
    private var doubleAward = false

    override fun onCreate() {
        super.onCreate()
        // Registering here lets signSuccess close the popup even before onShow runs; the
        // isRegistered check in onShow keeps EventBus from registering the same subscriber twice,
        // which it rejects.
        EventBus.getDefault().register(this)
        // The price shown here is read from the same ConfigUtil value that the balance check below
        // compares against.
        findViewById<TextView>(R.id.tvTitle).text =
            "是否消耗${ConfigUtil.getConfigData().buQianCoin}萌币进行补签"
        findViewById<ImageView>(R.id.btnCancel)?.setOnClickListener {
            dismiss()
        }
        findViewById<TextView>(R.id.btnSignAgain)?.setOnClickListener {
            // The popup closes before the double-click check, so a rapid second tap still closes
            // it but starts nothing else.
            supplyRegist = true
            dismiss()
            if (ClickUtils.isDoubleClick()) return@setOnClickListener
            // The comparison is inclusive: with a balance of 20 and a price of 20 the gift dialog
            // opens, while a balance of 19 opens LackCoinDialog.
            if (ConfigUtil.getUserInfo().coin >= ConfigUtil.getConfigData().buQianCoin) {
                (mContext as BaseActivity).showLoadingDialog("正在加载")
                // The gift dialog cannot be closed by back press or outside touch, so it only
                // closes through its own buttons or request callbacks.
                XPopup.Builder(mContext)
                    .dismissOnBackPressed(false)
                    .dismissOnTouchOutside(false)
                    .asCustom(DialogGetGift(mContext as BaseActivity, ConfigUtil.isVip(), entity,true))
                    .show()
            } else {
                XPopup.Builder(mContext)
                    .asCustom(LackCoinDialog(mContext))
                    .show()
            }
        }
    }

    /**
     * onDismiss unregisters, so each later showing must register again here.
     */
    override fun onShow() {
        super.onShow()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDismiss() {
        super.onDismiss()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Uses EventBus's default POSTING mode, so it runs on the thread that posted the event. Events
     * are matched by comparing their message strings, and every other MessageEvent is ignored.
     */
    @Subscribe
    fun signSuccess(event: MessageEvent) {
        if (event.message == MessageEvent.signSuccess.message) {
            dismiss()
        }
    }

    override fun getPopupLayoutId(): Int {
        return R.layout.dialog_again_signature
    }
    private fun toSign() {
        DailyAttendanceUtils.getRegisterGiftV1(doubleAward, supplyRegist,
            object : RequestListener2 {
                override fun onFailure(message: String?) {
                    (mContext as BaseActivity).closeLoadingDialog()
                    Toasty.warning(context, message.toString()).show()
                    MobclickAgent.onEvent(context, "daily_dialog_sign_error")
                    dismiss()
                }

                override fun onResponse(t: Any?) {
                    val resp = t as? ApiResponse<*>
                    if (resp == null) {
                        Toasty.warning(context, "补签失败").show()
                        MobclickAgent.onEvent(context, "daily_dialog_sign_error")
                        dismiss()
                        (mContext as BaseActivity).closeLoadingDialog()
                        return
                    }
                    (mContext as BaseActivity).closeLoadingDialog()
                    if (resp!!.status == 500209) {
                        XPopup.Builder(mContext)
                            .asCustom(LackCoinDialog(mContext))
                            .show()
                    } else if (resp.status == 200) {
                        MobclickAgent.onEvent(context, "daily_dialog_sign_success")
                        EventBus.getDefault().post(MessageEvent.signSuccess)
                        //发布红点广播
                        if ((resp.data as SignResult2Entity?)?.redpointResponseVo != null) {
                            ConfigUtil.saveClearRedPoint((resp.data as SignResult2Entity?)?.redpointResponseVo)
                            EventBus.getDefault().post(MessageEvent.updateRed)
                        }
                        val user = ConfigUtil.getUserInfo()
                        user.coin = (resp.data as SignResult2Entity?)?.coin ?: 0
                        ConfigUtil.saveUserInfo(user)
                        dismiss()
                    } else {
                        Toasty.warning(context, resp.msg ?: "补签失败").show()
                        MobclickAgent.onEvent(context, "daily_dialog_sign_error")

                        dismiss()
                    }
                }
            })
    }


}
