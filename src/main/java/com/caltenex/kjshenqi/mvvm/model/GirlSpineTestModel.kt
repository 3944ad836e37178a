/*
 * Draws a Spine skeleton from assets bundled with the app, using the full-skins/girl skin and
 * looping the dance animation on track 0. create loads the atlas and binary skeleton data and sets
 * up the animation state. render advances and poses the skeleton each frame and draws it through
 * the camera. resize fits the camera to the screen, and dispose frees the atlases, the batch and
 * the debug shape renderer.
 */
package com.caltenex.kjshenqi.mvvm.model

import com.badlogic.gdx.ApplicationAdapter
import com.badlogic.gdx.Gdx
import com.badlogic.gdx.graphics.GL20
import com.badlogic.gdx.graphics.OrthographicCamera
import com.badlogic.gdx.graphics.g2d.Batch
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch
import com.badlogic.gdx.graphics.g2d.TextureAtlas
import com.esotericsoftware.spine.AnimationState
import com.esotericsoftware.spine.AnimationStateData
import com.esotericsoftware.spine.Skeleton
import com.esotericsoftware.spine.SkeletonBinary
import com.esotericsoftware.spine.SkeletonData
import com.esotericsoftware.spine.SkeletonRenderer
import com.esotericsoftware.spine.SkeletonRendererDebug

class GirlSpineTestModel : ApplicationAdapter() {
    var camera: OrthographicCamera? = null
    var batch: Batch? = null
    var renderer: SkeletonRenderer? = null
    var debugRenderer: SkeletonRendererDebug? = null
    private var atlas: TextureAtlas? = null
    private var bodyAtlas: TextureAtlas? = null
    private var state: AnimationState? = null
    private var skeleton: Skeleton? = null

    /**
     * create must run before render, because render dereferences state and skeleton with !! and
     * throws if either is still null.
     */
    override fun create() {
        camera = OrthographicCamera()
        batch = PolygonSpriteBatch()
        atlas = TextureAtlas(Gdx.files.internal("girl/all/mix-and-match-pro.atlas"))
        renderer = SkeletonRenderer().apply {
            setPremultipliedAlpha(false)
        }
        debugRenderer = SkeletonRendererDebug().apply {
            setBoundingBoxes(false)
            setRegionAttachments(false)
        }
        // The atlas has to be loaded first so the binary reader can resolve region names in the
        // skeleton data.
        val skeletonData = SkeletonBinary(atlas).readSkeletonData(Gdx.files.internal("girl/all/mix-and-match-pro.skel"))
        skeleton = Skeleton(skeletonData)

        skeleton?.setSkin("full-skins/girl")
        skeleton?.setPosition(540f, 960f)

        state = AnimationState(AnimationStateData(skeletonData))
        state?.setAnimation(0, "dance", true)
    }

    /**
     * 加载身体骨骼数据
     */
    private fun getBody(): SkeletonData {
        val atlas = TextureAtlas(
            Gdx.files.internal("girl/body/moban-hb.atlas")
        )
        // Storing the atlas in bodyAtlas lets dispose free its textures.
        bodyAtlas = atlas
        val binary = SkeletonBinary(atlas)
        return binary.readSkeletonData(
            Gdx.files.internal("girl/body/moban-hb.json")
        )
    }

    override fun render() {
        //控制速度的改变
        state?.update(Gdx.graphics.deltaTime)
        // The clear uses the color that is already set, so the transparent black set on the next
        // line applies from the following frame on.
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT)
        Gdx.gl.glClearColor(0f, 0f, 0f, 0f)
        // The state poses the bones before updateWorldTransform computes world positions; drawing
        // comes only after both.
        state!!.apply(skeleton)
        skeleton!!.updateWorldTransform()
        camera?.update()
        batch?.projectionMatrix?.set(camera?.combined)
        debugRenderer?.shapeRenderer?.projectionMatrix = camera?.combined
        batch?.begin()
        renderer?.draw(batch, skeleton)
        batch?.end()

    }

    override fun resize(width: Int, height: Int) {
        // The view is resized to the current screen with the origin at the bottom left and y
        // pointing up.
        camera?.setToOrtho(false)
    }

    override fun dispose() {
        //释放图集资源
        atlas?.dispose()
        // bodyAtlas stays null unless getBody has run, and the safe call then skips it.
        bodyAtlas?.dispose()
        batch?.dispose()
        debugRenderer?.shapeRenderer?.dispose()
    }



}
