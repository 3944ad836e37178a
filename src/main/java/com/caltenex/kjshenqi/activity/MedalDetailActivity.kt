package com.caltenex.kjshenqi.activity

import android.os.Bundle
import android.widget.TextView
import com.blankj.utilcode.util.LogUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.base.BaseActivity
import com.caltenex.kjshenqi.entity.MedalEntity
import com.caltenex.kjshenqi.utils.GlideImageLoader2
import com.google.gson.Gson
import kotlinx.android.synthetic.main.activity_medal_detail.*

class MedalDetailActivity : BaseActivity() {
    companion object{
        const val TAG = "MedalDetatil"
    }
    private var position=0
    private var adapter: MedalDetailAdapter? = null
    private val medalList = ArrayList<MedalEntity>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_medal_detail)
        // Without the extra the pager opens on the first page.
        position=intent.getIntExtra("position",0)
        // If the JSON extra is missing, medalList stays empty and the pager shows no pages.
        intent.getStringExtra("entity")?.let {
            // The JSON is an array written from the centre screen's adapter data, so it parses
            // straight into Array<MedalEntity>.
            val list= Gson().fromJson(it, Array<MedalEntity>::class.java)
            medalList.addAll(list)
        }
        LogUtils.i(TAG, medalList)
        initView()
    }
    private fun initView(){
        adapter = MedalDetailAdapter(medalList)
        vpContent.adapter=adapter
        // This must run after the adapter is set, or the pager has no items to move to.
        vpContent.currentItem=position
    }
    // Each medal is one page of vpContent, inflated from fragment_medal_detail.
    private class MedalDetailAdapter(data: MutableList<MedalEntity>) :BaseQuickAdapter<MedalEntity,BaseViewHolder>(R.layout.fragment_medal_detail,data){
        override fun convert(helper: BaseViewHolder, item: MedalEntity) {
            helper.setText(R.id.tvTitle,item.title)
                .setText(R.id.tvMsg,item.conditions)
            GlideImageLoader2.loadImage(context,item.bigImg,helper.getView(R.id.ivImg))
            val   tvStatus = helper.getView<TextView>(R.id.tvStatus)
            // Unlocked medals show at full opacity. Locked ones are dimmed to 0.4 but still show
            // the award text.
            if(item.status){
                tvStatus.text="已解锁${item.award}"
                tvStatus.alpha=1.0f
            }else{
                tvStatus.text="未解锁${item.award}"
                tvStatus.alpha=0.4f
            }
        }
    }
}
