/*
 * Shows a notice image described by an optional PopupWindowEntity and, when the image is tapped,
 * opens the screen that the entity's path names. onCreate loads the image and records a show
 * event. onImageClick records a click event and closes the dialog. It then turns the entity's
 * loose data into a typed Serializable by sending it through JSON, and passes that object to
 * ARouter with the entity's url and showWallpaper flag. A parse or routing error is logged and
 * reported to Bugly, so it does not crash the app.
 */
package com.caltenex.kjshenqi.view.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Window
import android.widget.ImageView
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.LogUtils
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.entity.BeautifyEntity
import com.caltenex.kjshenqi.entity.HeadCustomEntity
import com.caltenex.kjshenqi.entity.PetEntity
import com.caltenex.kjshenqi.entity.PopupWindowEntity
import com.caltenex.kjshenqi.utils.GlideImageLoader2
import com.google.gson.Gson
import com.tencent.bugly.crashreport.CrashReport
import com.umeng.analytics.MobclickAgent
import java.io.Serializable

/**
 * 弹窗提示
 */
class PopupWindowDialog(context: Context, private val popupWindowEntity: PopupWindowEntity? = null) : Dialog(context, R.style.DialogCpa) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requestWindowFeature must run before setContentView, because Android throws once content
        // has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.popup_window_dialog_layout)
        // A tap outside the dialog does not close it, but the back key still does because the
        // dialog stays cancelable.
        setCanceledOnTouchOutside(false)
        setCancelable(true)

        findViewById<ImageView>(R.id.closeBtn).setOnClickListener {
            dismiss()
        }
        findViewById<ImageView>(R.id.noticeImg).setOnClickListener{
            onImageClick()
        }
        // DATA makes Glide cache the original downloaded bytes rather than the resized result.
        GlideImageLoader2.loadImage(context, popupWindowEntity?.imgUrl, findViewById<ImageView>(R.id.noticeImg), false, diskCacheStrategy = DiskCacheStrategy.DATA)
        MobclickAgent.onEvent(context, "showPopupWindow")
    }

    /**
     * 点击图片的事件
     */
    private fun onImageClick() {
        MobclickAgent.onEvent(context, "clickPopupWindow")
        // The dialog is dismissed before parsing, so it closes even if navigation fails below.
        dismiss()

        try {
            if (popupWindowEntity != null) {
                // The route decides the target type, so "/app/beautifyDetail" gives
                // BeautifyEntity, and any unlisted path falls back to PetEntity.
                val petClass = when (popupWindowEntity.path) {
                    "/app/petDetail" -> {
                        PetEntity::class.java
                    }
                    "/app/beautifyDetail" -> {
                        BeautifyEntity::class.java
                    }
                    "/app/startDingZhi" -> {
                        HeadCustomEntity::class.java
                    }
                    else -> {
                        PetEntity::class.java
                    }
                }
                val gson = Gson()
                // Sending data to JSON and back turns a generic map into the chosen class's
                // fields, and a shape mismatch throws into the catch below.
                val json = gson.toJson(popupWindowEntity.data)
                val entity: Serializable = gson.fromJson(json, petClass)
                ARouter.getInstance().build(popupWindowEntity.path)//进入详情界面
                        .withSerializable("entity", entity)
                        .withString("url", popupWindowEntity.url)
                        .withBoolean("isFromARouter", true)
                        .withBoolean("showWallpaper", popupWindowEntity.showWallpaper)
                        .navigation()
            }
        } catch (e: Exception) {
            LogUtils.e(e.message)
            // The wrapper exception carries the path, so a crash report shows which route's data
            // failed to parse.
            CrashReport.postCatchedException(Exception("解析弹窗数据失败 path=${popupWindowEntity?.path}", e))
        }
    }
}
