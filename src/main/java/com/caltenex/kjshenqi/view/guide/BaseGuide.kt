/*
 * Base for full-screen guide popups. onCreate looks up an optional skip button and hides it when
 * the forceLogin switch is on. initSpine sets the pet on the shared SpineAnimation, starts the
 * named animation, wraps it in a view through the activity and centres that view in the given
 * layout. Subclasses must call super.onCreate before using skipButton.
 */
package com.caltenex.kjshenqi.view.guide

import android.content.Context
import android.view.View
import android.widget.RelativeLayout
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.base.BaseActivity
import com.caltenex.kjshenqi.entity.PetEntity
import com.caltenex.kjshenqi.spine.SpineAnimation
import com.caltenex.kjshenqi.spine.SpineNames
import com.caltenex.kjshenqi.utils.ConfigUtil
import com.lxj.xpopup.impl.FullScreenPopupView

open class BaseGuide(context: Context): FullScreenPopupView(context) {

    /**
     * Null until onCreate runs, and stays null if the layout has no view with this id.
     */
    protected var skipButton: View? = null

    protected fun initSpine(
        pet: PetEntity,
        activity: BaseActivity,
        layout: RelativeLayout,
        spineNames: SpineNames
    ){
        // Requests 8 bits for each of the red, green, blue and alpha channels of the rendering
        // surface.
        val config = AndroidApplicationConfiguration()
        config.r = 8
        config.g = 8
        config.b = 8
        config.a = 8
        SpineAnimation.setPet(pet, null)
        SpineAnimation.playAnimation(spineNames, 10000000f)
        val rl: View = activity.initializeForView(SpineAnimation, config)
        // The view size scales with the pet, e.g. petSize 1.2 gives 540 by 600 pixels.
        val w = (450 * pet.petSize).toInt()
        val h = (500 * pet.petSize).toInt()
        val p = RelativeLayout.LayoutParams(w, h)
        p.addRule(RelativeLayout.CENTER_IN_PARENT)
        rl.layoutParams = p
        layout.addView(rl)
    }

    override fun onCreate() {
        super.onCreate()
        skipButton = findViewById(R.id.skipButton)

        // The skip button is hidden when the forceLogin switch is on.
        if(ConfigUtil.onOff.forceLogin){
            skipButton?.visibility = View.GONE
        }
    }
}
