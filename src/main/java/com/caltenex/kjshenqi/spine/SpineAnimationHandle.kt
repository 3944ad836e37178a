package com.caltenex.kjshenqi.spine

import com.badlogic.gdx.graphics.g2d.TextureAtlas
import com.esotericsoftware.spine.AnimationState
import com.esotericsoftware.spine.AnimationStateData
import com.esotericsoftware.spine.Skeleton
import com.esotericsoftware.spine.SkeletonBinary

/**
 * Playback of a loaded Spine skeleton.
 */
class SpineAnimationHandle {

    object SpineAnimationLoder {
        /** Mixes between animations and loops the skeleton's first animation on track 0. */
        @JvmStatic
        fun build(
            atlas: TextureAtlas?,
            binary: SkeletonBinary,
            skeleton: Skeleton?,
            state: AnimationState?,
            stateData: AnimationStateData
        ) {
            stateData.defaultMix = 0.2f
            val animation = skeleton?.data?.animations?.firstOrNull() ?: return
            state?.setAnimation(0, animation, true)
        }
    }
}
