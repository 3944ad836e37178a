/*
 * Shows a pet's ranking card on the pet detail screen. On each bind, it requests ranking users for
 * the bound pet and reveals up to three avatar slots. It also listens on the event bus for the
 * pet's weekly rank number. Clicking the card closes the detail activity and posts a "switchRank"
 * event. The activity and pet from the bound item are kept in fields so the asynchronous callback
 * and the observer can use them after onBind returns.
 */
package com.caltenex.kjshenqi.view.detail.holder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.activity.PetMaxDetailActivity
import com.caltenex.kjshenqi.adapter.SimpleHolder
import com.caltenex.kjshenqi.entity.PetEntity
import com.caltenex.kjshenqi.entity.PetRankingList
import com.caltenex.kjshenqi.entity.UserEntity
import com.caltenex.kjshenqi.entity.pageDataEntity.DataPageEntity
import com.obnevex.jetpackmvvm.binding.visibility
import com.caltenex.kjshenqi.request.base.ApiResponse
import com.caltenex.kjshenqi.request.base.RetrofitUtil
import com.caltenex.kjshenqi.request.services.PetModuleService
import com.caltenex.kjshenqi.utils.GlideImageLoader2
import androidx.lifecycle.Observer
import com.jeremyliao.liveeventbus.LiveEventBus
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DetailPetRankingListHolder(v: View) : SimpleHolder<PetRankingList>(v) {
    /**
     * Taken from the bound item; it is the Glide context in the network callback and the lifecycle
     * owner for the bus observer.
     */
    private lateinit var context: PetMaxDetailActivity
    private lateinit var petEntity: PetEntity
    private var rankObserver: Observer<String>? = null
    override fun onBind(data: PetRankingList) {
        super.onBind(data)
        context = data.context
        petEntity = data.pet
        // Must run after context and petEntity are assigned, because the request reads the pet id
        // and the callback reads context.
        getData()
        val rankBus = LiveEventBus.get("petRankNo", String::class.java)
        // A recycled holder is bound again, so the observer from the previous bind is detached
        // first; without this, every bind would add one more observer writing to the same text
        // view.
        rankObserver?.let { rankBus.removeObserver(it) }
        val observer = Observer<String> {
            findView<TextView>(R.id.textPetRankNo)?.text = "本周排行榜 No.$it"
        }
        rankObserver = observer
        // Tied to the activity's lifecycle, so the bus drops the observer once the activity is
        // destroyed; a posted "5" shows as No.5.
        rankBus.observe(context, observer)
        // Finishes the detail activity first, then posts a "switchRank" event with a null payload.
        findView<ConstraintLayout>(R.id.root)?.setOnClickListener {
            context.finish()
            LiveEventBus.get<Any>("switchRank").post(null)
        }
    }

    /**
     * Calls helpRank with 1, 3, the pet id as a string and true, and handles the reply
     * asynchronously in the Retrofit callback.
     */
    private fun getData() {
        RetrofitUtil.defaultRetrofit.create(PetModuleService::class.java)
            .helpRank(1, 3, "${petEntity.id}", true)
            .enqueue(object : Callback<ApiResponse<DataPageEntity<UserEntity>>> {
                override fun onResponse(
                    call: Call<ApiResponse<DataPageEntity<UserEntity>>>,
                    response: Response<ApiResponse<DataPageEntity<UserEntity>>>
                ) {
                    // A null body, data or inner list leaves every slot untouched.
                    response.body()?.data?.data?.let {
                        for (i in it.indices) {
                            // Only indices 0 to 2 map to a slot; a list of two users reveals slots
                            // 1 and 2 and leaves the third as the layout set it, and entries past
                            // the third are ignored.
                            when (i) {
                                0 -> {
                                    findView<ConstraintLayout>(R.id.constraintNo1)?.visibility(true)
                                    GlideImageLoader2.loadImage(
                                        context,
                                        it[i].getUserIconUrl(),
                                        findView<ImageView>(R.id.userHead1),
                                        false,
                                        200
                                    )
                                }
                                1 -> {
                                    findView<ConstraintLayout>(R.id.constraintNo2)?.visibility(true)
                                    GlideImageLoader2.loadImage(
                                        context,
                                        it[i].getUserIconUrl(),
                                        findView<ImageView>(R.id.userHead2),
                                        false,
                                        200
                                    )
                                }
                                2 -> {
                                    findView<ConstraintLayout>(R.id.constraintNo3)?.visibility(true)
                                    GlideImageLoader2.loadImage(
                                        context,
                                        it[i].getUserIconUrl(),
                                        findView<ImageView>(R.id.userHead3),
                                        false,
                                        200
                                    )
                                }
                            }
                        }
                    }
                }

                // Request failures are ignored, so the slots stay in their layout state.
                override fun onFailure(
                    call: Call<ApiResponse<DataPageEntity<UserEntity>>>,
                    t: Throwable
                ) {
                }
            })
    }
}
