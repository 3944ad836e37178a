/*
 * Pops up an XPopup positioned for a tapped danmaku item. It shows the item's text, shortened if
 * long, and, when the item's obj is a DanmuEntity, the sender's avatar and like state. Tapping the
 * avatar opens UserInfoDialog for that sender. Like and report both go through
 * DanmuService.doAction. A successful like sets danmu.isGuest, which this popup then treats as
 * "already liked", raises likeCount and redraws the item in danmuView.
 */
package com.caltenex.kjshenqi.dialog

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.entity.DanmuEntity
import com.caltenex.kjshenqi.entity.UserEntity
import com.caltenex.kjshenqi.request.base.ApiResponse
import com.caltenex.kjshenqi.request.base.RetrofitUtil
import com.caltenex.kjshenqi.request.services.DanmuService
import com.caltenex.kjshenqi.utils.ClickUtils
import com.caltenex.kjshenqi.utils.GlideImageLoader2
import com.caltenex.kjshenqi.utils.MyToast
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.PositionPopupView

import master.flame.danmaku.danmaku.model.BaseDanmaku
import master.flame.danmaku.ui.widget.DanmakuView

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DanmuActionDialog(
    context: Context,
    private val danmuView: DanmakuView,
    private val danmu: BaseDanmaku
) :
    PositionPopupView(context) {
    /**
     * lateinit is used because the view is found in onCreate, and danmuAction's callback later
     * changes its image after a like.
     */
    private lateinit var ivPraise: ImageView
    override fun getImplLayoutId(): Int = R.layout.dialog_danmu_action

    override fun onCreate() {
        super.onCreate()
        val tvInfo = findViewById<TextView>(R.id.tvInfo)
        ivPraise = findViewById<ImageView>(R.id.ivPraise)
        // Text longer than 12 characters is cut, so a 15-character text shows its first 12 plus
        // "...", while a 12-character text is shown whole.
        if (danmu.text.length > 12) {
            tvInfo?.text = "${danmu.text.subSequence(0, 12)}..."
        } else {
            tvInfo?.text = danmu.text
        }
        val data = danmu.obj
        // The avatar and like icon are set only when obj is a DanmuEntity, and any other obj
        // leaves just the text.
        if (data is DanmuEntity) {
            // vipTag 1 shows the rlVip block, and any other value shows the plain danmuImgN
            // avatar, both loaded with radius 200.
            if (data.vipTag == 1) {
                findViewById<RelativeLayout>(R.id.rlVip)?.visibility = View.VISIBLE
                val icon = findViewById<ImageView>(R.id.danmuImg)
                GlideImageLoader2.loadImage(context, data.getHead(), icon, radius = 200)
                findViewById<RelativeLayout>(R.id.rlVip)?.setOnClickListener {
                    // Both avatar paths build a minimal UserEntity from the sender's uid and head
                    // URL for UserInfoDialog.
                    if (!ClickUtils.isDoubleClick()) {
                        val userEntity = UserEntity()
                        userEntity.id = data.uid
                        userEntity.uid = data.uid.toString()
                        userEntity.iconUrl = data.getHead()

                        val xPopup = XPopup.Builder(context)
                        xPopup.asCustom(UserInfoDialog(context, userEntity)).show()

                    }
                }
            } else {
                findViewById<ImageView>(R.id.danmuImgN)?.visibility = View.VISIBLE
                val icon = findViewById<ImageView>(R.id.danmuImgN)
                GlideImageLoader2.loadImage(context, data.getHead(), icon, radius = 200)
                findViewById<ImageView>(R.id.danmuImgN)?.setOnClickListener {
                    if (!ClickUtils.isDoubleClick()) {
                        val userEntity = UserEntity()
                        userEntity.id = data.uid
                        userEntity.uid = data.uid.toString()
                        userEntity.iconUrl = data.getHead()

                        val xPopup = XPopup.Builder(context)
                        xPopup.asCustom(UserInfoDialog(context, userEntity)).show()
                    }
                }
            }
            // The filled icon marks a danmaku the user already likes.
            if (data.like) {
                ivPraise?.setImageResource(R.drawable.details_icon_z161)
            } else {
                ivPraise?.setImageResource(R.drawable.details_icon_z16)
            }
        }

        findViewById<LinearLayout>(R.id.llPraise)?.setOnClickListener {
            if (!ClickUtils.isDoubleClick()) {
                // isGuest being true blocks a second like request and only shows the "already
                // liked" toast.
                if (danmu.isGuest) {
                    MyToast.showToast("已点赞")
                    dismiss()
                } else {
                    danmuAction("0")
                }
            }
        }
        findViewById<LinearLayout>(R.id.llReport)?.setOnClickListener {
            if (!ClickUtils.isDoubleClick()) {
                danmuAction("1")
            }
        }
    }


    /**
     * type "0" means like and "1" means report, and userHash must parse as a Long because toLong
     * throws on any other text.
     */
    private fun danmuAction(type: String) {
        val service =
            RetrofitUtil.defaultRetrofit.create(DanmuService::class.java)
        service.doAction(
            danmu.userHash.toLong(),
            type
        ).enqueue(object : Callback<ApiResponse<Any>> {
            override fun onFailure(call: Call<ApiResponse<Any>>, t: Throwable) {
                MyToast.showToast("操作失败")
                dismiss()
            }

            override fun onResponse(
                call: Call<ApiResponse<Any>>,
                response: Response<ApiResponse<Any>>
            ) {
                // When the body is null nothing happens and the popup stays open.
                response.body()?.run {
                    if (status == 200) {
                        if (type == "0") {
                            danmu.isGuest = true
                            (danmu.obj as? DanmuEntity)?.let {
                                it.likeCount++
                                danmu.obj = it
                            }
                            // The item is redrawn so the new like count shows on screen.
                            danmuView.invalidateDanmaku(danmu, true)
                            ivPraise?.setImageResource(R.drawable.details_icon_z161)
                            MyToast.showToast("点赞成功")
                        } else {
                            MyToast.showToast("举报成功")
                        }
                    } else {
                        // On a non-200 status the server's msg is shown and the popup still
                        // closes.
                        MyToast.showToast(msg)
                    }
                    dismiss()
                }

            }
        })
    }
}
