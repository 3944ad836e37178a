/*
 * Bottom sheet that shows a blind-box share card, made of the passed bitmap, the user's avatar and
 * name, the series name and a collection count, and then either saves the card as a PNG or hands
 * it to the Umeng share SDK. Every share button goes through onClick, which snapshots the rendered
 * rlShare layout rather than using the constructor bitmap. The dialog registers itself as the
 * share listener, so each share outcome closes the sheet and reports back. Saving and the close
 * button never invoke the callback.
 */
package com.caltenex.kjshenqi.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.widget.Toast
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.LogUtils
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.base.MyApplication
import com.caltenex.kjshenqi.entity.MangHeEntity
import com.caltenex.kjshenqi.utils.ConfigUtil
import com.caltenex.kjshenqi.utils.DownloadUtils
import com.caltenex.kjshenqi.utils.GlideImageLoader2
import com.caltenex.kjshenqi.utils.UploadFileUtil
import com.lxj.xpopup.core.BottomPopupView
import com.umeng.analytics.MobclickAgent
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import es.dmoral.toasty.Toasty
import kotlinx.android.synthetic.main.dialog_manghe_share.view.*
import java.io.File

/**
 * 盲盒分享展示信息
 */
@SuppressLint("SetTextI18n")
class MangHeShareDialog(
    context: Context,
    val bitmap: Bitmap,
    val entity: MangHeEntity,
    private val callback: ((Boolean) -> Unit)? = null
) :
    BottomPopupView(context), View.OnClickListener, UMShareListener {

    override fun getImplLayoutId() = R.layout.dialog_manghe_share

    override fun onCreate() {
        super.onCreate()
        ivImg.setImageBitmap(bitmap)
        val user = ConfigUtil.getUserInfo()
        GlideImageLoader2.loadImage(
            context, user.getUserIconUrl(),
            ivHead, false, ConvertUtils.dp2px(60f)
        )
        tvUser.text = user.name
        tvName.text = entity.typeName
        // Counts the true flags in hasManghe: for [true, false, true] the label reads 收集进度:2/3,
        // and an empty list gives 0/0.
        var count = 0
        entity.hasManghe.forEach {
            if (it) count++
        }
        tvProgress.text = "收集进度:$count/${entity.hasManghe.size}"
        shared_save.setOnClickListener(this)
        shared_weixin.setOnClickListener(this)
        shared_wx_friends.setOnClickListener(this)
        shared_qq_friend.setOnClickListener(this)
        shared_qq_space.setOnClickListener(this)
        close.setOnClickListener { dismiss() }
    }

    override fun onClick(v: View?) {
        // Captures the card as drawn on screen, so the image includes the avatar and text views,
        // not only the bitmap passed in.
        val bitmap = ImageUtils.view2Bitmap(rlShare)
        // If the clicked view matches none of the branches below, this stays WEIXIN, so such a
        // click still shares to WeChat.
        var platform: SHARE_MEDIA = SHARE_MEDIA.WEIXIN
        when (v) {
            shared_save -> {
                val imagePath = DownloadUtils.getImagePath("share")
                val imageName = "share_${System.currentTimeMillis()}.png"
                val file = File(imagePath, imageName)
                // The file gets a timestamped name in the share image directory and is then
                // registered with the photo album; the return skips the share call and the
                // callback.
                ImageUtils.save(bitmap, file, Bitmap.CompressFormat.PNG)
                UploadFileUtil.updatePhotoAlbum(context, file)
                Toasty.normal(MyApplication.context, "保存成功 ${file.absolutePath}", Toast.LENGTH_LONG).show()
                MobclickAgent.onEvent(context, "Blindboxpage_platform_click", "save")
                dismiss()
                return
            }
            shared_weixin ->{
                MobclickAgent.onEvent(context, "Blindboxpage_platform_click", "wx")
                platform = SHARE_MEDIA.WEIXIN
            }
            shared_wx_friends ->{
                MobclickAgent.onEvent(context, "Blindboxpage_platform_click", "pyq")
                platform = SHARE_MEDIA.WEIXIN_CIRCLE
            }
            shared_qq_friend ->{
                MobclickAgent.onEvent(context, "Blindboxpage_platform_click", "qq")
                platform = SHARE_MEDIA.QQ
            }
            shared_qq_space ->{
                MobclickAgent.onEvent(context, "Blindboxpage_platform_click", "qzone")
                platform = SHARE_MEDIA.QZONE
            }
        }
        //设置要分享的图片
        val image = UMImage(context, bitmap)
        image.compressFormat = Bitmap.CompressFormat.PNG
        image.setThumb(image)
        // The cast needs the popup to be built with an Activity context and throws
        // ClassCastException otherwise; the app name is sent as the share text.
        ShareAction(context as Activity).setPlatform(platform)
            .withText(AppUtils.getAppName()).setCallback(this)
            .withMedia(image).share()
    }

    /**
     * Only a completed share reports true; cancel and error report false, and all three close the
     * sheet.
     */
    override fun onResult(platform: SHARE_MEDIA?) {
        LogUtils.d("Share", "分享onResult$platform")
        super.dismiss()
        callback?.invoke(true)
    }

    override fun onCancel(platform: SHARE_MEDIA?) {
        LogUtils.d("Share", "分享onCancel$platform")
        super.dismiss()
        callback?.invoke(false)
    }

    override fun onError(platform: SHARE_MEDIA?, t: Throwable?) {
        LogUtils.d("Share", "分享onError$platform", t)
        super.dismiss()
        callback?.invoke(false)
    }

    /**
     * Start only logs; the sheet stays open until one of the three outcomes arrives.
     */
    override fun onStart(platform: SHARE_MEDIA?) {
        LogUtils.d("Share", "分享onStart$platform")
    }
}
