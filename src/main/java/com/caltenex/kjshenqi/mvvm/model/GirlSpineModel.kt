/*
 * Renders a pet's Spine skeleton with libGDX, built from separate head and body animation data in
 * the app's cache directory. create finds the pet's folder by hashing its zip URL. It loads the
 * head atlas and skeleton from the tou folder and the body data from st, then merges their skins
 * into one. It then builds the animation state and passes the atlas, reader, skeleton and state
 * objects to SpineAnimationHandle.SpineAnimationLoder.build. render advances the state by frame
 * time, poses the skeleton and draws it through the camera's matrix. resize fits the camera to the
 * screen, and dispose frees both atlases, the batch and the debug shape renderer.
 */
package com.caltenex.kjshenqi.mvvm.model

import com.badlogic.gdx.ApplicationAdapter
import com.badlogic.gdx.Gdx
import com.badlogic.gdx.graphics.GL20
import com.badlogic.gdx.graphics.OrthographicCamera
import com.badlogic.gdx.graphics.g2d.Batch
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch
import com.badlogic.gdx.graphics.g2d.TextureAtlas
import com.blankj.utilcode.util.EncryptUtils
import com.caltenex.kjshenqi.entity.PetEntity
import com.caltenex.kjshenqi.base.MyApplication
import com.caltenex.kjshenqi.spine.ScreenUtils
import com.caltenex.kjshenqi.spine.SpineAnimationHandle
import com.esotericsoftware.spine.AnimationState
import com.esotericsoftware.spine.AnimationStateData
import com.esotericsoftware.spine.Skeleton
import com.esotericsoftware.spine.SkeletonBinary
import com.esotericsoftware.spine.SkeletonData
import com.esotericsoftware.spine.SkeletonRenderer
import com.esotericsoftware.spine.SkeletonRendererDebug
import com.esotericsoftware.spine.Skin
import java.io.File

class GirlSpineModel(private val petEntity: PetEntity) : ApplicationAdapter() {
    /**
     * These stay null until create runs; render, resize and dispose reach them through safe calls,
     * so on null they skip those steps.
     */
    var camera: OrthographicCamera? = null
    var batch: Batch? = null
    var renderer: SkeletonRenderer? = null
    var debugRenderer: SkeletonRendererDebug? = null
    var skeletonDataBody : SkeletonData? = null

    private var atlas: TextureAtlas? = null
    private var bodyAtlas: TextureAtlas? = null
    private var state: AnimationState? = null
    private var skeleton: Skeleton? = null



    override fun create() {
        //使用动物zip包名md5路径
        val folderName = EncryptUtils.encryptMD5ToString(petEntity.zipUrl)
        //缓存目录中的存放路径
        val path =
            MyApplication.context.cacheDir.path + File.separator + "animal" + File.separator + folderName
        camera = OrthographicCamera()
        batch = PolygonSpriteBatch()
        // Head files are in the tou subfolder of that path and body files in st, each named after
        // skinName. The atlas must exist before SkeletonBinary is built, so that the skeleton data
        // can resolve its region names.
        atlas = TextureAtlas(
            Gdx.files.absolute(
                path + File.separator + "tou" + File.separator + petEntity.skinName + ".atlas"
            )
        )
        // Textures are blended as non-premultiplied alpha.
        renderer = SkeletonRenderer().apply {
            setPremultipliedAlpha(false)
        }
        debugRenderer = SkeletonRendererDebug().apply {
            setBoundingBoxes(false)
            setRegionAttachments(false)
        }
        val binary = SkeletonBinary(atlas)
        // The scale is applied while reading, so bone lengths and attachment sizes in the loaded
        // data are multiplied by it.
        binary.scale = spineScale()
        val skeletonData =
            binary.readSkeletonData(Gdx.files.absolute(path + File.separator + "tou" + File.separator + petEntity.skinName + ".json"))
        skeleton = Skeleton(skeletonData)
        //动画缩放缩放系数
        spineScale()
        // Body data must be loaded before the skin below is built, because one of that skin's
        // parts comes from this result.
        skeletonDataBody = getBody(path)
        // The combined skin takes the tou skin from the head data and the st skin from the body
        // data, so head and body attachments show on one skeleton.
        skeleton?.skin = Skin(petEntity.skinName).apply {
            this.addSkin(skeletonData.findSkin("tou"))
            this.addSkin(skeletonDataBody?.findSkin("st"))
        }
        //水平居中，底部对齐
        skeleton?.setPosition((ScreenUtils.screenWidth / 2).toFloat(), 0f)

        // Animations come only from the head data; the body data adds only its skin.
        val stateData = AnimationStateData(skeletonData)
        state = AnimationState(stateData)
        SpineAnimationHandle.SpineAnimationLoder.build(atlas, binary, skeleton, state, stateData)
    }

    /**
     * 加载身体骨骼数据
     */
    private fun getBody(path: String): SkeletonData {
        val atlas = TextureAtlas(
            Gdx.files.absolute(
                path + File.separator + "st" + File.separator + petEntity.skinName + ".atlas"
            )
        )
        bodyAtlas = atlas
        val binary = SkeletonBinary(atlas)
        binary.scale = spineScale()
        return binary.readSkeletonData(
            Gdx.files.absolute(
                path + File.separator + "st" + File.separator + petEntity.skinName + ".json"
            )
        )
    }

    /**
     * 缩放系数
     */
    private fun spineScale(): Float {
        val density = MyApplication.context.resources.displayMetrics.density
        return when (density) {
            // A zero density falls back to 1. Otherwise the result is 2 × density / 3, so density
            // 3 gives 2.0 and density 1.5 gives 1.0.
            0f -> 1f
            else -> (2 / (3 / density.toDouble())).toFloat()
        }
    }

    override fun render() {
        //控制速度的改变
        state?.update(Gdx.graphics.deltaTime)
        // glClear uses whatever clear color is already set, so the transparent black set on the
        // next line takes effect from the following frame on.
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT)
        Gdx.gl.glClearColor(0f, 0f, 0f, 0f)
        // Order matters: the state poses the bones, updateWorldTransform computes their world
        // positions, and only then is the skeleton drawn.
        state?.apply(skeleton)
        skeleton?.updateWorldTransform()
        camera?.update()
        batch?.projectionMatrix?.set(camera?.combined)
        debugRenderer?.shapeRenderer?.projectionMatrix = camera?.combined
        batch?.begin()
        renderer?.draw(batch, skeleton)
        batch?.end()

    }

    override fun resize(width: Int, height: Int) {
        // setToOrtho(false) sizes the view to the current screen, with the origin at the bottom
        // left and y pointing up, which matches the position set in create.
        camera?.setToOrtho(false)
    }

    override fun dispose() {
        //释放图集资源
        atlas?.dispose()
        // bodyAtlas holds the body textures that getBody loaded.
        bodyAtlas?.dispose()
        batch?.dispose()
        debugRenderer?.shapeRenderer?.dispose()
    }



}
