/*
 * Runs an editor where the user builds a chat-bubble picture on a PicsGestureLayout canvas and
 * saves it as a PNG. The canvas holds two kinds of content. BubbleView children are added as
 * ordinary views, tracked in bubbleViewList, and selectBubble marks the one whose frame is
 * showing. ImageWrapper items (image bubbles, time bubbles and cropped heads) go in through
 * addChildImage, and the layout tracks their selection itself. Bubble add, edit and remove
 * requests arrive as EventBus MessageEvents in onEvent, while background and head choices come
 * back through onActivityResult. The llFunc toolbar is shown while something is selected and
 * hidden whenever selection is cleared, and saving clears every frame first so none is drawn into
 * the file.
 */
package com.caltenex.kjshenqi.activity

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.LogUtils
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.base.BaseActivity
import com.caltenex.kjshenqi.dialog.BubbleSelectDialog
import com.caltenex.kjshenqi.utils.BubbleUtils
import com.caltenex.kjshenqi.utils.ClickUtils
import com.caltenex.kjshenqi.utils.DownloadUtils
import com.caltenex.kjshenqi.utils.GlideCacheEngine
import com.caltenex.kjshenqi.utils.GlideEngine
import com.caltenex.kjshenqi.utils.GlideImageLoader2
import com.caltenex.kjshenqi.utils.MessageEvent
import com.caltenex.kjshenqi.utils.UploadFileUtil
import com.caltenex.kjshenqi.view.bubble.BubbleFuncEntity
import com.caltenex.kjshenqi.view.bubble.BubbleImgView
import com.caltenex.kjshenqi.view.bubble.BubbleTimeView
import com.caltenex.kjshenqi.view.bubble.BubbleView
import com.caltenex.kjshenqi.view.bubble.ImageWrapper
import com.caltenex.kjshenqi.view.bubble.PicsGestureLayout
import com.caltenex.kjshenqi.view.detail.utils.dp
import com.google.gson.Gson
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.lxj.xpopup.XPopup
import com.umeng.analytics.MobclickAgent

import es.dmoral.toasty.Toasty

import java.io.File

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Returns true from isRegisterEventBus so that onEvent can receive the bubble messages it
 * dispatches on.
 */
class BubbleActivity: BaseActivity() {

    /**
     * The BubbleView currently framed, or null when no bubble is selected; bubbleClick keeps at
     * most one bubble framed at a time.
     */
    private var selectBubble : BubbleView ?=null
    /**
     * Every BubbleView created by addBubble, used to hide all frames at once and to check that an
     * edit target belongs to this screen; a remove_Bubble event drops entries from it.
     */
    private val bubbleViewList = mutableListOf<BubbleView>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bubble)
        val view= findViewById<View>(R.id.view_start)
        view?.let {
            val  params = RelativeLayout.LayoutParams(-1, 1.dp)
            params.topMargin = BarUtils.getStatusBarHeight()
            view.layoutParams = params
        }
        initView()
    }

    private fun initView() {
        initClick()

        // Fires when the layout checks or unchecks a child image; all BubbleView frames are hidden
        // so a bubble and an image are never shown as selected together, and the toolbar follows
        // isChecked (INVISIBLE keeps its space in the layout).
        findViewById<PicsGestureLayout>(R.id.rlContainer)?.setOnCheckListener(object : PicsGestureLayout.onCheckListener{
            override fun isChecked(isChecked: Boolean) {
                bubbleViewList.forEach {
                    it.hideFrameView()
                }
                if(isChecked){
                    findViewById<LinearLayout>(R.id.llFunc)?.visibility = View.VISIBLE
                }else{
                    findViewById<LinearLayout>(R.id.llFunc)?.visibility = View.INVISIBLE
                }
            }

        })
    }

    private fun initClick() {
        findViewById<ImageView>(R.id.ivClose)?.setOnClickListener {
            finish()
        }
        findViewById<ImageView>(R.id.ivSave)?.setOnClickListener {
            // isDoubleClick returns early on a rapid repeat tap, so one press cannot write two
            // files.
            if(ClickUtils.isDoubleClick()) return@setOnClickListener
            MobclickAgent.onEvent(this,"preserve_bubble")
            // Frames, toolbar and image selection are cleared before capture; otherwise the
            // selection outlines would be drawn into the PNG.
            if(!bubbleViewList.isNullOrEmpty()){
                for (item in bubbleViewList){
                    item.hideFrameView()
                }
            }
            findViewById<LinearLayout>(R.id.llFunc)?.visibility = View.INVISIBLE
            findViewById<PicsGestureLayout>(R.id.rlContainer)?.clearSelectedImage()

            // Renders the container at its current size, including its background and every child
            // bubble and image.
            val bitmap = ImageUtils.view2Bitmap(findViewById<PicsGestureLayout>(R.id.rlContainer))
            // The millisecond timestamp in the name keeps each save a separate file in the bubble
            // folder.
            val file = File(DownloadUtils.getImagePath("bubble"),"bubble_${System.currentTimeMillis()}.png")
            // On a failed write the user sees an error toast and stays on the screen; only a
            // successful write registers the file with the album, shows its path and closes the
            // activity.
            if(!ImageUtils.save(bitmap,file,Bitmap.CompressFormat.PNG)){
                Toasty.error(this@BubbleActivity,"保存失败",Toast.LENGTH_LONG).show()
                return@setOnClickListener
            }
            UploadFileUtil.updatePhotoAlbum(getContext(),file)
            Toasty.normal(this@BubbleActivity,"保存成功 ${file.absolutePath}",Toast.LENGTH_LONG)
                .show()
            finish()
        }
        // A tap on empty canvas clears only the BubbleView selection; image selection is left to
        // the layout's own handling.
        findViewById<PicsGestureLayout>(R.id.rlContainer)?.setOnClickListener {
            for (item in bubbleViewList){
                item.hideFrameView()
            }
            selectBubble = null
            findViewById<LinearLayout>(R.id.llFunc)?.visibility = View.INVISIBLE
        }

        findViewById<LinearLayout>(R.id.llBg)?.setOnClickListener {
            if(ClickUtils.isDoubleClick()) return@setOnClickListener
            // The chosen background comes back in onActivityResult under REQUES_BG_CODE.
            startActivityForResult(Intent(this,BubbleBgActivity::class.java), REQUES_BG_CODE)
        }

        findViewById<LinearLayout>(R.id.llBubble)?.setOnClickListener {
            if(ClickUtils.isDoubleClick()) return@setOnClickListener
            XPopup.Builder(this)
                .asCustom(BubbleSelectDialog(this))
                .show()
        }

        findViewById<LinearLayout>(R.id.llHead)?.setOnClickListener {
            if(ClickUtils.isDoubleClick()) return@setOnClickListener
            MobclickAgent.onEvent(this,"bubble_add_head")
            // Both branches of this if expression yield the same builder type, so the chain below
            // applies to either; from Android Q on, a cache engine is added. The chain picks one
            // image with no camera, crops it 1:1 under a circular dim layer, and returns under
            // request code 188.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .imageEngine(GlideEngine.createGlideEngine())
                    .loadCacheResourcesCallback(GlideCacheEngine.createCacheEngine())
            } else {
                PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .imageEngine(GlideEngine.createGlideEngine())
            }
                .maxSelectNum(1)
                .isCamera(false)
                .isPreviewImage(true)
                .isCompress(true)
                .cutOutQuality(75)
                .minimumCompressSize(100)
                .rotateEnabled(false)
                .isEnableCrop(true)
                .circleDimmedLayer(true)
                .showCropFrame(false)
                .showCropGrid(false)
                .withAspectRatio(1, 1)
                .forResult(188)
        }

        findViewById<ImageView>(R.id.ivCopy)?.setOnClickListener {
            if(ClickUtils.isDoubleClick()) return@setOnClickListener
            MobclickAgent.onEvent(this,"bubble_copy")
            // With an image selected, the copy is moved 20px right and down and becomes the only
            // selected image; otherwise the framed bubble is duplicated by handing its same entity
            // object to addBubble, which places it at the default position rather than offset.
            if(findViewById<PicsGestureLayout>(R.id.rlContainer)?.selectedChildImage != null){
                val imageWrapper = findViewById<PicsGestureLayout>(R.id.rlContainer)?.selectedChildImage!!.copyToNew()
                imageWrapper.onDrag(20f,20f)
                imageWrapper.setChecked(true)
                findViewById<PicsGestureLayout>(R.id.rlContainer)?.clearSelectedImage()
                findViewById<PicsGestureLayout>(R.id.rlContainer)?.addChildImage(imageWrapper)
                findViewById<LinearLayout>(R.id.llFunc)?.visibility = View.VISIBLE
            }else if(selectBubble != null){
                selectBubble?.funcEntity?.let {
                    addBubble(it)
                }
            }

        }

        findViewById<ImageView>(R.id.ivReset)?.setOnClickListener {
            if(ClickUtils.isDoubleClick()) return@setOnClickListener
            MobclickAgent.onEvent(this,"bubble_revise")
            // Reset calls init on the selected image and invalidates the layout so it redraws; a
            // framed BubbleView is not affected.
            if(findViewById<PicsGestureLayout>(R.id.rlContainer)?.selectedChildImage != null){
                findViewById<PicsGestureLayout>(R.id.rlContainer)?.selectedChildImage?.init()
                findViewById<PicsGestureLayout>(R.id.rlContainer)?.invalidate()
            }
        }

    }

    /**
     * Runs on the main thread because every branch touches views; messages are matched by their
     * message string, and a payload of the wrong type is silently ignored by the safe casts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: MessageEvent){
        if(event.message == MessageEvent.edit_Bubble.message){
            (event.data as? BubbleFuncEntity)?.let {
                // The edit is applied only when BubbleUtils.editBubble is one of this screen's
                // bubbles, so an edit aimed at a bubble not in bubbleViewList does nothing.
                if(bubbleViewList.contains(BubbleUtils.editBubble)){
                    BubbleUtils.editBubble?.setEntity(it)
                }
            }
        }
        else if(event.message == MessageEvent.add_Bubble.message){
            (event.data as? BubbleFuncEntity)?.let {
                addBubble(it)
            }
        }else if(event.message == MessageEvent.remove_Bubble.message){
            (event.data as? BubbleView)?.let {
                findViewById<LinearLayout>(R.id.llFunc)?.visibility = View.GONE
                // This branch only drops the bubble from bubbleViewList and hides the toolbar; the
                // view itself is not touched here.
                bubbleViewList.remove(it)
            }
        }else if(event.message == MessageEvent.remove_Img_Bubble.message){
            (event.data as? BubbleImgView)?.let {
                findViewById<LinearLayout>(R.id.llFunc)?.visibility = View.GONE
            }
        }else if(event.message == MessageEvent.add_Img_Bubble.message){
            (event.data as? BubbleFuncEntity)?.let {
                addImgBubble(it)
            }
        }else if(event.message == MessageEvent.remove_Time_Bubble.message){
            (event.data as? BubbleTimeView)?.let {
                findViewById<LinearLayout>(R.id.llFunc)?.visibility = View.GONE
            }
        }else if(event.message == MessageEvent.add_Time_Bubble.message){
            (event.data as? BubbleFuncEntity)?.let {
                addTimeBubble(it)
            }
        }
    }

    /**
     * Type 0 marks a plain view bubble. It is added wrap-content, 56dp plus the status bar height
     * from the top, with clicks routed to bubbleClick, and it is not selected when added.
     */
    private fun addBubble(entity: BubbleFuncEntity) {
        val bubbleView = BubbleView(this)
        entity.type = 0
        bubbleView.setEntity(entity)
        bubbleView.setOnClickListener(bubbleClick)
        val  params = FrameLayout.LayoutParams(-2, -2)
        params.topMargin = 56.dp + BarUtils.getStatusBarHeight()
        findViewById<PicsGestureLayout>(R.id.rlContainer)?.addView(bubbleView,params)

        bubbleViewList.add(bubbleView)
    }

    /**
     * Builds a standalone bitmap of a bubble: text, colour, size in sp and font come from the
     * entity, and direction 1 uses the left background while any other value uses the right one;
     * the matching background id must be non-null or the !! throws.
     */
    fun getBubbleBitmap(entity: BubbleFuncEntity): Bitmap {
        val view : View = LayoutInflater.from(this)
            .inflate(R.layout.view_layout_bubble, null)
        val tvContent = view.findViewById<TextView>(R.id.tvBody)
        tvContent?.let {
            it.text = entity.content
        }
        // Color.parseColor throws IllegalArgumentException for a missing or malformed colour
        // string.
        tvContent?.setTextColor(Color.parseColor(entity.textColor))
        tvContent?.setTextSize(TypedValue.COMPLEX_UNIT_SP,entity.textSize.toFloat())

        // A null or empty font path falls back to sans-serif; otherwise the font is loaded from
        // that file path.
        val typeFace = if (entity.textFont.isNullOrEmpty()) {
            Typeface.SANS_SERIF
        } else {
            Typeface.createFromFile(entity.textFont)
        }
        tvContent?.typeface = typeFace
        if (entity.direction == 1) {
            tvContent?.setBackgroundResource(entity.bubbleLeftImg!!)
        } else {
            tvContent?.setBackgroundResource(entity.bubbleRightImg!!)
        }

        // The view has to be attached once so it is measured before being drawn to a bitmap
        findViewById<PicsGestureLayout>(R.id.rlContainer)?.addView(view)
        val bitmap = ConvertUtils.view2Bitmap(view)
        findViewById<PicsGestureLayout>(R.id.rlContainer)?.removeView(view)

        return bitmap
    }


    /**
     * Renders a time stamp into a bitmap and adds it as a selected image of type 2. The content
     * must split on single spaces into exactly three parts or the method returns without adding
     * anything: "A B C" shows "AB" for types 01, 02, 04 and 05 and the prefix plus "C" for type
     * 03. A null content throws.
     */
    private fun addTimeBubble(entity: BubbleFuncEntity) {
        val layout = LayoutInflater.from(this)
            .inflate(R.layout.layout_bubble_time_view, null)
        val list = entity.content!!.split(" ")
        if(list.size != 3) return
        // An unknown timeType matches no branch, so no section is made visible and the rendered
        // bitmap is still added.
        when(entity.timeType){
            "bubble_time_01" -> {
                layout.findViewById<LinearLayout>(R.id.ll_time1).visibility = View.VISIBLE
                layout.findViewById<TextView>(R.id.tv_time1).text = "${list[0]}${list[1]}"
            }
            "bubble_time_02" -> {
                layout.findViewById<LinearLayout>(R.id.ll_time2).visibility = View.VISIBLE
                layout.findViewById<TextView>(R.id.tv_time2).text = "${list[0]}${list[1]}"
            }
            "bubble_time_03" -> {
                layout.findViewById<LinearLayout>(R.id.ll_time3).visibility = View.VISIBLE
                layout.findViewById<TextView>(R.id.tv_time3).text = "今日 ${list[2]}"
            }
            "bubble_time_04" -> {
                layout.findViewById<LinearLayout>(R.id.ll_time4).visibility = View.VISIBLE
                layout.findViewById<TextView>(R.id.tv_time4).text = "${list[0]}${list[1]}"
            }
            "bubble_time_05" -> {
                layout.findViewById<LinearLayout>(R.id.ll_time5).visibility = View.VISIBLE
                layout.findViewById<TextView>(R.id.tv_time5).text = "${list[0]}${list[1]}"
            }
        }

        // The layout is attached only long enough to be measured and drawn to a bitmap, then
        // removed.
        findViewById<PicsGestureLayout>(R.id.rlContainer)?.addView(layout)
        val bitmap = ConvertUtils.view2Bitmap(layout)
        findViewById<PicsGestureLayout>(R.id.rlContainer)?.removeView(layout)

        entity.img =  bitmap
        entity.type = 2
        val paint = ImageWrapper.paint
        // Centres the image on the container, with integer division before the float conversion: a
        // 1081 by 1920 container gives (540.0, 960.0).
        val imageWrapper = ImageWrapper((findViewById<PicsGestureLayout>(R.id.rlContainer).width/2).toFloat(),(findViewById<PicsGestureLayout>(R.id.rlContainer).height/2).toFloat(),entity)
        // The previous selection is cleared first so the new image becomes the only checked one.
        findViewById<PicsGestureLayout>(R.id.rlContainer).clearSelectedImage()
        imageWrapper.setChecked(true)
        findViewById<LinearLayout>(R.id.llFunc)?.visibility = View.VISIBLE
        findViewById<PicsGestureLayout>(R.id.rlContainer).addChildImage(imageWrapper)
        findViewById<LinearLayout>(R.id.llFunc)?.visibility = View.VISIBLE
    }

    /**
     * Adds an image bubble of type 1 using the bitmap the caller already put in entity.img,
     * centred and selected the same way as a time bubble.
     */
    private fun addImgBubble(entity: BubbleFuncEntity) {
        entity.type = 1
        val paint = ImageWrapper.paint
        val imageWrapper = ImageWrapper((findViewById<PicsGestureLayout>(R.id.rlContainer).width/2).toFloat(),(findViewById<PicsGestureLayout>(R.id.rlContainer).height/2).toFloat(),entity)
        findViewById<PicsGestureLayout>(R.id.rlContainer).clearSelectedImage()
        imageWrapper.setChecked(true)
        findViewById<PicsGestureLayout>(R.id.rlContainer).addChildImage(imageWrapper)
        findViewById<LinearLayout>(R.id.llFunc)?.visibility = View.VISIBLE
    }

    /**
     * Hides the old frame when another bubble is tapped, then records the tapped view. The frame
     * and toolbar appear only when the bubble was not being dragged, so a drag that ends in a
     * click does not select it, although selectBubble is still updated.
     */
    private val bubbleClick = View.OnClickListener { v ->
        if (selectBubble != v) {
            selectBubble?.hideFrameView()
        }
        selectBubble = v as? BubbleView?
        selectBubble?.let {
            if(!it.getIsDrag()){
                findViewById<PicsGestureLayout>(R.id.rlContainer)?.clearSelectedImage()
                selectBubble?.showFrameView()
                findViewById<LinearLayout>(R.id.llFunc)?.visibility = View.VISIBLE
            }
        }

    }


    /**
     * resultCode is not checked; the background branch relies on data being non-null, and the
     * picker branch relies on an empty result.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            REQUES_BG_CODE -> {
                if (data != null) {
                    // A missing type extra yields 2475, which matches neither case and falls
                    // through to the solid colour branch.
                    when (data.getIntExtra("type", 2475)) {
                        2476 -> {
                            findViewById<ImageView>(R.id.ivBg)?.visibility = View.VISIBLE
                            val url = data.getStringExtra("url")
                            // The URL image is shown in ivBg, and the loaded drawable also becomes
                            // the container background, so a saved PNG includes it.
                            GlideImageLoader2.loadImage(
                                this, url, findViewById<ImageView>(R.id.ivBg),
                                false, 0, null, false,
                                { drawable ->
                                    findViewById<PicsGestureLayout>(R.id.rlContainer)
                                        ?.background = drawable
                                }, true
                            )
                        }
                        2477 -> {
                            findViewById<ImageView>(R.id.ivBg)?.visibility = View.VISIBLE
                            var file = data.getStringExtra("file")
                            // An empty file path loads nothing, but ivBg has already been made
                            // visible.
                            if (!file.isNullOrEmpty()) {
                                GlideImageLoader2.loadImage(
                                    this, Uri.fromFile(File(file)),
                                    findViewById<ImageView>(R.id.ivBg),
                                    false, 0, null, false, { drawable ->
                                        findViewById<PicsGestureLayout>(R.id.rlContainer)
                                            ?.background = drawable
                                    }, true
                                )
                            }
                        }
                        else -> {
                            findViewById<ImageView>(R.id.ivBg)?.visibility = View.GONE
                            var bgColor = data.getStringExtra("bgColor")
                            // Without a colour extra the canvas turns white; a malformed colour
                            // string makes parseColor throw.
                            if (bgColor == null) bgColor = "#FFFFFF"
                            findViewById<PicsGestureLayout>(R.id.rlContainer)
                                ?.setBackgroundColor(
                                    Color.parseColor(
                                        bgColor
                                    )
                                )
                        }
                    }
                }
            }
            188 -> {
                // 图片选择结果回调
                val selectList: MutableList<LocalMedia>? = PictureSelector.obtainMultipleResult(data)
                LogUtils.e(Gson().toJson(selectList))
                // A null or empty selection only warns and adds nothing.
                if(selectList == null || selectList.isEmpty()) {
                    Toasty.warning(this,"未选择文件").show()
                    return
                }

                val localMedia = selectList[0]
                // cutPath is the cropped file produced by the crop settings above; it is rounded
                // to a circle and scaled to a 56dp square before being added as an image bubble.
                val bitmap =  ImageUtils.getBitmap(localMedia.cutPath)
                val entity = BubbleFuncEntity()
                entity.img = ImageUtils.scale(ImageUtils.toRound(bitmap),56.dp,56.dp)
                addImgBubble(entity)
            }
        }
    }


    override fun isRegisterEventBus() : Boolean = true

    companion object{
        /**
         * Request code for the background screen; the image picker uses 188 directly.
         */
        private const val REQUES_BG_CODE =656
    }
}
