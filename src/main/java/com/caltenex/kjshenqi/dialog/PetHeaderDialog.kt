/*
 * Offers an XPopup centre dialog where the item identified by aid can be bought for price coins,
 * or the user can go to a VIP flow. Pay opens the activity's loading dialog and sends
 * buyHeader(aid) asynchronously through Retrofit. Both callbacks close the loading dialog and
 * dismiss this popup before handling the outcome. Status 500209 opens LackCoinDialog. Otherwise a
 * response with data counts as success, and the coin balance from the server is saved into
 * ConfigUtil's user info. VIP starts one of two activities, depending on registerByImei.
 */
package com.caltenex.kjshenqi.dialog

import android.content.Intent
import android.text.Html
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.activity.ThirdLoginActivity
import com.caltenex.kjshenqi.base.BaseActivity
import com.caltenex.kjshenqi.entity.UserEntity
import com.caltenex.kjshenqi.mvvm.ui.activity.OpenVipCentreActivity
import com.caltenex.kjshenqi.request.base.ApiResponse
import com.caltenex.kjshenqi.request.base.RetrofitUtil
import com.caltenex.kjshenqi.request.services.PetService
import com.caltenex.kjshenqi.utils.ConfigUtil
import com.caltenex.kjshenqi.utils.MessageEvent
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import com.umeng.analytics.MobclickAgent
import org.greenrobot.eventbus.EventBus
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * price is read only to label the pay button, and aid is the id sent to the purchase call.
 */
class PetHeaderDialog(val mContext: BaseActivity, private var price: Int, val aid: Int) :
    CenterPopupView(mContext), View.OnClickListener {
    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.btnPay).setOnClickListener(this)
        findViewById<Button>(R.id.btnVip).setOnClickListener(this)
        // fromHtml renders the font tag, so only "VIP会员" appears in the highlight colour.
        findViewById<TextView>(R.id.tvContent).text =
            Html.fromHtml("成为<font color=\"#FA6400\">VIP会员</font>，解锁全场精美壁纸 让你的桌面独一无二。")
        // For example, price 30 shows "30萌币".
        findViewById<TextView>(R.id.btnPay).text = "${price}萌币"
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_wallpaper_use
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnPay -> {
                (mContext as BaseActivity).showLoadingDialog()
                val call =
                    RetrofitUtil.getDefaultRetrofit().create(PetService::class.java).buyHeader(aid)
                call.enqueue(object : Callback<ApiResponse<UserEntity>> {
                    // On a network failure the user only sees a toast, and stored user info is
                    // left unchanged.
                    override fun onFailure(call: Call<ApiResponse<UserEntity>>, t: Throwable) {
                        Log.e("buHeaderTAG", "failure:" + t.message)
                        ToastUtils.showShort("购买失败")
                        (mContext as BaseActivity).closeLoadingDialog()
                        this@PetHeaderDialog.dismiss()
                    }

                    override fun onResponse(
                        call: Call<ApiResponse<UserEntity>>,
                        response: Response<ApiResponse<UserEntity>>
                    ) {
                        // onResponse also runs for HTTP error codes. There body() is null, so both
                        // the status check and the data check below fail and nothing further
                        // happens.
                        Log.e("buHeaderTAG", "success:" + response.body()?.status)
                        (mContext as BaseActivity).closeLoadingDialog()
                        this@PetHeaderDialog.dismiss()
                        // The status is turned into text before comparing. A null body or status
                        // gives "null", which matches nothing.
                        if (response.body()?.status.toString() == "500209") {
                            XPopup.Builder(mContext)
                                .asCustom(LackCoinDialog(mContext))
                                .show()
                        } else {
                            // Any other status without data ends silently, with no toast or state
                            // change.
                            if (response.body()?.data != null) {
                                ToastUtils.showShort("购买成功")
                                MobclickAgent.onEvent(mContext, "head-coin")
                                // Posts headerSuccess so that EventBus subscribers can react to
                                // the purchase.
                                EventBus.getDefault().post(MessageEvent.headerSuccess)
                                // The coin balance is copied from the server's returned user and
                                // is not computed by subtracting price. The updated info is then
                                // saved back.
                                val userInfo = ConfigUtil.userInfo
                                userInfo.coin = response.body()?.data?.coin!!
                                ConfigUtil.saveUserInfo(userInfo)
                            }
                        }
                    }
                })
            }
            R.id.btnVip -> {
                MobclickAgent.onEvent(mContext, "head-vip")
                dismiss()
                // Users with registerByImei go to ThirdLoginActivity, and all others go to
                // OpenVipCentreActivity. The popup is dismissed first in both cases.
                if (ConfigUtil.userInfo.registerByImei)
                    context.startActivity(
                        Intent(
                            context,
                            ThirdLoginActivity::class.java
                        )
                    )
                else
                    context.startActivity(
                        Intent(
                            context,
                            OpenVipCentreActivity::class.java
                        )
                    )
            }
        }
    }
}
