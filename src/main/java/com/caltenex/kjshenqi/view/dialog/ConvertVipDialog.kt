/*
 * Lets the user redeem a VIP code for the product described by payInfo, and links to a page whose
 * URL comes from the server. onCreate starts a silent fetch of that URL into url and wires cancel,
 * confirm and tips. Tips opens the cached URL, or, if none has arrived yet, fetches again with a
 * loading dialog and opens the page on success. Confirm sends the trimmed code with payInfo's aId
 * and type, and on status 200 stores a paid order locally and closes the dialog.
 */
package com.caltenex.kjshenqi.view.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.EditText
import android.widget.TextView
import com.blankj.utilcode.util.LogUtils
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.activity.WebViewActivity
import com.caltenex.kjshenqi.base.MyApplication
import com.caltenex.kjshenqi.entity.PayInfoEntity
import com.caltenex.kjshenqi.entity.PayOrderEntity
import com.caltenex.kjshenqi.request.base.ApiResponse
import com.caltenex.kjshenqi.request.base.RetrofitUtil
import com.caltenex.kjshenqi.request.PayService
import com.caltenex.kjshenqi.request.utils.EventUtils
import com.caltenex.kjshenqi.utils.DialogUtils
import com.caltenex.kjshenqi.utils.MyToast
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ConvertVipDialog ( context: Context,val payInfo:PayInfoEntity) : Dialog(context) {
    init {
        LogUtils.e(payInfo)
    }
    /**
     * Null until a getUrl call gets status 200 with non-null data, and stays null after failures,
     * so tips retries.
     */
    private var url: String? = null
    private val payService = RetrofitUtil.getDefaultRetrofit().create(PayService::class.java)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_convert_vip)
        this.getUrl()
        val cancelTv = this.findViewById<TextView>(R.id.cancelBtn)
        cancelTv.setOnClickListener {
            this.dismiss()
        }

        val confirmTv = this.findViewById<TextView>(R.id.confirmBtn)
        confirmTv.setOnClickListener {
            convertEffect()
        }

        val tips = this.findViewById<TextView>(R.id.tips)
        tips.setOnClickListener {
            if (url != null){
                WebViewActivity.startWeb(context, url)
            } else {
                getUrl(true)
            }
        }
        EventUtils.postEventData("显示兑换对话框")
    }


    override fun show() {
        super.show()
        DialogUtils.setDialogWindowAttr(this)
    }

    private fun convertEffect(){
        EventUtils.postEventData("点击兑换")
        val editText = findViewById<EditText>(R.id.editTextView)
        val code = editText.text.toString()
        val codeTrim = code.trim()
        // Whitespace-only input counts as empty and sends no request.
        if (codeTrim.isNotEmpty()) {
            try {
                DialogUtils.getInstance().showLoadingDialog(context)
                // Every callback path closes the loading dialog opened just above.
                payService.convertEffect(codeTrim,payInfo.aId.toString(),payInfo.type.toString()).enqueue(object : Callback<ApiResponse<String?>?> {
                    override fun onFailure(call: Call<ApiResponse<String?>?>, t: Throwable) {
                        LogUtils.e(t)
                        DialogUtils.getInstance().closeLoadingDialog()
                        MyToast.showToast("网络错误,请稍后重试")
                        EventUtils.postEventData("兑换失败")
                    }

                    override fun onResponse(
                        call: Call<ApiResponse<String?>?>,
                        response: Response<ApiResponse<String?>?>
                    ) {
                        DialogUtils.getInstance().closeLoadingDialog()
                        // A missing body makes status null, so the reply lands in the generic
                        // failure branch.
                        if (response.body()?.status == 200) {
                            MyToast.showToast("兑换成功")
                            EventUtils.postEventData("兑换成功")
                            // 设置标志
                            MyApplication.boxStore2.boxFor(PayOrderEntity::class.java)?.put(PayOrderEntity(0L,"22222",payInfo.aId!!,payInfo.type.toString(),true))

                            dismiss()
                        } else if (response.body()?.status == 400 || response.body()?.status == 401) {
                            // A 400 or 401 reply shows the server's msg when present.
                            val msg = response.body()?.msg ?: "兑换失败"
                            MyToast.showToast(msg)
                            EventUtils.postEventData("兑换失败")
                        } else {
                            MyToast.showToast("兑换失败")
                            EventUtils.postEventData("兑换失败")
                        }
                    }

                })
            } catch (e: Exception) {
                // Only exceptions raised while building or queuing the call reach here, and the
                // loading dialog is closed so it does not stay up.
                LogUtils.e(e)
                DialogUtils.getInstance().closeLoadingDialog()
            }
        } else {
            MyToast.showToast("兑换码不能为空")
        }
    }

    /**
     * displayWeb false is the quiet prefetch from onCreate, with no loading dialog, no toast and
     * only caching. True is the tips retry, which shows loading and opens the page on success.
     */
    private fun getUrl(displayWeb: Boolean = false){
        // 初始化连接
        if(displayWeb){
            DialogUtils.getInstance().showLoadingDialog(context)
        }
        payService.getRedeemUrl().enqueue(object : Callback<ApiResponse<String?>?> {
            override fun onFailure(call: Call<ApiResponse<String?>?>, t: Throwable) {
                LogUtils.e(t)
                if (displayWeb){
                    MyToast.showToast("网络错误,请稍后重试")
                    DialogUtils.getInstance().closeLoadingDialog()
                }
            }

            override fun onResponse(
                call: Call<ApiResponse<String?>?>,
                response: Response<ApiResponse<String?>?>
            ) {
                LogUtils.e(response,response.body())
                // Both status 200 and non-null data are needed before url is cached.
                if (response.body()?.status == 200 && response.body()?.data != null){
                    url = response.body()?.data
                    if (displayWeb){
                        DialogUtils.getInstance().closeLoadingDialog()
                        WebViewActivity.startWeb(context, response.body()?.data)
                    }
                } else if (displayWeb) {
                    // In retry mode, a non-200 reply or null data only closes the loading dialog,
                    // with no toast.
                    DialogUtils.getInstance().closeLoadingDialog()
                }
            }

        })
    }

}
