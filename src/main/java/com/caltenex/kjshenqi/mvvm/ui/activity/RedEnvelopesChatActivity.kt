/*
 * Shows a chat list held in RedEnvelopeChatVM.chatList, seeded with one coin envelope and one
 * universal debris envelope from the helper. Tapping an unopened envelope plays a reward video;
 * only if it was watched does the view model open the envelope. A coin or debris result redraws
 * the list, reloads today's ad count and starts RedEnvelopeRewardActivity with type, amount and
 * unit extras. Reaching the daily limit, or any error from the view model, shows a message
 * instead.
 */
package com.caltenex.kjshenqi.mvvm.ui.activity

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.databinding.ActivityRedEnvelopesChatBinding
import com.caltenex.kjshenqi.mvvm.base.BaseActivity
import com.caltenex.kjshenqi.mvvm.model.vo.RedEnvelopeChatVO
import com.caltenex.kjshenqi.mvvm.ui.vm.RedEnvelopeChatVM
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * The red-envelope chat (opened on "openRedEnvelope" and from the amusement park): the chat lines,
 * the red-envelope ads watched today ("n/30"), sending a line; an unopened red envelope opens after
 * a reward video, and what it held is shown on the reward screen.
 */
class RedEnvelopesChatActivity : BaseActivity<RedEnvelopeChatVM, ActivityRedEnvelopesChatBinding>() {

    private val adapter = ChatAdapter()

    override fun layoutId(): Int = R.layout.activity_red_envelopes_chat

    override fun initVM(): RedEnvelopeChatVM = getViewModel()

    override fun initView(savedInstanceState: Bundle?) {
        mDataBinding.click = ClickProxy()
        mDataBinding.viewModel = mViewModel
        mDataBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        mDataBinding.recyclerView.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.getItem(position)
            // Types at or above otherCoinRedEnvelope count as envelopes, both here and in
            // ChatAdapter. The == false check means a null flag never starts a video.
            if (item.itemType >= RedEnvelopeChatVO.otherCoinRedEnvelope && item.isRedEnvelopeReceive == false) {
                // Only a true result from the video opens the envelope.
                loadRewardVideoAd { watched -> if (watched) mViewModel.openRedEnvelope(item) }
            }
        }
        // LiveData keeps this value, so the chatList observer receives it even if it is registered
        // later.
        mViewModel.chatList.value = arrayListOf(
            RedEnvelopeChatVO(RedEnvelopeChatVO.otherCoinRedEnvelope, "萌币红包", null, "红包助手", false),
            RedEnvelopeChatVO(RedEnvelopeChatVO.otherUniversalDebrisRedEnvelope, "万能碎片红包", null, "红包助手", false)
        )
        mViewModel.redPacketAdCount()
    }

    override fun createObserver() {
        mViewModel.chatList.observe(this) { adapter.setList(it) }
        mViewModel.coinResult.observe(this) {
            // Redraws every row so an envelope's state text can change, then reloads the ad count
            // the layout shows as n/30.
            adapter.notifyDataSetChanged()
            mViewModel.redPacketAdCount()
            openReward(RedEnvelopeChatVO.otherCoinRedEnvelope, it, "萌币")
        }
        mViewModel.debrisResult.observe(this) {
            adapter.notifyDataSetChanged()
            mViewModel.redPacketAdCount()
            // A null fragmentCount shows as 0, and a null name falls back to 碎片.
            openReward(RedEnvelopeChatVO.otherUniversalDebrisRedEnvelope, it.fragmentCount ?: 0, it.name ?: "碎片")
        }
        mViewModel.upperLimitResult.observe(this) { showErrorMessage("今天的红包已经领完了") }
        mViewModel.onErrorMsg.observe(this) { showErrorMessage(it) }
    }

    /**
     * The extra keys must match the ones RedEnvelopeRewardActivity reads: type, amount and unit.
     */
    private fun openReward(type: Int, amount: Int, unit: String) {
        startActivity(Intent(this, RedEnvelopeRewardActivity::class.java)
            .putExtra("type", type).putExtra("amount", amount).putExtra("unit", unit))
    }

    inner class ClickProxy {
        fun backClick() {
            finish()
        }

        fun openExchangeShopActivity() {
            openExchangeShop(this@RedEnvelopesChatActivity)
        }

        fun sendMessage() {
            mViewModel.sendMessage()
        }
    }

    private class ChatAdapter : BaseQuickAdapter<RedEnvelopeChatVO, BaseViewHolder>(android.R.layout.simple_list_item_1) {
        override fun convert(holder: BaseViewHolder, item: RedEnvelopeChatVO) {
            // The user's own lines are labelled 我; other lines show the sender's name, or nothing
            // if it is null.
            val who = if (item.itemType == RedEnvelopeChatVO.myText) "我" else item.name ?: ""
            // Plain text types get no suffix. An envelope shows taken or tap-to-take, and a null
            // flag shows as not taken.
            val state = when {
                item.itemType < RedEnvelopeChatVO.otherCoinRedEnvelope -> ""
                item.isRedEnvelopeReceive == true -> "（已领取）"
                else -> "（点击领取）"
            }
            holder.setText(android.R.id.text1, "$who：${item.text ?: ""}$state")
        }
    }

    companion object {
        /**
         * Kept in the companion so RedEnvelopeRewardActivity can call it without an instance of
         * this screen.
         */
        fun openExchangeShop(context: android.content.Context) {
            context.startActivity(Intent(context, ExchangeShopActivity::class.java))
        }
    }
}
