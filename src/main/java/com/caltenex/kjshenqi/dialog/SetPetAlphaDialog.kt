/*
 * Previews a pet and lets the user adjust its transparency and, for some pet types, its size, then
 * hands the adjusted PetEntity to the caller. The init block builds the views, resets the pet's
 * size and wires both sliders to onRangeChanged. show() then sets the size slider range and
 * records the baseline alpha and size. Slider moves write directly into the pet and the preview
 * image. On open, onClick compares the pet with that baseline to decide between opening directly,
 * spending an experience card, or showing the VIP retention popup.
 */
package com.caltenex.kjshenqi.dialog

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ScreenUtils
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.activity.PayActivity
import com.caltenex.kjshenqi.base.BaseActivity
import com.caltenex.kjshenqi.entity.PetEntity
import com.caltenex.kjshenqi.listener.ViewScaleListener
import com.caltenex.kjshenqi.service.VipToStayService
import com.caltenex.kjshenqi.utils.ConfigUtil
import com.caltenex.kjshenqi.utils.Constants
import com.caltenex.kjshenqi.utils.GlideImageLoader2
import com.jaygoo.widget.OnRangeChangedListener
import com.jaygoo.widget.RangeSeekBar
import com.lxj.xpopup.XPopup

import es.dmoral.toasty.Toasty

class SetPetAlphaDialog(
    private val activity: BaseActivity,
    private val pet: PetEntity,
    private val isVip: Boolean,
    private val callback: ((PetEntity) -> Unit)? = null
) : Dialog(activity, R.style.Dialog), View.OnClickListener, OnRangeChangedListener {

    /**
     * Baseline alpha that onClick compares against; setSizeProgress replaces it with the pet's
     * alpha at show time, but for pets that are neither spine nor interaction animals it stays
     * 1.0, so any other alpha counts as a change.
     */
    private var defaultAlpha: Float = 1.0f
    private var defaultSize: Float = 0f
    /**
     * Base preview side in pixels for interaction animals; the image side is this times the scale,
     * e.g. 300 * 0.5 = 150.
     */
    private var defaultWidth: Int = 300
    /**
     * Base preview side for spine pets, scaled by the default size in setSizeProgress and
     * afterwards by view scaleX/scaleY in onRangeChanged.
     */
    private var defaultSpinWidth: Int = 0


    init {
        defaultSize = if (pet.isSpinePet()) {
            Constants.spineDefaultScaleSize
        } else
            Constants.interactionDefaultScaleSize
        defaultWidth = 300
        // Only an exact screen width of 720 selects 1500; every other width, wider or narrower,
        // gets 1000.
        defaultSpinWidth = if (ScreenUtils.getScreenWidth() == 720) {
            1500
        } else {
            1000
        }

        //加载布局文件
        setContentView(View.inflate(context, R.layout.dialog_set_pet_alpha, null))
        // The range listener is attached further down, so this initial value does not pass through
        // onRangeChanged.
        findViewById<RangeSeekBar>(R.id.petAlphaView)?.setProgress(pet.petAlpha)
        findViewById<TextView>(R.id.tvPetName)?.text = pet.name

        // This row depends on ConfigUtil's VIP flag, while the purchase check in onClick uses the
        // isVip constructor argument.
        if (ConfigUtil.isVip()) {
            findViewById<ConstraintLayout>(R.id.rlCard)?.visibility = View.GONE
        } else {
            findViewById<ConstraintLayout>(R.id.rlCard)?.visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvCardNum)?.text =
                ConfigUtil.getUserInfo().vipFunctionTicketCount.toString()
        }
        // Any stored size on the pet is overwritten with the type default here, and again in
        // show(), so each session starts from the default size.
        if (pet.isSpinePet()) {
            pet.petSize = Constants.spineDefaultScaleSize
        } else {
            pet.petSize = Constants.interactionDefaultScaleSize
        }
        // INVISIBLE hides the size row but keeps its space in the layout; the alpha row is visible
        // for every type.
        when (pet.type) {
            "spineSingle", "spine", "interactionAnimal" -> {
                findViewById<LinearLayout>(R.id.petSizeLayout).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.petAlphaLayout).visibility = View.VISIBLE
            }
            else -> {
                findViewById<LinearLayout>(R.id.petSizeLayout).visibility = View.INVISIBLE
                findViewById<LinearLayout>(R.id.petAlphaLayout).visibility = View.VISIBLE
            }
        }
        GlideImageLoader2.loadImage(context, pet.previewImageUrl, findViewById(R.id.petImage), false)
        findViewById<RangeSeekBar>(R.id.petSizeView).setOnRangeChangedListener(this)
        findViewById<RangeSeekBar>(R.id.petAlphaView).setOnRangeChangedListener(this)
        initViewClick()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCanceledOnTouchOutside(false)
    }

    private fun initViewClick() {
        findViewById<ImageView>(R.id.openPetButton)?.setOnClickListener(this)

        findViewById<TextView>(R.id.tvVip)?.setOnClickListener(this)
        // The open button gets both this touch listener and the click listener set above.
        findViewById<ImageView>(R.id.openPetButton).setOnTouchListener(ViewScaleListener())
    }

    override fun onClick(p0: View?) {
        p0?.let {
            when (it) {
                findViewById<ImageView>(R.id.openPetButton) -> {
                    //打开宠物按钮
                    val showOpenVipButton = ConfigUtil.getOnOff().showOpenVipButton
                    LogUtils.e(
                        "isVip = $isVip",
                        "showOpenVipButton = $showOpenVipButton",
                        "pet.petAlpha != defaultAlpha =" + (pet.petAlpha != defaultAlpha),
                        ("pet.petSize != defaultSize =" + (pet.petSize != defaultSize) + "," + pet.petSize + "," + defaultSize)
                    )
                    // The check compares floats exactly, so any slider value that differs from the
                    // baseline counts. Example: baseline alpha 1.0 and a slider at 0.6 make a
                    // non-VIP user pay when the switch is on.
                    if (!isVip && showOpenVipButton && (pet.petAlpha != defaultAlpha || pet.petSize != defaultSize)) {
                        // If the user has tickets left, one is spent through the activity instead
                        // of asking for VIP.
                        if (ConfigUtil.getUserInfo().vipFunctionTicketCount > 0) {
                            useExperienceCard()
                        } else {
                            // Popup choice 0 resets to defaults and opens, and choice 2 opens with
                            // the changes and starts VipToStayService with type 8. Any other
                            // choice only leaves this dialog dismissed without opening the pet.
                            XPopup.Builder(activity).asCustom(VipToStayDialog(activity, 7) { index ->
                                if (index == 0) {
                                    defaultOpen()
                                } else if (index == 2) {
                                    callback?.invoke(pet)
                                    dismiss()
                                    Intent(context, VipToStayService::class.java).run {
                                        putExtra("type", 8)
                                        context.startService(this)
                                    }
                                }
                            }).show()
                            // The dialog closes right after the popup appears; the popup's lambda
                            // still uses pet and callback afterwards.
                            dismiss()
                        }
                    } else {
                        callback?.invoke(pet)
                        dismiss()
                    }

                }
                findViewById<TextView>(R.id.tvVip) -> {
                    //开通vip
                    PayActivity.startPayVip(context, "调整大小")
                    dismiss()
                }
            }
        }
    }

    /**
     * 恢复默认大小和透明度后打开
     */
    private fun defaultOpen() {
        // Restores the baselines captured in setSizeProgress, so the pet opens unchanged, without
        // any charge.
        pet.petSize = defaultSize
        pet.petAlpha = defaultAlpha
        callback?.invoke(pet)
        dismiss()
    }

    override fun show() {
        // Pets that are neither spine nor interaction animals skip setSizeProgress, which leaves
        // their size slider range and preview image size as they were.
        if (pet.isSpinePet()) {
            setSizeProgress(
                Constants.spineMinScaleSize,
                1.0f,
                Constants.spineDefaultScaleSize
            )
        } else if (pet.isInteractionAnimal()) {
            setSizeProgress(
                Constants.interactionMinScaleSize,
                2.5f,
                Constants.interactionDefaultScaleSize
            )
        }
        // Puts the pet back on the baseline size in case a size slider change arrived before
        // showing.
        pet.petSize = defaultSize
        super.show()
    }

    /**
     * The defaultSize parameter shadows the field; after the assignment below both hold the same
     * value, so the spine branch's use of the field and the interaction branch's use of the
     * parameter give the same size.
     */
    private fun setSizeProgress(min: Float, max: Float, defaultSize: Float) {
        findViewById<RangeSeekBar>(R.id.petSizeView).setRange(min, max)
        findViewById<RangeSeekBar>(R.id.petSizeView).setProgress(defaultSize)
        // Records the alpha the pet has when the dialog is shown, which may already differ from
        // 1.0.
        defaultAlpha = pet.petAlpha
        this.defaultSize = defaultSize
        if (pet.isInteractionAnimal()) {
            val layoutParams = findViewById<ImageView>(R.id.petImage).layoutParams
            layoutParams.width = (defaultWidth * defaultSize).toInt()
            layoutParams.height = (defaultWidth * defaultSize).toInt()
            findViewById<ImageView>(R.id.petImage).layoutParams = layoutParams
        } else if (pet.isSpinePet()) {
            val layoutParams = findViewById<ImageView>(R.id.petImage).layoutParams
            layoutParams.width = (defaultSpinWidth * this.defaultSize).toInt()
            layoutParams.height = (defaultSpinWidth * this.defaultSize).toInt()
            findViewById<ImageView>(R.id.petImage).layoutParams = layoutParams
        }
    }

    override fun onStartTrackingTouch(view: RangeSeekBar?, isLeft: Boolean) {
        LogUtils.e("onStartTrackingTouch")
    }

    /**
     * The leftValue of a RangeSeekBar is used as the single slider value.
     */
    override fun onRangeChanged(view: RangeSeekBar?, leftValue: Float, rightValue: Float, isFromUser: Boolean) {
        when (view) {
            findViewById<RangeSeekBar>(R.id.petAlphaView) -> {
                pet.petAlpha = leftValue
                findViewById<ImageView>(R.id.petImage).alpha = leftValue
            }
            findViewById<RangeSeekBar>(R.id.petSizeView) -> {
                LogUtils.e(leftValue)
                pet.petSize = leftValue
                // Interaction animals are resized through layout params from the 300 base. Other
                // pets keep the layout size set in setSizeProgress and are scaled visually around
                // it.
                if (pet.isInteractionAnimal()) {
                    val layoutParams = findViewById<ImageView>(R.id.petImage).layoutParams
                    layoutParams.width = (defaultWidth * leftValue).toInt()
                    layoutParams.height = (defaultWidth * leftValue).toInt()
                    findViewById<ImageView>(R.id.petImage).layoutParams = layoutParams
                } else {
                    findViewById<ImageView>(R.id.petImage).scaleX = leftValue
                    findViewById<ImageView>(R.id.petImage).scaleY = leftValue
                }
            }
        }

    }

    override fun onStopTrackingTouch(view: RangeSeekBar?, isLeft: Boolean) {
        LogUtils.e("onStopTrackingTouch")
    }

    /**
     * On success the pet opens with its adjusted settings. On failure a warning is shown and
     * defaultOpen opens it with the baseline settings, so the pet is opened either way.
     */
    private fun useExperienceCard() {
        activity.useExperienceCard { result, message ->
            if (result) {
                callback?.invoke(pet)
            } else {
                Toasty.warning(activity, message ?: "使用体验卡失败").show()
                defaultOpen()
            }
            dismiss()
        }
    }

}
