/*
 * When the launch view closes, this closes it through the shared utils, then shows the pet again
 * on the UI thread.
 */
package com.caltenex.kjshenqi.view

import com.caltenex.kjshenqi.utils.PetUtils
import org.jetbrains.anko.runOnUiThread

internal class PetLaunchCloseListener(private val target: ShowPetLaunchTarget) : PetLaunchView.OnCloseListener {
    override fun closeView() {
        target.utils.closePetLaunch()
        target.context.runOnUiThread { PetUtils.showPet(target.context, target.pet) }
    }
}
