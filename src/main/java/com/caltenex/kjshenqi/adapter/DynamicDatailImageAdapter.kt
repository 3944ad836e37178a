/*
 * Inflates item_dyanmic_detail_common for each DynamicDetailCommonEntity; convert reads nothing
 * from the item, so every row shows the layout as inflated.
 */
package com.caltenex.kjshenqi.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.entity.DynamicDetailCommonEntity

class DynamicDatailImageAdapter (data: MutableList<DynamicDetailCommonEntity>):BaseQuickAdapter<DynamicDetailCommonEntity, BaseViewHolder>(R.layout.item_dyanmic_detail_common, data){

    override fun convert(holder: BaseViewHolder, item: DynamicDetailCommonEntity) {

    }

}
