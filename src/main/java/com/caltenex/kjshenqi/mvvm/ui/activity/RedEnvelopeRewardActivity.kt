/*
 * Builds the reward screen once in onCreate from three intent extras and the stored user. It shows
 * the user's name and avatar, the amount with its unit, and a one-row list saying who took what.
 * RedEnvelopesChatActivity.openReward sends these extras, and ClickProxy either closes the screen
 * or opens the exchange shop.
 */
package com.caltenex.kjshenqi.mvvm.ui.activity

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.base.BaseActivity
import com.caltenex.kjshenqi.databinding.ActivityRedEnvelopeRewardBinding
import com.caltenex.kjshenqi.mvvm.model.vo.RedEnvelopeRewardVO
import com.caltenex.kjshenqi.utils.ConfigUtil
import com.caltenex.kjshenqi.utils.GlideImageLoader2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * What a red envelope held (extras "type", "amount", "unit"), opened from the red-envelope chat:
 * the user, the amount, and the reward as a line of the list.
 */
class RedEnvelopeRewardActivity : BaseActivity() {

    lateinit var mDataBinding: ActivityRedEnvelopeRewardBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_red_envelope_reward)
        mDataBinding.click = ClickProxy()
        val user = ConfigUtil.getUserInfo()
        // Missing extras fall back to amount 0 and an empty unit, so the screen still fills.
        val amount = intent.getIntExtra("amount", 0)
        val unit = intent.getStringExtra("unit") ?: ""
        mDataBinding.textUserName.text = user.name
        GlideImageLoader2.loadImage2(this, user.iconUrl, mDataBinding.imageUserHead, false, 0, true)
        mDataBinding.textAmount2.text = amount.toString()
        mDataBinding.textAmount1.text = unit
        mDataBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        // The single row reuses the user's icon and name taken from ConfigUtil; its fourth
        // argument is left null.
        mDataBinding.recyclerView.adapter = object : BaseQuickAdapter<RedEnvelopeRewardVO, BaseViewHolder>(
            android.R.layout.simple_list_item_1,
            mutableListOf(RedEnvelopeRewardVO(intent.getIntExtra("type", 0), user.iconUrl, user.name, null, amount))
        ) {
            override fun convert(holder: BaseViewHolder, item: RedEnvelopeRewardVO) {
                // For user name A, amount 5 and unit 萌币 this reads "A 领取了 5萌币"; a null name shows
                // nothing and a null amount shows 0.
                holder.setText(android.R.id.text1, "${item.userName ?: ""} 领取了 ${item.amount ?: 0}$unit")
            }
        }
    }

    inner class ClickProxy {
        fun backClick() {
            finish()
        }

        fun openExchangeShopActivity() {
            // Goes through the chat screen's companion helper, so both screens start the shop the
            // same way.
            RedEnvelopesChatActivity.openExchangeShop(this@RedEnvelopeRewardActivity)
        }
    }
}
