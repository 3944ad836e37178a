/*
 * Binds VIP purchase options into list rows and keeps one highlighted row, tracked by oldPosition.
 * The highlighted row gets an orange background and orange text, and every other row is drawn
 * gray. Tapping a different row stores its position, passes that row's price to
 * petBuyDialog.selectVip, and redraws every row so the highlight moves. setList resets the
 * selection to the first row, and cancelSelect clears it.
 */
package com.caltenex.kjshenqi.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.ResourceUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.dialog.PetBuyDialog
import com.caltenex.kjshenqi.entity.pageDataEntity.VipConfigEntity
import com.caltenex.kjshenqi.utils.ClickUtils

/**
 * vip商品
 */
class VipBuyAdapter(
    private val petBuyDialog: PetBuyDialog,
    data: MutableList<VipConfigEntity>
) :
    BaseQuickAdapter<VipConfigEntity, BaseViewHolder>(R.layout.item_vip_buy, data) {
    /**
     * Layout position of the highlighted row. It is 0 at start and after setList. cancelSelect
     * sets it to -1, which matches no position, so every row is drawn gray.
     */
    var oldPosition = 0

    override fun convert(helper: BaseViewHolder, item: VipConfigEntity) {
        val llContent: LinearLayout = helper.getView(R.id.llContent)
        val tvType: TextView = helper.getView(R.id.tvType)
        val tvPrice: TextView = helper.getView(R.id.tvPrice)
        val tvRemark: TextView = helper.getView(R.id.tvRemark)
        val tvTag: TextView = helper.getView(R.id.tvTag)
        val tvSign: TextView = helper.getView(R.id.tvSign)
        val tvRedeem: TextView = helper.getView(R.id.tvRedeem)
        val ivPayBtnHot: ImageView = helper.getView(R.id.iv_pay_btn_hot)
        val tvSoon: TextView = helper.getView(R.id.tv_soon)
        tvType.text = item.title
        tvPrice.text = item.price.toString()
        tvRemark.text = item.bottomText
        // The tag view is shown only when there is tag text, and is hidden otherwise.
        if (item.tag.isNullOrEmpty()) {
            tvTag.visibility = View.GONE
        } else {
            tvTag.visibility = View.VISIBLE
            tvTag.text = item.tag
        }
        // An exact, case-sensitive match on "永久" decides how these views are shown.
        if (item.title.equals("永久", ignoreCase = false)) {
            tvRemark.visibility = View.GONE
            tvRedeem.visibility = View.VISIBLE
            ivPayBtnHot.visibility = View.VISIBLE
            tvSoon.text = "请尽快兑换"
            tvSoon.visibility = View.VISIBLE
        } else {
            tvRemark.visibility = View.VISIBLE
            tvRedeem.visibility = View.GONE
            ivPayBtnHot.visibility = View.GONE
            tvSoon.visibility = View.GONE
        }
        // Both branches set the background and all three text colors, so a recycled holder never
        // keeps the styling of the row it showed before.
        if (oldPosition == helper.layoutPosition) {
            llContent.background =
                ResourceUtils.getDrawable(R.drawable.shape_rect_6_empty_orange)
            tvType.setTextColor(ColorUtils.getColor(R.color.vip_orange))
            tvPrice.setTextColor(ColorUtils.getColor(R.color.vip_orange))
            tvSign.setTextColor(ColorUtils.getColor(R.color.vip_orange))
        } else {
            llContent.background =
                ResourceUtils.getDrawable(R.drawable.shape_rect_6_empty_gray)
            tvType.setTextColor(ColorUtils.getColor(R.color.textitemcolor))
            tvPrice.setTextColor(ColorUtils.getColor(R.color.textitemcolor))
            tvSign.setTextColor(ColorUtils.getColor(R.color.textitemcolor))
        }
        llContent.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // ClickUtils.isDoubleClick drops taps that come in too fast.
                if (ClickUtils.isDoubleClick()) {
                    return
                }
                // Tapping the row that is already selected does nothing, so selectVip is not
                // called again and nothing is redrawn.
                if (oldPosition == helper.layoutPosition) {
                    return
                }
                // The position is stored before notifyDataSetChanged, so the rebind highlights the
                // new row and turns the old one gray.
                oldPosition = helper.layoutPosition
                petBuyDialog.selectVip(item.price)
                notifyDataSetChanged()
            }
        })
        // Only row 0 reports its price while being bound. The default selection after setList
        // never passes through the click listener. This call runs each time row 0 is rebound while
        // it is selected, for example after each notifyDataSetChanged.
        if (oldPosition == helper.layoutPosition) {
            if (oldPosition == 0) {
                petBuyDialog.selectVip(item.price)
            }
        }
    }

    override fun setList(list: Collection<VipConfigEntity>?) {
        super.setList(list)
        // A new list starts with row 0 selected, even after cancelSelect left the value at -1. Row
        // 0 then reports its price from convert.
        oldPosition = 0
    }

    /**
     * 取消Select
     */
    fun cancelSelect() {
        // Because -1 never equals a layout position, the row-0 report in convert does not fire.
        // The dialog is not told about the cancel.
        oldPosition = -1
        notifyDataSetChanged()
    }
}
