/*
 * Renders a chat module as an article card with title, cover image, and like and forward counters,
 * and handles taps on the like and forward controls. setData fills the views from a
 * ChatModuleEntity and installs click listeners that capture that entity. After a successful call
 * the listeners change the entity's zan, zanCount and sendCount and redraw the same views, so the
 * entity and the card stay in step. Both actions drop rapid repeats through
 * ClickUtils.isDoubleClick and report through data.doAction, whose callback gives a success flag
 * and a response with a status code. The hosting context must be a BaseActivity, because the
 * listeners cast it.
 */
package com.caltenex.kjshenqi.view.chatmodule

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.blankj.utilcode.util.AppUtils
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.base.BaseActivity
import com.caltenex.kjshenqi.dialog.ShareDialog
import com.caltenex.kjshenqi.entity.ShareEntity
import com.caltenex.kjshenqi.entity.pageDataEntity.ChatModuleEntity
import com.caltenex.kjshenqi.utils.ClickUtils
import com.caltenex.kjshenqi.utils.ConfigUtil
import com.caltenex.kjshenqi.utils.GlideImageLoader2
import com.caltenex.kjshenqi.utils.MyToast
import com.lxj.xpopup.XPopup

import es.dmoral.toasty.Toasty

class TextImgModuleView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,data:ChatModuleEntity? = null
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated before init runs, so setData can find the child views already attached to this
     * layout.
     */
    private val view = View.inflate(context, R.layout.view_text_img_module,this)

    init{
        setData(data)
    }

    fun setData(data:ChatModuleEntity? = null){
        data?.let {
            view.findViewById<TextView>(R.id.tvTitle).text = data.title
            // When liked, the number is always shown, even 0. When not liked, a count of 0 shows
            // the label 点赞 instead.
            if (data.zan){
                view.findViewById<ImageView>(R.id.ivLike).setImageResource(R.mipmap.details_icon_praise_pre_16)
                view.findViewById<TextView>(R.id.tvLike).text = data.zanCount.toString()
            }else{
                view.findViewById<ImageView>(R.id.ivLike).setImageResource(R.mipmap.details_icon_praise_n_16)
                if (data.zanCount==0){
                    view.findViewById<TextView>(R.id.tvLike).text = "点赞"
                }else{
                    view.findViewById<TextView>(R.id.tvLike).text = data.zanCount.toString()
                }
            }
            // Non-positive counts show the label 转发: sendCount 0 shows 转发, and 3 shows "3".
            if (data.sendCount>0){
                view.findViewById<TextView>(R.id.tvForward).text = data.sendCount.toString()
            }else{
                view.findViewById<TextView>(R.id.tvForward).text = "转发"
            }
            GlideImageLoader2.loadImage(context,data.coverUrls,view.findViewById<ImageView>(R.id.ivImg),false,8)
            // Listeners are replaced on each setData call, so only the latest entity is captured.
            view.findViewById<TextView>(R.id.tvForward).setOnClickListener{
                if (!ClickUtils.isDoubleClick()) {
                    // When registerByImei is set, a login dialog is shown and nothing is shared.
                    if (ConfigUtil.getUserInfo().registerByImei) {
                        (context as BaseActivity).showLoginDialog("转发")
                    }else{
                        val shareEntity = ShareEntity()
                        shareEntity.id = -10
                        shareEntity.title = data.title
                        shareEntity.articleUrl = data.url
                        shareEntity.description = AppUtils.getAppName()
                        val coverUrls = data.coverUrls
                        if (!coverUrls.isNullOrEmpty()) {
                            // several covers are comma separated; only the first one is shared
                            if (coverUrls.contains(",")) {
                                shareEntity.imgUrl = coverUrls.split(",")[0]
                            } else {
                                shareEntity.imgUrl = data.coverUrls
                            }
                        }
                        // The share dialog reports whether sharing succeeded. Only then is the
                        // send action passed to doAction, so a cancelled share leaves sendCount
                        // unchanged.
                        XPopup.Builder(context)
                            .asCustom(ShareDialog((context as BaseActivity), shareEntity, { isSuccess ->
                                if (isSuccess) {
                                    data.doAction(context as BaseActivity, "send") { b, response ->
                                        if (b && response != null) {
                                            // Status 200 is the only success. The count is raised
                                            // locally by one rather than reloaded, so 4 becomes 5
                                            // and the label shows 5.
                                            if (response.status == 200) {
                                                MyToast.showToast(context,"转发成功")
                                                data.sendCount = data.sendCount+1
                                                view.findViewById<TextView>(R.id.tvForward).text = data.sendCount.toString()
                                            } else {
                                                // A non-200 response shows its msg, or 转发失败 when msg
                                                // is null.
                                                Toasty.error(
                                                    context,
                                                    response.msg ?: "转发失败"
                                                ).show()
                                            }
                                        } else {
                                            // A false flag or a null response gives the generic
                                            // failure toast.
                                            Toasty.error(
                                                context,
                                                "转发失败"
                                            ).show()
                                        }
                                    }
                                }
                            })).show()
                    }
                }
            }
            view.findViewById<LinearLayout>(R.id.llLike).setOnClickListener { 
                if (!ClickUtils.isDoubleClick()) {
                    // The action name follows the current zan flag, so each tap toggles: a liked
                    // card sends cancleZan and an unliked one sends zan.
                    data.doAction(context as BaseActivity, if (data.zan) "cancleZan" else "zan") { b, response ->
                        if (b && response != null) {
                            if (response.status == 200) {
                                // zan is read again to choose the direction. In this code it is
                                // assigned only inside this callback after a 200 response.
                                if (data.zan) {
                                    data.zan = false
                                    // For example, a liked card with a count of 1 becomes unliked
                                    // with 0, and the label goes back to 点赞.
                                    data.zanCount -= 1
                                    view.findViewById<ImageView>(R.id.ivLike).setImageResource(R.mipmap.details_icon_praise_n_16)
                                    if (data.zanCount == 0) {
                                        view.findViewById<TextView>(R.id.tvLike).text =  "点赞"
                                    } else {
                                        view.findViewById<TextView>(R.id.tvLike).text = data.zanCount.toString()
                                    }
                                } else {
                                    data.zan = true
                                    data.zanCount += 1
                                    view.findViewById<ImageView>(R.id.ivLike).setImageResource(R.mipmap.details_icon_praise_pre_16)
                                    view.findViewById<TextView>(R.id.tvLike).text = data.zanCount.toString()
                                }
                            } else {
                                // A non-200 response shows its msg, or 操作失败 when msg is null.
                                Toasty.error(
                                    context,
                                    response.msg ?: "操作失败"
                                ).show()
                            }
                        } else {
                            // A false flag or a null response leaves zan and zanCount untouched
                            // and shows the generic failure toast.
                            Toasty.error(
                                context,
                                "操作失败"
                            ).show()
                        }
                    }
                }
            }
        }
    }
}
