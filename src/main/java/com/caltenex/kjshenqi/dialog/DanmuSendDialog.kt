/*
 * Bottom popup in which the user types a danmaku message for a pet, picks a font colour and posts
 * it to the server. onCreate wires the colour list, the keyboard's send action and the send button
 * to sendClick. sendClick rejects blank text and, for a non-VIP user with a non-white colour,
 * first spends an experience ticket or asks through VipToStayDialog. It then calls sendDanmu,
 * which posts through Retrofit and closes the popup on each failure and response path. All three
 * methods share currentColor, the selected colour.
 */
package com.caltenex.kjshenqi.dialog

import android.graphics.Color
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.adapter.FontColorAdapter
import com.caltenex.kjshenqi.base.BaseActivity
import com.caltenex.kjshenqi.entity.PetEntity
import com.caltenex.kjshenqi.request.base.ApiResponse
import com.caltenex.kjshenqi.request.base.RetrofitUtil
import com.caltenex.kjshenqi.request.services.DanmuService
import com.caltenex.kjshenqi.utils.ClickUtils
import com.caltenex.kjshenqi.utils.ConfigUtil
import com.caltenex.kjshenqi.utils.DanmaUtils
import com.caltenex.kjshenqi.utils.MyToast
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import com.umeng.analytics.MobclickAgent

import kotlinx.android.synthetic.main.dialog_danmu_send.view.*

import master.flame.danmaku.danmaku.model.android.DanmakuContext
import master.flame.danmaku.ui.widget.DanmakuView

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DanmuSendDialog(
    private val context: BaseActivity,
    private val pet: PetEntity,
    private val mDanmakuContext: DanmakuContext,
    private val mDanmakuView: DanmakuView,
    private val callback: ((success: Boolean) -> Unit)? = null
) : BottomPopupView(context) {

    /**
     * Each colour's index matches the adapter row it is shown in, so a click position indexes
     * straight into this list.
     */
    private var colorList = ArrayList<String>()
    /**
     * "#ffffff" is the free default colour; any other value triggers the VIP gate in sendClick and
     * request type 2 in sendDanmu.
     */
    private var currentColor = "#ffffff"

    override fun onCreate() {
        super.onCreate()
        KeyboardUtils.showSoftInput(etSendDanmu)

        colorList.add("#ffffff")
        colorList.add("#FAD500") // 金色
        colorList.add("#48BFFC") // 蓝色
        colorList.add("#4CEED9") // 浅蓝
        colorList.add("#FF8687") // 粉红
        colorList.add("#DF80FB") // 淡紫
        colorList.add("#FCB55A") // 橙

        // Non-VIP users see how many experience tickets they have left.
        if (!ConfigUtil.isVip()) {
            imgExperienceNum.visibility = View.VISIBLE
            vipExperienceNum.visibility = View.VISIBLE
            vipExperienceNum.text = ConfigUtil.getUserInfo().vipFunctionTicketCount.toString()
        }

        // Editview Hintcolor and text color
        etSendDanmu.setHintTextColor(Color.parseColor(currentColor))
        etSendDanmu.setTextColor(Color.parseColor(currentColor))

        val manager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

        fontRecycler.layoutManager = manager
        val fontAdapter = FontColorAdapter(colorList)
        fontRecycler.adapter = fontAdapter

        // Colouring both the hint and the typed text gives a live preview of the chosen colour.
        fontAdapter.setOnItemClickListener { _: BaseQuickAdapter<*, *>, _: View, position: Int ->
            fontAdapter.selectPosition(position)
            currentColor = colorList[position]
            etSendDanmu.setHintTextColor(Color.parseColor(currentColor))
            etSendDanmu.setTextColor(Color.parseColor(currentColor))
        }

        // Returning false keeps the default IME handling after sending.
        etSendDanmu?.setOnEditorActionListener(TextView.OnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                sendClick()
                KeyboardUtils.hideSoftInput(etSendDanmu)
            }
            return@OnEditorActionListener false
        })

        etSendDanmu?.setOnClickListener {
            KeyboardUtils.showSoftInput(etSendDanmu)
        }

        btnSendDanmu?.setOnClickListener {
            sendClick()
        }

    }

    private fun sendClick() {
        // 防止短时间内连续点击
        if (ClickUtils.isDoubleClick()) {
            return
        }

        val content = etSendDanmu?.text.toString()
        // Only the blank check trims; the text is sent untrimmed.
        if (content.trim().isEmpty()) {
            MyToast.showToast("内容不能为空")
            return
        }

        // A ticket is spent only when one is left; otherwise the dialog's result decides. 0 resets
        // the colour to white and sends, 2 sends with the chosen colour, and any other result
        // sends nothing.
        if (!ConfigUtil.isVip() && currentColor != "#ffffff") {
            if (ConfigUtil.getUserInfo().vipFunctionTicketCount > 0) {
                context.useExperienceCard { success: Boolean, msg: String? ->
                    if (success) {
                        // The text field is read again here, when the card result arrives, not
                        // taken from content.
                        sendDanmu(etSendDanmu?.text.toString(), currentColor)
                    } else {
                        ToastUtils.showShort(msg ?: "使用体验卡失败")
                    }
                }
            } else {
                KeyboardUtils.hideSoftInput(etSendDanmu)
                XPopup.Builder(context)
                    .moveUpToKeyboard(false)
                    .asCustom(
                        VipToStayDialog(context, 11) {
                            if (it == 0) {
                                currentColor = "#ffffff"
                                sendDanmu(etSendDanmu?.text.toString(), currentColor)
                            } else if (it == 2) {
                                sendDanmu(etSendDanmu?.text.toString(), currentColor)
                            }
                        }
                    ).show()
            }
        } else {
            sendDanmu(etSendDanmu?.text.toString(), currentColor)
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_danmu_send
    }

    private fun sendDanmu(content: String, colorStr: String) {
        MobclickAgent.onEvent(context, "detail_send_danmu")

        // Request type: 1 for VIP, 2 for non-VIP with a coloured message, 0 otherwise. For
        // example, a non-VIP user who picks "#FAD500" and then gets result 0 from VipToStayDialog
        // has currentColor reset to white, so type becomes 0.
        var type = 0
        if (ConfigUtil.isVip()) {
            type = 1
        } else if (currentColor != "#ffffff") {
            type = 2
        }

        // The danmaku view's current time is sent as a string, which ties the message to the
        // current playback position.
        RetrofitUtil.getDefaultRetrofit().create(DanmuService::class.java)
            .sendDanmu(
                pet.id.toString(),
                ConfigUtil.getUserInfo().getUserIconUrl(),
                content,
                colorStr,
                mDanmakuView.currentTime.toString(),
                type
            ).enqueue(object : Callback<ApiResponse<Any>> {
                override fun onFailure(call: Call<ApiResponse<Any>>, t: Throwable) {
                    LogUtils.e(t, "弹幕数据失败")
                    MyToast.showToast("弹幕发送失败")
                    dismiss()
                }

                override fun onResponse(call: Call<ApiResponse<Any>>, response: Response<ApiResponse<Any>>) {
                    try {
                        val response = response.body()
                        // A null body shows no toast, but the finally block still closes the
                        // popup.
                        if (response != null) {
                            if (response.status == 200) {
                                callback?.invoke(true)
                                // The local danmaku is drawn only after status 200. It draws
                                // the content that was sent, not the current text field.
                                DanmaUtils.addDanmaku(mDanmakuContext, mDanmakuView, content, currentColor, true)
                                etSendDanmu?.text?.clear()
                                MyToast.showToast("弹幕发送成功")
                            } else {
                                // Any status other than 200 shows the server's message, and the
                                // typed text is kept.
                                MyToast.showToast(response.msg)
                            }
                        }
                    } catch (e: Exception) {
                        LogUtils.e(e)
                    }finally {
                        // Dismissing in finally closes the popup after success, an error status, a
                        // null body or a thrown exception.
                        dismiss()
                    }

                }

            })

    }

    override fun onDismiss() {
        super.onDismiss()
        // Hides the keyboard that onCreate and the text-field click opened.
        KeyboardUtils.hideSoftInput(etSendDanmu)
    }

}
