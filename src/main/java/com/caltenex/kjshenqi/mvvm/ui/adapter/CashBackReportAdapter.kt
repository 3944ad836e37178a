package com.caltenex.kjshenqi.mvvm.ui.adapter

import com.caltenex.kjshenqi.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * The users who got their VIP money back (nicknames), in the cash-back page's scrolling list.
 */
class CashBackReportAdapter(data: ArrayList<String>) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_cash_back_report, data) {

    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.textNickName, "$item 已成功全额返现")
    }
}
