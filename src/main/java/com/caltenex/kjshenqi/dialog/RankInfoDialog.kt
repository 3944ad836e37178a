/*
 * Shows a centered XPopup image card whose layout comes from getImplLayoutId. Without a banner
 * entity it displays the configured ranking-rule image, and tapping it does nothing. With an
 * entity it displays the entity's image, and a tap is handed to ClickUtils.onBannerClick. The
 * close icon dismisses it.
 */
package com.caltenex.kjshenqi.dialog

import android.content.Context
import android.widget.ImageView

import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.entity.BannerAdEntity
import com.caltenex.kjshenqi.utils.ClickUtils
import com.caltenex.kjshenqi.utils.ConfigUtil
import com.caltenex.kjshenqi.utils.GlideImageLoader2
import com.lxj.xpopup.core.CenterPopupView

class RankInfoDialog(context: Context, private var entity: BannerAdEntity? = null) : CenterPopupView(context) {

    override fun onCreate() {
        super.onCreate()
        // The entity decides which image source is used; both calls otherwise pass identical
        // loader options.
        if (entity == null) {
            GlideImageLoader2.loadImage(
                context,
                ConfigUtil.getConfigData().rankingRuler,
                findViewById(R.id.ivImg),
                false,
                0,
                null,
                false,
                null,
                true
            )
        } else {
            GlideImageLoader2.loadImage(
                context,
                entity!!.image,
                findViewById(R.id.ivImg),
                false,
                0,
                null,
                false,
                null,
                true
            )
        }
        findViewById<ImageView>(R.id.ivImg)?.setOnClickListener {
            // Only an entity-backed card reacts to taps, so the ranking-rule variant is display
            // only.
            if (entity!=null){
                ClickUtils.onBannerClick(context, entity!!)
            }
        }
        findViewById<ImageView>(R.id.ivClose)?.setOnClickListener {
            dismiss()
        }
    }

    /**
     * XPopup inflates this layout before onCreate, which is why the findViewById calls there can
     * resolve.
     */
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_rank_info
    }

}
