/*
 * Binds coin history records to item_coin_detail rows, showing the description, createtime and
 * coin amount. LoadMoreModule lets the host list page in more records.
 */
package com.caltenex.kjshenqi.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.entity.CoinDetailEntity

class CoinDetailAdapter(data: MutableList<CoinDetailEntity>) :
    BaseQuickAdapter<CoinDetailEntity, BaseViewHolder>(R.layout.item_coin_detail, data), LoadMoreModule {

    override fun convert(helper: BaseViewHolder, item: CoinDetailEntity) {
        // A null desc falls back to a fixed placeholder label.
        helper.setText(R.id.tv_content, item.desc ?: "未知")
            .setText(R.id.tvTime, item.createtime)
            .setText(R.id.tvCoin, item.coin.toString())
    }
}
