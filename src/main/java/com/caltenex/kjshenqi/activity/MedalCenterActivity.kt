package com.caltenex.kjshenqi.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.LogUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.base.BaseActivity
import com.caltenex.kjshenqi.entity.MedalEntity
import com.caltenex.kjshenqi.request.base.ApiResponse
import com.caltenex.kjshenqi.request.base.RetrofitUtil
import com.caltenex.kjshenqi.request.services.MedalService
import com.caltenex.kjshenqi.utils.GlideImageLoader2
import com.caltenex.kjshenqi.utils.MyToast
import com.google.gson.Gson
import kotlinx.android.synthetic.main.activity_medal_center.*
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MedalCenterActivity : BaseActivity() {
    companion object{
        const val TAG = "MedalCenter"
    }
    private val medalList= ArrayList<MedalEntity>()
    private var adapter: MedalCenterAdapter? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_medal_center)
        // getData() runs before initView() creates the adapter. The callback is queued, so it
        // fires only after onCreate returns, when the adapter exists.
        getData()
        initView()
    }
    private fun initView(){
        // The adapter and the response callback share the same medalList instance.
        adapter= MedalCenterAdapter(medalList)
        //3列网格布局
        rvContent.layoutManager = GridLayoutManager(this, 3)

        rvContent.adapter=adapter
        adapter?.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                // The detail screen gets the whole list as JSON plus the tapped index, so it can
                // page through every medal starting at that one.
                startActivity(Intent(this@MedalCenterActivity,
                    MedalDetailActivity::class.java)
                    .putExtra("position",position)
                    .putExtra("entity",Gson().toJson(this@MedalCenterActivity.adapter!!.data)))
            }
        })
    }
    private fun getData(){
        RetrofitUtil.defaultRetrofit.create(MedalService::class.java).getInfo()
            .enqueue(object : Callback<ApiResponse<List<MedalEntity>>> {
                // On a network failure the failure is only logged. No toast is shown and the grid
                // stays empty.
                override fun onFailure(call: Call<ApiResponse<List<MedalEntity>>>?, t: Throwable?) {
                    LogUtils.i(TAG, call, t?.message)
                }
                override fun onResponse(
                    call: Call<ApiResponse<List<MedalEntity>>>,
                    response: Response<ApiResponse<List<MedalEntity>>>
                ) {
                    LogUtils.i(TAG, response.body())
                    // A null body or a body without data shows the toast.
                    if (response.body()?.data != null) {
                        medalList.addAll(response.body()!!.data!!)
                        adapter?.setList(medalList)
                    } else {
                        MyToast.showToast("获取勋章信息失败，请稍后重试或联系客服")
                    }
                }

            })
    }
    /**
     * This is a nested class, not inner, so it holds no reference to the activity.
     */
    class MedalCenterAdapter(data: MutableList<MedalEntity>):BaseQuickAdapter<MedalEntity,BaseViewHolder>(R.layout.item_medal_center,data){
        override fun convert(helper: BaseViewHolder, item: MedalEntity) {
            helper.setText(R.id.tvTitle,item.title)
            GlideImageLoader2.loadImage(context,item.img,helper.getView(R.id.ivImg))
        }
    }
}
