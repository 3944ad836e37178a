/*
 * Activity shown as a dialog that lets the user swap one of their displayed pets. The pets arrive
 * in the intent and are shown in a three-column grid. Tapping a slot opens LocalPetActivity for a
 * result. The result sets petPosition and getAid and updates that slot's preview. The confirm
 * button sends both values to SocialService.getReplaceNatalAnimal; on status 200 the screen closes
 * and a ReplacePetEvevt is posted on EventBus.
 */
package com.caltenex.kjshenqi.dialog

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.ImageView

import androidx.recyclerview.widget.GridLayoutManager

import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.activity.LocalPetActivity
import com.caltenex.kjshenqi.base.BaseActivity
import com.caltenex.kjshenqi.entity.NatalAnimalEntity
import com.caltenex.kjshenqi.entity.UserEntity
import com.caltenex.kjshenqi.entity.event.ReplacePetEvevt
import com.caltenex.kjshenqi.network.base.ApiResponse
import com.caltenex.kjshenqi.network.base.RetrofitUtil
import com.caltenex.kjshenqi.network.services.SocialService
import com.caltenex.kjshenqi.utils.ConfigUtil
import com.caltenex.kjshenqi.utils.GlideImageLoader2
import com.caltenex.kjshenqi.utils.MyToast

import kotlinx.android.synthetic.main.dialog_replace_pet.*

import org.greenrobot.eventbus.EventBus

import retrofit2.Call
import retrofit2.Response

class ReplacePetDialog : BaseActivity() {
    /**
     * Stays null until onCreate builds it from the intent data; the later calls are null-safe.
     */
    private var replacePetAdapter: ReplacePetAdapter? = null
    /**
     * Slot index returned by the picker; it is 0 until a result arrives.
     */
    var petPosition = 0
    /**
     * Id of the chosen pet; it stays empty until a result arrives, and getReplace refuses to send
     * while it is empty.
     */
    var getAid = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_replace_pet)
        val bundle = intent.extras
        // "petDataList" is required, since the !! below throws when the extra is missing.
        val petData: List<NatalAnimalEntity>? = bundle?.getParcelableArrayList("petDataList")
        Log.d("zzzz","===petlistt==="+petData)
        replacePetAdapter = ReplacePetAdapter(petData!!)
        petRv.layoutManager= GridLayoutManager(this,3)
        petRv.adapter = replacePetAdapter
        initView()
    }

    class ReplacePetAdapter(data: List<NatalAnimalEntity>)
        : BaseQuickAdapter<NatalAnimalEntity, BaseViewHolder>(R.layout.item_replace_adapter, data) {
        override fun convert(helper: BaseViewHolder, item: NatalAnimalEntity) {
            val imageView = helper.getView<ImageView>(R.id.iv_replace)
            // Shows the remote preview when one is set and otherwise the bundled imageInt
            // resource; onActivityResult fills preview for replaced slots.
            if (item.preview.isNullOrEmpty()) {
                GlideImageLoader2.loadImage(context, item.imageInt, imageView)
            } else {
                GlideImageLoader2.loadImage(context, item.preview, imageView)
            }


        }
    }

    fun initView() {
        // User info is read once when the listeners are set up, so a later VIP change is not seen
        // until the activity is recreated.
        val userEntity: UserEntity? = ConfigUtil.getUserInfo()
        tv_sure.setOnClickListener {
            getReplace()
        }
        // Both outer areas close the screen without sending anything.
        ll_margin.setOnClickListener {
            finish()
        }
        fl_layout.setOnClickListener {
            finish()
        }
        // VIP users may pick any slot, while other users may pick only position 0. Request code 1
        // must match the check in onActivityResult.
        replacePetAdapter?.setOnItemClickListener { adapter, view, position ->
         if(userEntity?.vip==1){
          val intent = Intent(this, LocalPetActivity::class.java)
          intent.putExtra("locationPosition", position)
          startActivityForResult(intent, 1)
      }else{
            // non-vip users may only replace the first slot
            if (position==0){
                val intent = Intent(this, LocalPetActivity::class.java)
                intent.putExtra("locationPosition", position)
                startActivityForResult(intent, 1)
            }else{
                ToastUtils.showShort("请开通vip!")
            }

      }

        }
    }

    private fun getReplace() {
        if (petPosition == 0) {
            MyToast.showToast("请选择替换位置")
        }
        // Only a missing pet stops the request.
        if (getAid.isEmpty()) {
            MyToast.showToast("请选择替换宠物")
            return
        }

        // Both values are sent as strings; e.g. position 2 and aid "15" become location "2" and
        // aid "15".
        val map: Map<String, String> = mapOf(
            "location" to "$petPosition",
            "aid" to "$getAid"
        )
        Log.d("zzz","=====map===="+map)
        RetrofitUtil.getDefaultRetrofit().create(SocialService::class.java)
            .getReplaceNatalAnimal(map).enqueue(object : retrofit2.Callback<ApiResponse<Any>> {
                override fun onResponse(
                    call: Call<ApiResponse<Any>>,
                    response: Response<ApiResponse<Any>>
                ) {
                    // Success needs a non-null body with status 200; a null body (as on HTTP error
                    // responses) or any other status shows the failure toast.
                    if (response.body() != null && response.body()?.status == 200) {
                        Log.d("zzz", "====data==" + response.body()?.data)
                        MyToast.showToast("替换成功")
                        finish()
                        // Posting the event lets subscribers refresh their pet data after the
                        // swap.
                        EventBus.getDefault().post(ReplacePetEvevt())
                    } else {
                        MyToast.showToast("替换失败")
                    }

                }

                override fun onFailure(call: Call<ApiResponse<Any>>, t: Throwable) {
                    MyToast.showToast("替换失败")
                }

            })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK results for request code 1 are applied; a cancelled picker leaves the
        // earlier selection in place.
        if (resultCode == RESULT_OK && requestCode == 1) {
            val aid = data!!.getStringExtra("aid")
            getAid = aid!!
            // Falls back to slot 0 when the extra is absent.
            petPosition = data.getIntExtra("petPosition",0)
            val iconImg = data.getStringExtra("iconimage")
            // Updates the chosen slot in place with the returned icon and the parsed aid; toInt
            // throws if the aid is not numeric. notifyDataSetChanged then redraws the grid.
            replacePetAdapter?.data?.let {
                it[petPosition].preview = iconImg!!
                it[petPosition].id = getAid.toInt()
                replacePetAdapter?.notifyDataSetChanged()
            }



        }

    }

}
