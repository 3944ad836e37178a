/*
 * A bottom popup lets the user share content to WeChat, WeChat Moments, QQ or QZone through the
 * Umeng share SDK, and logs each stage as a Umeng analytics event. onCreate wires the four
 * platform buttons and the close icon. onClick maps the tapped view to a platform. With no article
 * URL it shares an image; otherwise it shares a web link whose placeholders are filled from the
 * stored user and pet. The dialog is its own share listener, so every result, error or cancel
 * dismisses it and reports true or false through the optional callback.
 */
package com.caltenex.kjshenqi.dialog

import android.app.Activity
import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.LogUtils
import com.caltenex.kjshenqi.base.BaseActivity
import com.caltenex.kjshenqi.entity.PetEntity
import com.caltenex.kjshenqi.entity.ShareEntity
import com.caltenex.kjshenqi.utils.ConfigUtil
import com.caltenex.kjshenqi.utils.SharedPrefencesUtils
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.BottomPopupView
import com.umeng.analytics.MobclickAgent
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb

/**
 * @ Description: 分享操作
 */
class ShareDialog(context: BaseActivity, private val shareEntity: ShareEntity, private val callback: ((Boolean) -> Unit)?  = null) : BottomPopupView(context), View.OnClickListener,
    UMShareListener {

    /**
     * Set only by the web-link branch of onClick and sent with the share_dialog_end event in
     * onResult, so it stays empty for image shares.
     */
    var sharePetName = ""

    override fun onClick(v: View) {
        // Assigned in every matching branch of the when; a view that matches none returns before
        // any event is logged.
        val shareMedia: SHARE_MEDIA?
        when (v) {
            // Each branch compares the clicked view against the view found by id, so only the four
            // buttons registered in onCreate lead to a share.
            findViewById<LinearLayout>(com.caltenex.kjshenqi.R.id.shared_weixin) -> {
                shareMedia = SHARE_MEDIA.WEIXIN
            }
            findViewById<LinearLayout>(com.caltenex.kjshenqi.R.id.shared_wx_friends) -> {
                shareMedia = SHARE_MEDIA.WEIXIN_CIRCLE
            }
            findViewById<LinearLayout>(com.caltenex.kjshenqi.R.id.shared_qq_friend) -> {
                shareMedia = SHARE_MEDIA.QQ
            }
            findViewById<LinearLayout>(com.caltenex.kjshenqi.R.id.shared_qq_space) -> {
                shareMedia = SHARE_MEDIA.QZONE
            }
            else -> {
                return
            }

        }
        // The event label is the platform enum's string, for example WEIXIN.
        MobclickAgent.onEvent(context, "share_dialog_click", shareMedia.toString())

        //没有文章链接时分享图片
        if (shareEntity.articleUrl.isNullOrEmpty()) {
            // Image share: the same UMImage serves as its own thumbnail, and the title goes out as
            // plain text.
            val image = UMImage(context, shareEntity.imgUrl)
            image.compressFormat = Bitmap.CompressFormat.PNG
            image.setThumb(image)

            // setCallback(this) routes the SDK's start, result, error and cancel events back to
            // this dialog.
            ShareAction(context as Activity).setPlatform(shareMedia)
                .withText(shareEntity.title)
                .setCallback(this).withMedia(image).share()
        } else {
            //有文章链接时分享网页
            var userEntity = ConfigUtil.getUserInfo()
            var shareUrl = shareEntity.articleUrl
            val sharedPref: SharedPrefencesUtils? = SharedPrefencesUtils.getIstance()
            // The last opened pet; with none stored yet the link goes out with an empty pet.
            val petEntity: PetEntity? = sharedPref?.petEntity
            // With no stored pet, the id is empty, so ANIMALID is removed from the link rather
            // than filled.
            val petId = petEntity?.id?.toString() ?: ""
            //把动物名替换占位符
            val title = petEntity?.name ?: ""
            sharePetName = title
            //动物分享图标作为缩略图
            val petIcon = petEntity?.iconImageUrl
            MobclickAgent.onEvent(context, "share_dialog_start", sharePetName)
            // The !! holds because this branch runs only for a non-empty articleUrl; a link ending
            // in u=USERID&a=ANIMALID, with user 42 and pet 7, becomes u=42&a=7.
            shareUrl = shareUrl!!.replace("USERID", userEntity.id.toString() + "").replace(
                "ANIMALID", petId)
            val web = UMWeb(shareUrl)
            val thumb = UMImage(context, petIcon)
            thumb.compressFormat = Bitmap.CompressFormat.PNG
            web.setThumb(thumb)
            // Appending "" turns a null title into the text "null"; every ANIMALNAME is then
            // replaced with the pet name, or removed when there is no pet.
            web.title = (shareEntity.title + "").replace("ANIMALNAME", title)
            web.description = (shareEntity.description + "").replace("ANIMALNAME", title)

            ShareAction(context as Activity).setPlatform(shareMedia).setCallback(this)
                .withMedia(web).share()
        }
    }

    override fun show(): BasePopupView {
        // The show event is logged before the popup is displayed.
        MobclickAgent.onEvent(context, "share_dialog_show")
        return super.show()
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<LinearLayout>(com.caltenex.kjshenqi.R.id.shared_weixin).setOnClickListener(this)
        findViewById<LinearLayout>(com.caltenex.kjshenqi.R.id.shared_wx_friends).setOnClickListener(this)
        findViewById<LinearLayout>(com.caltenex.kjshenqi.R.id.shared_qq_friend).setOnClickListener(this)
        findViewById<LinearLayout>(com.caltenex.kjshenqi.R.id.shared_qq_space).setOnClickListener(this)
        findViewById<ImageView>(com.caltenex.kjshenqi.R.id.close).setOnClickListener { dismiss() }
        // The recommend text is hidden for image-only shares and when the entity id is -10; the
        // nullable lookup lets layouts without tvRecommend pass.
        if (shareEntity.articleUrl.isNullOrEmpty() || shareEntity.id == -10L) {
            findViewById<TextView?>(com.caltenex.kjshenqi.R.id.tvRecommend)?.visibility = View.GONE
        }
    }

    /**
     * The SDK calls this when sharing begins; it only logs.
     */
    override fun onStart(share_media: SHARE_MEDIA) {
        LogUtils.d("Share", "分享onStart$share_media")
        MobclickAgent.onEvent(
            context,
            "share_dialog_onStart",
            share_media.toString()
        )
    }

    /**
     * Success path: logs the result and the end event with the pet name, then dismisses before
     * handing true to the caller.
     */
    override fun onResult(share_media: SHARE_MEDIA) {
        LogUtils.d("Share", "分享onResult$share_media")
        MobclickAgent.onEvent(
            context,
            "share_dialog_onResult",
            share_media.toString()
        )
        MobclickAgent.onEvent(context, "share_dialog_end", sharePetName)
        dismiss()
        callback?.let { it(true) }
    }

    override fun onError(share_media: SHARE_MEDIA, throwable: Throwable) {
        LogUtils.d("Share", "分享onError$share_media", throwable)
        MobclickAgent.onEvent(
            context,
            "share_dialog_onError",
            share_media.toString()
        )
        // Error and cancel both dismiss the dialog and report false, so the caller cannot tell
        // them apart.
        dismiss()
        callback?.let { it(false) }
    }

    override fun onCancel(share_media: SHARE_MEDIA) {
        LogUtils.d("Share", "分享onCancel$share_media")
        MobclickAgent.onEvent(
            context,
            "share_dialog_onCancel",
            share_media.toString()
        )
        dismiss()
        callback?.let { it(false) }
    }

    /**
     * The layout must contain the five ids looked up in onCreate, or those non-null lookups fail.
     */
    override fun getImplLayoutId(): Int {
        return com.caltenex.kjshenqi.R.layout.shared_app_dialog
    }
}
