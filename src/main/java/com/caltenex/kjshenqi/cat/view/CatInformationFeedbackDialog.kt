/*
 * Collects feedback text and offers a button to join a QQ group. Submitting sends the text with
 * the Android ID, app version and a device description through a Retrofit FeedbackService. The
 * dialog then closes at once without waiting for the reply. The callback reports success only for
 * a body with status 200, and on transport failure it uploads the text to Bugly as a caught
 * exception.
 */
package com.caltenex.kjshenqi.cat.view

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.EditText
import android.widget.ImageView
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.cat.util.SoundUtil
import com.caltenex.kjshenqi.request.base.ApiResponse
import com.caltenex.kjshenqi.request.base.RetrofitUtil
import com.caltenex.kjshenqi.request.services.FeedbackService
import com.caltenex.kjshenqi.utils.QQGroupUtil
import com.caltenex.kjshenqi.utils.UrlUtil
import com.tencent.bugly.crashreport.CrashReport
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 *@Description 信息页反馈弹窗
 */
class CatInformationFeedbackDialog(context: Context?) :
    Dialog(context, R.style.Translucent_NoTitle) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.cat_information_feedback_layout)

        findViewById<ImageView>(R.id.qqGroupBtn).setOnClickListener {
            // A false result shows a toast, and the dialog closes in both cases.
            if (!QQGroupUtil.joinQQGroup(context, context.getString(R.string.qqGroupKey))) {
                ToastUtils.showShort("未安装手Q或安装的版本不支持")
            }
            dismiss()
        }

        findViewById<ImageView>(R.id.closeImage).setOnClickListener {
            dismiss()
            //播放点击音效
            SoundUtil.playClick1()
        }

        findViewById<ImageView>(R.id.tijiaoBtn).setOnClickListener {
            // The check runs on the untrimmed text, so input of only spaces passes it and is sent
            // as an empty string after the trim.
            if (findViewById<EditText>(R.id.editView).text.isEmpty()) {
                ToastUtils.showShort("反馈类容不能为空")
            } else {
                val service =
                    RetrofitUtil.getRetrofitWithCertificate(UrlUtil.NewBaseUrl)
                        .create(FeedbackService::class.java)
                // The last argument joins manufacturer, model and SDK version name with spaces and
                // ends with a colon, so X, Y and 10 give "X Y 10:".
                service.feedback(
                    findViewById<EditText>(R.id.editView).text.trim().toString(),
                    DeviceUtils.getAndroidID(), AppUtils.getAppVersionName(),
                    DeviceUtils.getManufacturer() + " " + DeviceUtils.getModel() + " " + DeviceUtils.getSDKVersionName() + ":"
                )
                    .enqueue(object : Callback<ApiResponse<String>> {
                        override fun onResponse(
                            call: Call<ApiResponse<String>>?,
                            response: Response<ApiResponse<String>>?
                        ) {
                            LogUtils.d(response)
                            // Retrofit leaves the body null for non-2xx replies, so those fall to
                            // the error toast, as does a 200 reply whose status is anything else.
                            if (response?.body() != null && response.body()?.status == 200) {
                                ToastUtils.showShort("反馈成功")
                            } else {
                                ToastUtils.showShort("网络出错,请稍后重试")
                            }
                        }

                        // The text is read again here, after the dialog has already been
                        // dismissed, so that it can be attached to the report.
                        override fun onFailure(call: Call<ApiResponse<String>>?, t: Throwable?) {
                            ToastUtils.showShort("服务器繁忙,请稍后重试")
                            //上传bugly统计
                            CrashReport.postCatchedException(
                                Exception(
                                    "反馈失败 feedbackText = ${
                                        findViewById<EditText>(R.id.editView)?.text?.trim()
                                    }", t
                                )
                            )
                        }

                    })
                // The dialog is dismissed before the callback runs, so the result toasts appear
                // after it is gone.
                dismiss()
            }
        }
    }
}
