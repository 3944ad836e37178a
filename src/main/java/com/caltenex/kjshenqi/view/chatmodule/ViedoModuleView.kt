/*
 * Binds one chat module entry to a video card: a title, a cover image, a like toggle and a forward
 * counter, plus a play button that opens the video screen. setData fills the labels from the
 * entity and attaches click handlers that call entity.doAction. The entity object is edited in
 * place after each successful server reply, so the card and the object stay in step. The click
 * handlers cast the hosting context to BaseActivity, so the view must sit inside one.
 */
package com.caltenex.kjshenqi.view.chatmodule

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.AppUtils
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.activity.OnlineVedioActivity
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
import java.io.Serializable

class ViedoModuleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                                defStyleAttr: Int = 0, entity: ChatModuleEntity? = null) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * With this view as the root, inflate attaches the layout to it and returns the root, so view
     * is this layout and the findViewById calls search its children.
     */
    private val view = View.inflate(context, R.layout.view_video_module, this)
    /**
     * This runs after view is initialised because Kotlin runs property initialisers and init
     * blocks in declaration order; moving it above view would make setData touch an uninitialised
     * field.
     */
    init {
        setData(entity)
    }
    /**
     * A null entity leaves the card unchanged. Each call sets new click listeners, replacing the
     * ones from the previous call.
     */
    fun setData(entity: ChatModuleEntity? = null) {
        entity?.apply {
            view.findViewById<TextView>(R.id.tvTitle).text = this.title

            // A liked entry always shows its number, even 0. An unliked entry with zanCount 0
            // shows the text label instead.
            if (zan) {
                view.findViewById<ImageView>(R.id.ivLike).setImageResource(R.mipmap.details_icon_praise_pre_16)
                view.findViewById<TextView>(R.id.tvLike).text = zanCount.toString()
            }else {
                view.findViewById<ImageView>(R.id.ivLike).setImageResource(R.mipmap.details_icon_praise_n_16)
                if (zanCount == 0) {
                    view.findViewById<TextView>(R.id.tvLike).text = "点赞"
                }else {
                    view.findViewById<TextView>(R.id.tvLike).text = zanCount.toString()
                }
            }

            // Any count above zero shows the number; zero or a negative value shows the text
            // label.
            if (sendCount > 0){
                view.findViewById<TextView>(R.id.tvForward).text = sendCount.toString()
            }else {
                view.findViewById<TextView>(R.id.tvForward).text = "转发"
            }

            GlideImageLoader2.loadImage(context, coverUrls,view.findViewById(R.id.ivImg), isCircle = false, radius = 8)

            view.findViewById<ImageView>(R.id.ivBtn).setOnClickListener {
                if (!ClickUtils.isDoubleClick()) {
                    // The cast requires ChatModuleEntity to implement Serializable, otherwise the
                    // click throws ClassCastException; ClickUtils filters out rapid repeat taps.
                    context.startActivity(Intent(context, OnlineVedioActivity::class.java).putExtra("entity", entity as Serializable))
                }
            }

            view.findViewById<TextView>(R.id.tvForward).setOnClickListener {
                if (!ClickUtils.isDoubleClick()) {
                    // Users with registerByImei set get the login dialog instead of the share
                    // dialog.
                    if (ConfigUtil.getUserInfo().registerByImei) {
                        (context as BaseActivity).showLoginDialog("转发")
                    }else {
                        XPopup.Builder(context).asCustom(
                                ShareDialog(context as BaseActivity, ShareEntity().apply {
                                    this.id = -10
                                    this.title = entity.title
                                    this.articleUrl = entity.url
                                    this.description = AppUtils.getAppName()
                                    // The share image is the first entry of a comma-separated
                                    // list, so "a.jpg,b.jpg" gives "a.jpg". A single URL is used
                                    // as is, and a null or empty value leaves imgUrl unset.
                                    if (!entity.coverUrls.isNullOrEmpty()) {
                                        if (!entity.coverUrls!!.contains(",")) {
                                            this.imgUrl = entity.coverUrls
                                        }else {
                                            this.imgUrl = entity.coverUrls!!.split(",")[0]
                                        }
                                    }
                                }, callback = {
                                    if (it) {
                                        // Only a true result from the dialog reports the forward
                                        // to the server with the "send" action.
                                        entity.doAction(context as BaseActivity, "send") { isSuccess, response ->
                                            if (isSuccess && response != null) {
                                                // Only status 200 counts as success; any other
                                                // status shows the server's msg, or the default text
                                                // when msg is null.
                                                if (response.status == 200) {
                                                    MyToast.showToast(context, "转发成功")
                                                    // The count is raised only after the server
                                                    // confirms. For example, 0 becomes 1 and the label
                                                    // changes from the text to "1".
                                                    entity.sendCount += 1
                                                    view.findViewById<TextView>(R.id.tvForward).text = entity.sendCount.toString()
                                                }else {
                                                    Toasty.error(context, response.msg?:"转发失败").show()
                                                }
                                            }else {
                                                Toasty.error(context, "转发失败").show()
                                            }
                                        }
                                    }
                                })
                        ).show()
                    }
                }
            }

            view.findViewById<LinearLayout>(R.id.llLike).setOnClickListener {
                if (!ClickUtils.isDoubleClick()) {
                    // The action follows the current state: a liked entry sends "cancleZan" and an
                    // unliked one sends "zan". The local state flips only after a 200 reply.
                    entity.doAction(context as BaseActivity, if (entity.zan) "cancleZan" else "zan") { isSuccess, response ->
                        if (isSuccess && response != null) {
                            if (response.status == 200) {
                                if (entity.zan) {
                                    entity.zan = false
                                    // Taking back a like at count 1 leaves 0, so the label goes
                                    // back to the text.
                                    entity.zanCount -= 1

                                    view.findViewById<ImageView>(R.id.ivLike).setImageResource(R.mipmap.details_icon_praise_n_16)
                                    if (entity.zanCount == 0) {
                                        view.findViewById<TextView>(R.id.tvLike).text = "点赞"
                                    }else {
                                        view.findViewById<TextView>(R.id.tvLike).text = entity.zanCount.toString()
                                    }
                                }else {
                                    entity.zan = true
                                    entity.zanCount += 1

                                    view.findViewById<ImageView>(R.id.ivLike).setImageResource(R.mipmap.details_icon_praise_pre_16)
                                    view.findViewById<TextView>(R.id.tvLike).text = entity.zanCount.toString()
                                }
                            }else {
                                Toasty.error(context, response.msg?:"操作失败").show()
                            }
                        }else {
                            Toasty.error(context, "操作失败").show()
                        }
                    }
                }
            }
        }
    }
    companion object {
        const val TAG = "CHATMODULEVEDIO"
    }
}
