/*
 * Binds each CoinPetVO to the coin-pet item layout, showing the name, the price in coins and the
 * picture.
 */
package com.caltenex.kjshenqi.mvvm.ui.adapter

import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.mvvm.model.vo.CoinPetVO
import com.caltenex.kjshenqi.utils.GlideImageLoader2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * The pets bought with coins in the exchange shop: picture, name and price.
 */
class DebrisShopCoinPetAdapter(data: ArrayList<CoinPetVO>) :
    BaseQuickAdapter<CoinPetVO, BaseViewHolder>(R.layout.item_debris_shop_coin_pet, data) {

    override fun convert(holder: BaseViewHolder, item: CoinPetVO) {
        holder.setText(R.id.textName, item.name)
        // A null price shows as 0萌币; the picture is loaded through GlideImageLoader2 with the
        // adapter's context.
        holder.setText(R.id.textCoin, "${item.coin ?: 0}萌币")
        GlideImageLoader2.loadImage(context, item.imgurl, holder.getView(R.id.imagePet))
    }
}
