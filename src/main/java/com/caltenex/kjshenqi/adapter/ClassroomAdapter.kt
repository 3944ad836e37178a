/*
 * Shows CourseEntity items in one of two modes chosen at construction by myPage. When true, it
 * uses item_classroom_item1 and loads each course icon with GlideImageLoader2. When false, it uses
 * item_classroom_item2 as text tabs and highlights the tab whose position equals currentItem.
 */
package com.caltenex.kjshenqi.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.entity.CourseEntity
import com.caltenex.kjshenqi.utils.GlideImageLoader2

class ClassroomAdapter(data: MutableList<CourseEntity>?, private var myPage: Boolean = true) :
     BaseQuickAdapter<CourseEntity, BaseViewHolder>(if (myPage) R.layout.item_classroom_item1 else R.layout.item_classroom_item2, data) {


    /**
     * This is the tab position to highlight. It is read only inside convert, so a change appears
     * only after the affected rows are bound again.
     */
    var currentItem = 0

    override fun convert(helper: BaseViewHolder, item: CourseEntity) {
        var text = helper.getView<TextView>(R.id.text)
        text.text = item.name
        if (myPage) {
            GlideImageLoader2.loadImage(context, item.icon, helper.getView(R.id.image), false, 8)
        } else {
            // For example, with currentItem 2 the third row gets the clas_btn_r background and
            // every other row gets clas_btn_b.
            if (currentItem == helper.adapterPosition) {
                text.setBackgroundResource(R.mipmap.clas_btn_r)
            } else {
                text.setBackgroundResource(R.mipmap.clas_btn_b)
            }
        }
    }

}
