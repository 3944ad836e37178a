/*
 * Binds one ChatModuleEntity to a card with a title, a cover image, a like counter and a forward
 * counter, and wires the like and forward taps to the entity's doAction server call. The view
 * updates its labels only after the server returns status 200. It also changes the entity's zan,
 * zanCount and sendCount in place, so a later setData with the same object shows the new values.
 * Both tap handlers cast the context to BaseActivity, so the view must be hosted by one.
 */
package com.caltenex.kjshenqi.view.chatmodule

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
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
import kotlinx.android.synthetic.main.view_big_img_module.view.*

class BigImgModuleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    data: ChatModuleEntity? = null
) : LinearLayout(context, attrs, defStyleAttr) {

    // Passing this as the root attaches the inflated layout to this LinearLayout. The property is
    // declared before init, so it is set before setData runs.
    private val view = View.inflate(context, R.layout.view_big_img_module, this)

    init {
        setData(data)
    }

    // A null argument returns without touching the view. Any earlier labels and listeners stay in
    // place. Each non-null call replaces both listeners, so they always act on the latest entity.
    fun setData(data: ChatModuleEntity? = null) {
        if (data != null) {
            view.tvTitle.text = data.title
            if (data.zan) {
                view.ivLike.setImageResource(R.mipmap.details_icon_praise_pre_16)
                view.tvLike.text = data.zanCount.toString()
            } else {
                view.ivLike.setImageResource(R.mipmap.details_icon_praise_n_16)
                // When not liked, a zero count shows the fixed label instead of "0". A liked item
                // always shows its number.
                if (data.zanCount == 0) {
                    view.tvLike.text = "点赞"
                } else {
                    view.tvLike.text = data.zanCount.toString()
                }
            }
            if (data.sendCount > 0) {
                view.tvForward.text = data.sendCount.toString()
            } else {
                view.tvForward.text = "转发"
            }
            // The raw coverUrls value is passed to the loader unchanged. The trailing 8 is an
            // extra argument for this card.
            GlideImageLoader2.loadImage(context, data.coverUrls, view.ivImg, false, 8)
            view.tvForward.setOnClickListener {
                if (!ClickUtils.isDoubleClick()) {
                    // When the stored user info has registerByImei set, a login dialog is shown
                    // and sharing is skipped.
                    if (ConfigUtil.getUserInfo().registerByImei) {
                        (context as BaseActivity).showLoginDialog("转发")
                        return@setOnClickListener
                    }
                    val entity = ShareEntity()
                    entity.id = -10L
                    entity.title = data.title
                    entity.articleUrl = data.url
                    entity.description = AppUtils.getAppName()
                    // coverUrls may hold several URLs separated by commas, and only the first is
                    // shared. For example, "a.jpg,b.jpg" gives "a.jpg". A null or empty value
                    // leaves imgUrl unset.
                    if (!data.coverUrls.isNullOrEmpty()) {
                        if (!data.coverUrls!!.contains(",")) {
                            entity.imgUrl = data.coverUrls
                        } else {
                            entity.imgUrl = data.coverUrls!!.split(",")[0]
                        }
                    }
                    XPopup.Builder(context)
                        .asCustom(ShareDialog(context as BaseActivity, entity) {
                            // The dialog callback's flag must be true before the "send" action is
                            // reported to the server.
                            if (it) {
                                data.doAction(
                                    context as BaseActivity,
                                    "send"
                                ) { isSuccess, bean ->
                                    if (isSuccess && bean != null) {
                                        if (bean.status == 200) {
                                            MyToast.showToast(context, "转发成功")
                                            // The count is bumped locally rather than reloaded, so
                                            // it can drift from the server if others forward at
                                            // the same time.
                                            data.sendCount++
                                            view.tvForward.text = data.sendCount.toString()
                                        } else {
                                            Toasty.error(context,bean.msg?:"转发失败").show()
                                        }
                                    } else {
                                        Toasty.error(context,"转发失败").show()
                                    }
                                }
                            }
                        })
                        .show()
                }
            }

            view.llLike.setOnClickListener {
                if (!ClickUtils.isDoubleClick()) {
                    // The action is chosen from the current zan flag. The flag flips only after a
                    // 200 reply, so a failed call leaves the icon and count as they were.
                    data.doAction(
                        context as BaseActivity,
                        if (data.zan) "cancleZan" else "zan"
                    ) { isSuccess, bean ->
                        if (isSuccess && bean != null) {
                            if (bean.status == 200) {
                                if (data.zan) {
                                    data.zan = false
                                    // Example: zan=true with zanCount=1 sends "cancleZan". A 200
                                    // reply gives zan=false with zanCount=0, so the fixed label
                                    // replaces the number.
                                    data.zanCount--
                                    view.ivLike.setImageResource(R.mipmap.details_icon_praise_n_16)
                                    if (data.zanCount == 0) {
                                        view.tvLike.text = "点赞"
                                    } else {
                                        view.tvLike.text = data.zanCount.toString()
                                    }
                                } else {
                                    data.zan = true
                                    data.zanCount++
                                    view.ivLike.setImageResource(R.mipmap.details_icon_praise_pre_16)
                                    view.tvLike.text = data.zanCount.toString()
                                }
                            } else {
                                // A non-200 reply shows the server's msg, or a default text when
                                // msg is null.
                                Toasty.error(context,bean.msg?:"操作失败").show()
                            }
                        } else {
                            Toasty.error(context,"操作失败").show()
                        }
                    }
                }
            }
        }
    }
}
