/*
 * Shows a locked skin's name and preview and sells it through the permanent-VIP order. The pay
 * button places a WeChat order of vipMoney as PayType.PayVip. The order callback always closes the
 * popup but runs callback only when the result is true.
 */
package com.caltenex.kjshenqi.dialog

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.entity.AnimalSkins
import com.caltenex.kjshenqi.request.utils.PayType
import com.caltenex.kjshenqi.request.utils.PayUtils
import com.caltenex.kjshenqi.request.utils.VipType
import com.caltenex.kjshenqi.utils.ClickUtils
import com.caltenex.kjshenqi.utils.ConfigUtil
import com.caltenex.kjshenqi.utils.GlideImageLoader2
import com.lxj.xpopup.core.CenterPopupView

/**
 * 皮肤解锁: a locked skin of the pet [petName]; unlocking goes through the VIP order, and
 * [callback] runs once the order is paid.
 */
class PetSkinBuyDailog(
    private val activity: Activity,
    private val petName: String?,
    private val skin: AnimalSkins,
    private val callback: () -> Unit
) : CenterPopupView(activity) {

    override fun getImplLayoutId(): Int = R.layout.dialog_pet_skin_buy

    override fun onCreate() {
        super.onCreate()
        // Null names become empty, e.g. pet 小猫 with a null skinName gives 小猫·.
        findViewById<TextView>(R.id.tvTitle).text = "${petName ?: ""}·${skin.skinName ?: ""}"
        GlideImageLoader2.loadImage(activity, skin.preview, findViewById<ImageView>(R.id.ivPreview))
        findViewById<ImageView>(R.id.closeBtn).setOnClickListener { dismiss() }
        findViewById<TextView>(R.id.btnPay).setOnClickListener {
            // Returns early on a repeat tap, so a second order is not started.
            if (ClickUtils.isDoubleClick()) return@setOnClickListener
            PayUtils.getWxPayOrder(
                activity,
                ConfigUtil.getConfigData().vipMoney.toLong(),
                null,
                PayType.PayVip,
                "解锁皮肤",
                VipType.Perpetual,
                null,
                null,
                "解锁皮肤",
                callback = { paid ->
                    dismiss()
                    if (paid) callback()
                })
        }
    }
}
