/*
 * Renders each reply as a single line of the form name回复targetName:content in one TextView. Both
 * names get a purple colour span and a NoUnderlineSpan. The view's movement method is set so
 * touches reach spans in the text.
 */
package com.caltenex.kjshenqi.adapter

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.dialog.NoUnderlineSpan
import com.caltenex.kjshenqi.entity.ReplaysList

class DynamicDetailReplyAdapter(data:MutableList<ReplaysList>): BaseQuickAdapter<ReplaysList, BaseViewHolder>(R.layout.item_dyanmic_detail_reply, data) {

    override fun convert(holder: BaseViewHolder, item: ReplaysList) {
        val tv = holder.getView<TextView>(R.id.replyContent)
        val name = item.name
        val name2 = item.targetName
        val content = item.content
        // A null name or target is interpolated as the text null, e.g. null回复B:hi; the null checks
        // below then skip colouring that part.
        val txt = "${name}回复${name2}:$content"
        val builder = SpannableStringBuilder(txt)
        val nameBlue = Color.parseColor("#9E51FF") //设置账号和用户名文字颜色
        if (null != name) {
            // The name starts the text, so indexOf finds it there; targetName is searched
            // only after the 回复 part, e.g. in A回复A:hi each A is coloured once.
            val start = txt.indexOf(name)
            val end = start + name.length
            builder.setSpan(null, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            builder.setSpan( NoUnderlineSpan(), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            builder.setSpan(ForegroundColorSpan(nameBlue), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        }
        if (null != name2) {
            // For name A the search starts at index 3, the length of A回复; in A回复B:hi it finds B at
            // 3, so the span covers 3 to 4.
            val start = txt.indexOf(name2, "${name}回复".length)
            val end = start + name2.length
            builder.setSpan(null, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            builder.setSpan(NoUnderlineSpan(), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            builder.setSpan(ForegroundColorSpan(nameBlue), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        }
        // LinkMovementMethod makes the TextView pass touches to clickable spans inside the text.
        tv.setMovementMethod(LinkMovementMethod.getInstance())
        tv.setText(builder)
    }
}
