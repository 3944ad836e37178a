/*
 * Shows a floating overlay dialog where the user adjusts a pet's transparency and size on two
 * range seek bars. Each slider change is written straight into the passed PetEntity. The starting
 * values are saved at construction, and dismiss puts them back and tells the listener again,
 * unless a confirm path has already settled the values. A non-VIP user who changes a value must
 * spend a function ticket through a network call; without a ticket, the values are reverted and
 * the user is sent to a login or VIP screen. The listener is asked to keep the pet in place while
 * the dialog is open and is released on dismiss.
 */
package com.caltenex.kjshenqi.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.LogUtils
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.activity.PayActivity
import com.caltenex.kjshenqi.activity.ThirdLoginActivity
import com.caltenex.kjshenqi.base.MyApplication
import com.caltenex.kjshenqi.entity.PetEntity
import com.caltenex.kjshenqi.listener.setOnTouchScale
import com.caltenex.kjshenqi.mvvm.ui.activity.OpenVipCentreActivity
import com.caltenex.kjshenqi.request.base.ApiResponse
import com.caltenex.kjshenqi.request.base.RetrofitUtil
import com.caltenex.kjshenqi.request.services.PetService
import com.caltenex.kjshenqi.spine.OnMenuListener
import com.caltenex.kjshenqi.utils.ClickUtils
import com.caltenex.kjshenqi.utils.ConfigUtil
import com.caltenex.kjshenqi.utils.Constants
import com.caltenex.kjshenqi.utils.PetUtils
import com.jaygoo.widget.OnRangeChangedListener
import com.jaygoo.widget.RangeSeekBar
import com.umeng.analytics.MobclickAgent

import es.dmoral.toasty.Toasty

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The listener is optional, and every call to it is null-safe, so without one the dialog only
 * edits the entity.
 */
class SetPetAlphaFloatDialog(
    context: Context,
    private val pet: PetEntity,
    private val listener: OnMenuListener? = null
) :
    Dialog(context, R.style.Dialog), OnRangeChangedListener {

    /**
     * These two fields hold the pet's values from before editing; they are used to detect a change
     * on confirm and to restore the values on cancel or failure.
     */
    private var defaultAlpha = 1f
    private var defaultSize = 1f
    /**
     * Once this is true, dismiss skips its restore step; it is set by the confirm button and by
     * defaultOpen.
     */
    private var clickConfirmButton = false
    /**
     * Stops repeated confirm taps from starting a second ticket request while one is pending.
     */
    private var ticketRequesting = false

    init {
        @SuppressLint("InflateParams") val view =
            View.inflate(context, R.layout.dialog_float_set_pet_alpha, null)

        setContentView(view)

        findViewById<RangeSeekBar>(R.id.petSizeView).setOnRangeChangedListener(this)
        findViewById<RangeSeekBar>(R.id.petAlphaView).setOnRangeChangedListener(this)
        val confirmButton = findViewById<ImageView>(R.id.confirmButton)

        confirmButton.setOnTouchScale()

        // The saved values must be taken here, before any onRangeChanged call can overwrite the
        // entity's fields.
        defaultAlpha = pet.petAlpha
        defaultSize = pet.petSize
        // For spine pets the size bar is dimmed and disabled, but show() still sets its range.
        if (pet.isSpinePet()) {
            findViewById<LinearLayout>(R.id.petSizeLayout).alpha = 0.5f
            findViewById<RangeSeekBar>(R.id.petSizeView).isEnabled = false
        } else {
            findViewById<LinearLayout>(R.id.petSizeLayout).alpha = 1f
            findViewById<RangeSeekBar>(R.id.petSizeView).isEnabled = true
        }

        /**
         * app前台运行，隐藏关闭桌宠按钮
         */
        if (AppUtils.isAppForeground()) {
            findViewById<LinearLayout>(R.id.llClosePet)?.visibility = View.GONE
        }

        findViewById<ImageView>(R.id.ivClose)?.setOnClickListener {
            dismiss()
        }

        findViewById<LinearLayout>(R.id.llClosePet)?.setOnClickListener {
            // isDoubleClick debounces the tap, so the pet is closed and the dialog dismissed only
            // once.
            if (!ClickUtils.isDoubleClick()) {
                PetUtils.closePet(context, pet)
                dismiss()
            }
        }

        findViewById<LinearLayout>(R.id.llBackApp)?.setOnClickListener {
            if (!ClickUtils.isDoubleClick()) {
                AppUtils.launchApp(MyApplication.context.packageName)
                dismiss()
            }
        }

        findViewById<LinearLayout>(R.id.llLaAside)?.setOnClickListener {
            if (!ClickUtils.isDoubleClick()) {
                listener?.onLayAside()
                dismiss()
            }
        }

        // For example, a non-VIP user moves alpha from 1.0 to 0.6: with two tickets, one is spent
        // through useExperienceCard; with zero, the values revert, a warning shows, and the user
        // is redirected.
        confirmButton?.setOnClickListener {
            clickConfirmButton = true
            LogUtils.e(
                pet,
                ConfigUtil.isVip(),
                pet.petAlpha, defaultAlpha, pet.petSize, defaultSize
            )
            // The values are compared as exact floats, so any slider movement that lands on a
            // different value counts as a change; VIP users and unchanged values go straight to
            // onSetting.
            if (!ConfigUtil.isVip() && (pet.petAlpha != defaultAlpha || pet.petSize != defaultSize)) {
                if (ConfigUtil.getUserInfo().vipFunctionTicketCount > 0) {
                    if (!ticketRequesting) {
                        ticketRequesting = true
                        useExperienceCard()
                    }
                } else {
                    defaultOpen()
                    Toasty.warning(context, "非VIP不支持设置").show()
                    MobclickAgent.onEvent(MyApplication.context, "paypage_from", "大小调整")
                    // Users registered by IMEI are sent to the third-party login screen, and all
                    // others go to the VIP centre.
                    if (ConfigUtil.getUserInfo().registerByImei) {
                        context.startActivity(
                            Intent(context, ThirdLoginActivity::class.java)
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        )
                    } else {
                        val intent = Intent(
                            MyApplication.context, OpenVipCentreActivity::class.java
                        ).putExtra("from", "大小调整")
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        context.startActivity(intent)
                    }
                    dismiss()
                }
            } else {
                listener?.onSetting(pet)
                dismiss()
            }
        }

        // The ticket count label is shown only to non-VIP users and is read once, when the dialog
        // is built.
        if (ConfigUtil.isVip()) {
            findViewById<TextView>(R.id.tvCardNum)?.visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.tvCardNum)?.visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvCardNum)?.text =
                "VIP功能体验卡：${ConfigUtil.getUserInfo().vipFunctionTicketCount}张"
        }

        findViewById<TextView>(R.id.tvCardNum)?.setOnClickListener {
            PayActivity.startPayVip(context, "VIP体验卡")
            dismiss()
        }

        //保持停留
        listener?.onKeepStay(true)
    }

    /**
     * Puts the saved values back and marks the change as settled, so the later dismiss does not
     * restore and notify a second time; the listener then receives the restored values.
     */
    private fun defaultOpen() {
        pet.petSize = defaultSize
        pet.petAlpha = defaultAlpha
        clickConfirmButton = true
        listener?.onSetting(pet)
        dismiss()
    }

    /**
     * The window attributes are set to wrap content before super.onCreate, so the dialog sizes to
     * its layout.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        val lp = window?.attributes

        lp?.apply {
            width = LinearLayout.LayoutParams.WRAP_CONTENT
            height = LinearLayout.LayoutParams.WRAP_CONTENT
        }
        window?.attributes = lp
        super.onCreate(savedInstanceState)
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun show() {
        // From API 26 an overlay window must use TYPE_APPLICATION_OVERLAY, and older versions use
        // TYPE_PHONE; either type lets the dialog appear above other apps.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            window?.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY)
        } else {
            window?.setType(WindowManager.LayoutParams.TYPE_PHONE)
        }
        // Spine pets range from Constants.spineMinScaleSize to 1, interaction animals range up to
        // 2.5, and other pets keep the layout's default range; the range is set before the
        // progress so the current size fits it.
        if (pet.isSpinePet()) {
            setSizeProgress(Constants.spineMinScaleSize, 1f)
        } else if (pet.isInteractionAnimal()) {
            setSizeProgress(Constants.interactionMinScaleSize, 2.5f)
        } else {
            findViewById<RangeSeekBar>(R.id.petSizeView).setProgress(pet.petSize)
        }
        findViewById<RangeSeekBar>(R.id.petAlphaView).setProgress(pet.petAlpha)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        super.show()
    }

    /**
     * The keep-stay hold is released on every dismiss. For example, if the user slides alpha to
     * 0.4 and taps ivClose, petAlpha goes back to its saved value and onSetting reports the
     * reverted pet.
     */
    override fun dismiss() {
        super.dismiss()
        listener?.onKeepStay(false)
        if (!clickConfirmButton) {
            pet.petSize = defaultSize
            pet.petAlpha = defaultAlpha
            listener?.onSetting(pet)
        }
    }

    /**
     * Sets the range first, so the pet's current size is placed against the new bounds.
     */
    private fun setSizeProgress(min: Float, max: Float) {
        findViewById<RangeSeekBar>(R.id.petSizeView).setRange(min, max)
        findViewById<RangeSeekBar>(R.id.petSizeView).setProgress(pet.petSize)
    }

    /**
     * Only the left thumb value is used; the sending view is matched by identity against the two
     * bars to pick which field to update.
     */
    override fun onRangeChanged(
        view: RangeSeekBar?,
        leftValue: Float,
        rightValue: Float,
        isFromUser: Boolean
    ) {
        if (view == findViewById<RangeSeekBar>(R.id.petAlphaView)) {
            pet.petAlpha = leftValue
        } else if (view == findViewById<RangeSeekBar>(R.id.petSizeView)) {
            pet.petSize = leftValue
        }
    }

    /**
     * These tracking callbacks only write log entries.
     */
    override fun onStartTrackingTouch(view: RangeSeekBar?, isLeft: Boolean) {
        LogUtils.e("onStartTrackingTouch")
    }

    override fun onStopTrackingTouch(view: RangeSeekBar?, isLeft: Boolean) {
        LogUtils.e("onStopTrackingTouch")
    }

    /**
     * Sends the saved ticket id to the server, and the Retrofit callback handles the result. On
     * status 200 the local count goes down by one and the changed values are kept; a rejection or
     * an empty body reverts them through defaultOpen.
     */
    private fun useExperienceCard() {
        RetrofitUtil.getDefaultRetrofit().create(PetService::class.java)
            .useExperienceCard(ConfigUtil.getUserInfo().vipFunctionTicketId).enqueue(object :
                Callback<ApiResponse<Any>> {
                override fun onResponse(
                    call: Call<ApiResponse<Any>>,
                    response: Response<ApiResponse<Any>>
                ) {
                    response.body()?.let {
                        if (it.status == 200) {
                            val userInfo = ConfigUtil.getUserInfo()
                            // The saved user info is updated locally, so later dialogs show the
                            // lower count without fetching it again.
                            userInfo.vipFunctionTicketCount--
                            ConfigUtil.saveUserInfo(userInfo)
                            Toasty.normal(
                                MyApplication.context,
                                "使用体验卡成功"
                            ).show()
                            listener?.onSetting(pet)
                        } else {
                            Toasty.warning(
                                MyApplication.context,
                                it.msg ?: "使用体验卡失败"
                            ).show()
                            defaultOpen()
                        }
                    } ?: run {
                        Toasty.warning(
                            MyApplication.context,
                            "使用体验卡失败"
                        ).show()
                        defaultOpen()
                    }
                    // clickConfirmButton is already true at this point, so this dismiss does not
                    // revert values a second time.
                    dismiss()
                }

                // A network failure is handled like a rejection: the values revert and the dialog
                // closes.
                override fun onFailure(call: Call<ApiResponse<Any>>, t: Throwable) {
                    LogUtils.e(t)
                    Toasty.warning(context, "使用体验卡失败").show()
                    defaultOpen()
                    dismiss()
                }

            })
    }
}
