/*
 * Shows one fragment item and lets the user turn its fragments into a pet or a skin through a
 * server call. onCreate fills the views first and then wires the clicks. The type value chooses
 * between universal-fragment mode, which shows the universal-fragment cost, and special-fragment
 * mode, which shows owned against required fragments. The synthesis button runs makePet. On
 * success it posts a refresh event, closes this popup and opens SynthesisPetDialog with the
 * returned item. The exchange and more-fragment links also close this popup before opening
 * another.
 */
package com.caltenex.kjshenqi.dialog

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import com.blankj.utilcode.util.LogUtils
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.activity.GetMoreFragmentDialog
import com.caltenex.kjshenqi.entity.QueryFrageMentItemEntity
import com.caltenex.kjshenqi.entity.SepcialFragement2GoodsEntity
import com.caltenex.kjshenqi.entity.event.ExChangeShopeEvent
import com.caltenex.kjshenqi.entity.event.MyBagEvent
import com.caltenex.kjshenqi.request.base.ApiResponse
import com.caltenex.kjshenqi.request.base.RetrofitUtil
import com.caltenex.kjshenqi.request.services.UserService
import com.caltenex.kjshenqi.utils.GlideImageLoader2
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import com.umeng.analytics.MobclickAgent

import es.dmoral.toasty.Toasty

import org.greenrobot.eventbus.EventBus

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * type is compared with "universalFragment" in three places, and any other value, including null,
 * takes the special-fragment path. isSkin only changes the button label.
 */
class SynthesisDialog(
    context: Context,
    private val entity: QueryFrageMentItemEntity,
    private val type: String?,
    private val isSkin: Boolean = false
) : CenterPopupView(context) {

    override fun onCreate() {
        super.onCreate()
        initView()
        initOnclick()
    }

    private fun initView() {
        findViewById<TextView>(R.id.tv_pet_name).text = entity.name
        GlideImageLoader2.loadImage(context, entity.img, findViewById(R.id.img_pet_pic))
        // TextUtils.equals accepts null, so a null type falls to the else branch instead of
        // throwing.
        if (TextUtils.equals(type, "universalFragment")) {
            findViewById<TextView>(R.id.tv_need_num).text = "所需万能碎片：${entity.universalFragment}"
            // The exchange icon and link become INVISIBLE, so they keep their space, while the
            // more-fragment link is GONE and gives its space up.
            findViewById<ImageView>(R.id.img_exchange_icon).visibility = View.INVISIBLE
            findViewById<TextView>(R.id.tv_exchange).visibility = View.INVISIBLE
            findViewById<TextView>(R.id.tv_more_fragment).visibility = View.GONE
            if (isSkin) {
                findViewById<Button>(R.id.btn_synthesis).text = "兑换皮肤"
            } else {
                findViewById<Button>(R.id.btn_synthesis).text = "兑换宠物"
            }
        } else {
            // For example, ownerCount 3 and specialFragment 10 give "碎片数量：3/10".
            findViewById<TextView>(R.id.tv_need_num).text =
                "碎片数量：" + entity.ownerCount + "/" + entity.specialFragment
            if (isSkin) {
                findViewById<Button>(R.id.btn_synthesis).text = "合成皮肤"
            } else {
                findViewById<Button>(R.id.btn_synthesis).text = "合成宠物"
            }
        }
    }

    private fun initOnclick() {
        // makePet only enqueues the request, so the analytics events below fire on every tap,
        // before and regardless of the server result.
        findViewById<Button>(R.id.btn_synthesis).setOnClickListener {
            makePet()
            MobclickAgent.onEvent(context, "fragment-mix")
            // The extra convert event is logged only in universal-fragment mode.
            if ("universalFragment" == type) {
                MobclickAgent.onEvent(context, "fragment-shop-convert")
            }
        }
        findViewById<TextView>(R.id.tv_exchange).setOnClickListener {
            // This popup is dismissed before the exchange popup for the same entity is shown, so
            // the two never stack.
            dismiss();
            XPopup.Builder(context)
                .asCustom(
                    ExchangeAllFragmentDialog(
                        getContext(),
                        entity
                    )
                ).show()
        }
        findViewById<ImageView>(R.id.img_dismiss).setOnClickListener { dismiss() }


        findViewById<TextView>(R.id.tv_more_fragment).setOnClickListener {
            // Like the exchange link, this closes itself first and then opens the more-fragments
            // popup.
            dismiss();
            MobclickAgent.onEvent(context, "more-fragment")
            XPopup.Builder(context)
                .asCustom(GetMoreFragmentDialog(getContext(), "获取更多碎片"))
                .show()
        }
    }

    /**
     * 合成宠物
     * */
    fun makePet() {
        // Sends entity.id and type.toString(). Kotlin turns a null type into the text "null" here.
        RetrofitUtil.getDefaultRetrofit()
            .create(UserService::class.java)
            .sepcialFragement2Goods(entity.id, type.toString())
            .enqueue(object : Callback<ApiResponse<SepcialFragement2GoodsEntity>> {
                override fun onFailure(
                    call: Call<ApiResponse<SepcialFragement2GoodsEntity>>,
                    t: Throwable
                ) {
                    // On a transport failure the error is logged and a toast is shown, and this
                    // popup stays open so the user can try again.
                    LogUtils.e(t)
                    Toasty.error(
                        context,
                        "获取数据失败"
                    ).show()
                }

                override fun onResponse(
                    call: Call<ApiResponse<SepcialFragement2GoodsEntity>>,
                    response: Response<ApiResponse<SepcialFragement2GoodsEntity>>
                ) {
                    // Success is judged only by a non-null data field. A missing body, for example
                    // on an HTTP error, or null data both lead to the warning branch.
                    val body = response.body()?.data

                    if (body != null) {
                        // The refresh event sent depends on which list the fragments came from:
                        // the universal shop total or the user's bag.
                        if (TextUtils.equals(type, "universalFragment")) {
                            //刷新万能列表总额数据
                            EventBus.getDefault().post(ExChangeShopeEvent(0, ""))
                        } else {
                            //刷新我的背包页面数据
                            EventBus.getDefault().post(MyBagEvent(0, ""))
                        }
                        // Dismissing before showing the result popup keeps only the success dialog
                        // on screen.
                        dismiss()
                        XPopup.Builder(context)
                            .asCustom(SynthesisPetDialog(context, body))
                            .show()
                    } else {
                        // The server's msg is shown if present, otherwise the fixed failure text.
                        Toasty.warning(
                            context,
                            response.body()?.msg ?: "合成失败"
                        ).show()
                    }
                }

            })
    }


    override fun getImplLayoutId(): Int {
        return R.layout.dialog_synthesis
    }
}
