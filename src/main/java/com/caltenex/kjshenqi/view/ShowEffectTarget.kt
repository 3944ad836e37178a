/*
 * Once Glide delivers the bitmap, this builds a Leonids particle system from the effect entity's
 * settings and starts it. The entity's type picks both the particle options and how emission
 * starts: type 3 emits from an edge of topFill, type 4 fires one burst from middleBottom, and
 * every other type emits continuously from a screen point chosen by showDirection. Each built
 * system is added to utils.effectParticleSystems, so it stays reachable after this callback
 * returns.
 */
package com.caltenex.kjshenqi.view

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.RelativeLayout
import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.caltenex.kjshenqi.base.MyApplication
import com.caltenex.kjshenqi.entity.EffectEntity
import com.example.puqing.mypet.AnimUtil.DensityUtil
import com.plattysoft.leonids.ParticleSystem
import com.plattysoft.leonids.modifiers.AlphaModifier
import com.plattysoft.leonids.modifiers.ScaleModifier

internal class ShowEffectTarget(private val utils: ShowAnimalUtils,
                                private val item: EffectEntity,
                                private val rlContent: RelativeLayout,
                                private val middleBottom: View,
                                private val topFill: View) : SimpleTarget<Bitmap>() {
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        // The particle system takes a drawable, so the bitmap is wrapped using the application's
        // resources.
        val drawable = BitmapDrawable(MyApplication.context.resources,resource)
        var ps : ParticleSystem
        // BOTTOM is kept unless type 3 supplies a gravity of 1, 3 or 4; other types never read it.
        var emitGravity: Int = Gravity.BOTTOM
        // Every branch assigns ps, so it is always set before the emit step below.
        when (item.type) {
            // Type 2 fades particles out over item.duration and grows each from scale 0 to 1.5
            // during its first 1500 ms.
            2 -> {
                ps = ParticleSystem(rlContent, item.maxParticles, drawable, item.timeToLive)
                        .setSpeedByComponentsRange(item.speedMinX, item.speedMaxX, item.speedMinY, item.speedMaxY)
                        .setAcceleration(0.000003f, item.angle.toInt())
                        .setInitialRotationRange(item.minAngle, item.maxAngle)
                        .setRotationSpeed(item.rotationSpeed)
                        .setFadeOut(item.duration)
                        .addModifier(ScaleModifier(0.0f, 1.5f, 0, 1500))
            }
            3 -> {
                val gravity = item.gravity
                if (!TextUtils.isEmpty(gravity)) {
                    // The gravity string must parse as an integer, or toInt throws
                    // NumberFormatException; for example "3" gives START, while "2" keeps BOTTOM.
                    when (gravity!!.toInt()) {
                        1 -> emitGravity = Gravity.TOP
                        3 -> emitGravity = Gravity.START
                        4 -> emitGravity = Gravity.END
                    }
                }
                // Unlike type 2, the fade-out here uses milisecondsBeforeEnd with an accelerating
                // curve.
                ps = ParticleSystem(rlContent, item.maxParticles, drawable, item.timeToLive)
                        .setAcceleration(0.00013f, item.angle.toInt())
                        .setSpeedByComponentsRange(item.speedMinX, item.speedMaxX, item.speedMinY, item.speedMaxY)
                        .setFadeOut(item.milisecondsBeforeEnd, AccelerateInterpolator())
            }
            // Type 4 fades alpha from 255 to 0 between 1000 and 3000 ms and scales particles from
            // 0.5 to 2 during the first second.
            4 -> {
                ps = ParticleSystem(rlContent, item.maxParticles, drawable, item.timeToLive)
                        .setSpeedByComponentsRange(item.speedMinX, item.speedMaxX, item.speedMinY, item.speedMaxY)
                        .setAcceleration(0.00001f, item.angle.toInt())
                        .setInitialRotationRange(item.minAngle, item.maxAngle)
                        .addModifier(AlphaModifier(255, 0, 1000, 3000))
                        .addModifier(ScaleModifier(0.5f, 2f, 0, 1000))
                // oneShot releases numParticles once from middleBottom, which is why type 4 does
                // nothing in the emit step.
                ps.oneShot(middleBottom, item.numParticles)
            }
            else -> ps = ParticleSystem(rlContent, item.maxParticles, drawable, item.timeToLive)
                    .setSpeedModuleAndAngleRange(item.speedMin, item.speedMax, item.minAngle, item.maxAngle)
                    .setSpeedByComponentsRange(item.speedMinX, item.speedMaxX, item.speedMinY, item.speedMaxY)
                    .setScaleRange(item.minScale, item.maxScale)
                    .setRotationSpeed(item.rotationSpeed)
                    .setFPS(item.fps)
                    .setRotationSpeedRange(item.minRotationSpeed, item.maxRotationSpeed)
                    .setAccelerationModuleAndAndAngleRange(item.minAcceleration, item.maxAcceleration, item.minAngle, item.maxAngle)
                    .setAcceleration(0.000017f, item.angle.toInt())
                    .setFadeOut(item.milisecondsBeforeEnd, AccelerateInterpolator())
                    .setInitialRotationRange(item.minAngle, item.maxAngle)
        }
        // The second switch on type decides how emission starts, after the configuration above is
        // complete.
        when (item.type) {
            3 -> {
                // Emits particlesPerSecond continuously from the side of topFill given by
                // emitGravity.
                ps.emitWithGravity(topFill, emitGravity, item.particlesPerSecond)
            }
            // Already started by oneShot above.
            4 -> {

            }
            else -> {
                //显示方向0-左上，1-顶部，2-右上，3-左侧中间，4-屏幕中央，5-右侧中间，6-左下，7-底部中间，8-右下
                when (item.showDirection) {
                    // Coordinates are screen pixels, with the origin at the top-left.
                    0 -> ps.emit(0, 0, item.particlesPerSecond)
                    1 -> ps.emit(ScreenUtils.getAppScreenWidth() / 2, 0, item.particlesPerSecond)
                    2 -> ps.emit(ScreenUtils.getAppScreenWidth(), 0, item.particlesPerSecond)
                    // Every point below the top row is shifted down by 35 dp; for example on a
                    // 1080x1920 screen direction 7 emits at (540, 1920 + 35 dp), and direction 4
                    // or any unknown value uses the centre (540, 960 + 35 dp).
                    3 -> ps.emit(0, ScreenUtils.getAppScreenHeight() / 2 + DensityUtil.dip2px(35f), item.particlesPerSecond)
                    5 -> ps.emit(ScreenUtils.getAppScreenWidth(), ScreenUtils.getAppScreenHeight() / 2 + DensityUtil.dip2px(35f), item.particlesPerSecond)
                    6 -> ps.emit(0, ScreenUtils.getAppScreenHeight() + DensityUtil.dip2px(35f), item.particlesPerSecond)
                    7 -> ps.emit(ScreenUtils.getAppScreenWidth() / 2, ScreenUtils.getAppScreenHeight() + DensityUtil.dip2px(35f), item.particlesPerSecond)
                    8 -> ps.emit(ScreenUtils.getAppScreenWidth(), ScreenUtils.getAppScreenHeight() + DensityUtil.dip2px(35f), item.particlesPerSecond)
                    else -> ps.emit(ScreenUtils.getAppScreenWidth() / 2, ScreenUtils.getAppScreenHeight() / 2 + DensityUtil.dip2px(35f), item.particlesPerSecond)
                }
            }
        }
        // Kept even for type 4, whose burst has already been fired.
        utils.effectParticleSystems.add(ps)
    }
}
