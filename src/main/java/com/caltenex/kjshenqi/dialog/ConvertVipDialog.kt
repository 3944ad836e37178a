/*
 * Redeems a code the user types for the paid item in payInfo, and on success stores a local
 * PayOrderEntity marked as an effect in MyApplication.boxStore2. When the dialog is created it
 * quietly fetches a redeem-page URL into url. Tapping the tips view opens that page in
 * H5GameActivity, or fetches it again with a loading indicator if url is still null. The confirm
 * button sends the code, aId and type through PayService.convertEffect. The reply's status picks a
 * success, server-message or generic failure path. The loading indicator is shown and closed only
 * when context is a BaseActivity.
 */
package com.caltenex.kjshenqi.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.EditText
import android.widget.TextView

import com.blankj.utilcode.util.LogUtils
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.activity.H5GameActivity
import com.caltenex.kjshenqi.base.BaseActivity
import com.caltenex.kjshenqi.base.MyApplication
import com.caltenex.kjshenqi.entity.PayInfoEntity
import com.caltenex.kjshenqi.entity.PayOrderEntity
import com.caltenex.kjshenqi.request.base.ApiResponse
import com.caltenex.kjshenqi.request.base.RetrofitUtil
import com.caltenex.kjshenqi.request.services.PayService
import com.caltenex.kjshenqi.utils.DialogUtils
import com.caltenex.kjshenqi.utils.MyToast
import com.umeng.analytics.MobclickAgent

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * payInfo gives aId and type to both the redeem request and the saved order record, and the init
 * block logs it when the dialog is built.
 */
class ConvertVipDialog(context: Context, val payInfo: PayInfoEntity) : Dialog(context) {
    init {
        LogUtils.e(payInfo)
    }

    /**
     * Both network calls in this dialog go through this one service, made from the shared
     * defaultRetrofit.
     */
    private val payService: PayService = RetrofitUtil.defaultRetrofit.create(PayService::class.java)

    /**
     * Stays null until a getUrl reply has status 200 and non-null data, and the tips click checks
     * it to choose between opening the page and fetching it.
     */
    private var url: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_convert_vip)
        // The fetch runs silently, so a failure is only logged and a later tips tap retries it
        // with feedback.
        getUrl()
        findViewById<TextView>(R.id.cancelBtn).setOnClickListener {
            dismiss()
        }
        findViewById<TextView>(R.id.confirmBtn).setOnClickListener {
            convertEffect()
        }
        findViewById<TextView>(R.id.tips).setOnClickListener {
            // When url is null, getUrl(true) fetches it, saves it into url and opens the page in
            // one step.
            url?.run {
                H5GameActivity.startWeb(context, this)
            } ?: getUrl(true)

        }
        // The analytics event is sent every time the dialog is created.
        MobclickAgent.onEvent(context, "open_effect_mode_click_video")
    }

    override fun show() {
        super.show()
        // Window attributes are applied after super.show(), so they are set again on every show.
        DialogUtils.setDialogWindowAttr(this)
    }

    /**
     * Checks the code, shows the loading indicator, then sends the redeem request, and the
     * callbacks close the indicator and report the result.
     */
    private fun convertEffect() {
        MobclickAgent.onEvent(context, "convert_dialog_click_convert")
        val editTextView = findViewById<EditText>(R.id.editTextView)
        val code = editTextView.text.toString().trim()
        // The code is trimmed first, so input made only of spaces counts as empty and gets a toast
        // instead of a request.
        if (code.isNotEmpty()) {
            // sent becomes true only once enqueue returns, so the finally block closes the loading
            // indicator only when the request never went out, because otherwise a callback closes
            // it.
            var sent = false
            try {
                try {
                    (context as? BaseActivity)?.showLoginDialog("兑换框")
                    payService.convertEffect(code, payInfo.aId.toString(), payInfo.type.toString())
                        .enqueue(object : Callback<ApiResponse<String>> {
                            override fun onFailure(call: Call<ApiResponse<String>>, t: Throwable) {
                                LogUtils.e(t)
                                (context as? BaseActivity)?.closeLoadingDialog()
                                MyToast.showToast("网络错误,请稍后重试")
                                MobclickAgent.onEvent(context, "convert_dialog_convert_error")
                            }

                            override fun onResponse(
                                call: Call<ApiResponse<String>>,
                                response: Response<ApiResponse<String>>
                            ) {
                                (context as? BaseActivity)?.closeLoadingDialog()
                                // A null body, such as from a non-2xx HTTP reply, gives a null
                                // status and lands in the generic failure branch.
                                if (response.body()?.status == 200) {
                                    MyToast.showToast("兑换成功")
                                    MobclickAgent.onEvent(context, "convert_dialog_convert_success")
                                    // payInfo.aId must be non-null here, because the !! throws
                                    // otherwise, and the saved record sets isEffect to true for
                                    // this aId and type.
                                    val boxStore = MyApplication.boxStore2
                                    boxStore.boxFor(PayOrderEntity::class.java)?.apply {
                                        put(
                                            PayOrderEntity(
                                                orderNumber = "22222",
                                                aId = payInfo.aId!!,
                                                type = payInfo.type.toString(),
                                                isEffect = true
                                            )
                                        )
                                    }
                                    // The dialog closes only on success, so after any failure it
                                    // stays open for another try.
                                    dismiss()
                                } else if (response.body()?.status == 400 || response.body()?.status == 401) {
                                    // A 400 or 401 reply shows the server's msg, or a fallback
                                    // text when msg is null.
                                    MyToast.showToast(response.body()?.msg ?: "兑换失败")
                                    MobclickAgent.onEvent(context, "convert_dialog_convert_error")
                                } else {
                                    MyToast.showToast("兑换失败")
                                    MobclickAgent.onEvent(context, "convert_dialog_convert_error")
                                }
                            }
                        })
                    sent = true
                } catch (e: Exception) {
                    LogUtils.e(e)
                }
            } finally {
                if (!sent) {
                    (context as? BaseActivity)?.closeLoadingDialog()
                }
            }
        } else {
            MyToast.showToast("兑换码不能为空")
        }
    }

    /**
     * display false runs quietly, and display true also shows the loading indicator and opens the
     * page as soon as the URL arrives.
     */
    private fun getUrl(display: Boolean = false) {
        if (display) {
            (context as? BaseActivity)?.showLoginDialog("兑换框")
        }
        payService.getRedeemUrl().enqueue(object : Callback<ApiResponse<String>> {
            override fun onFailure(call: Call<ApiResponse<String>>, t: Throwable) {
                LogUtils.e(t)
                // In silent mode a network failure is only logged.
                if (display) {
                    MyToast.showToast("网络错误,请稍后重试")
                    (context as? BaseActivity)?.closeLoadingDialog()
                }
            }

            override fun onResponse(
                call: Call<ApiResponse<String>>,
                response: Response<ApiResponse<String>>
            ) {
                LogUtils.e(response, response.body())
                // Both status 200 and non-null data are needed, and otherwise url keeps its
                // previous value.
                if (response.body()?.status == 200 && response.body()?.data != null) {
                    url = response.body()?.data
                    if (display) {
                        (context as? BaseActivity)?.closeLoadingDialog()
                        H5GameActivity.startWeb(context, response.body()?.data)
                    }
                } else if (display) {
                    (context as? BaseActivity)?.closeLoadingDialog()
                }
            }
        })
    }
}
