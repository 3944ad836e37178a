/*
 * Binds top-level comments on a detail page: time, like count and icon, avatar, name and content,
 * with the sex and VIP icons hidden. Each comment builds its own nested reply list from
 * item.replays with a DynamicDetailReplyAdapter. Taps on a reply's text go out through listener as
 * the pair (comment position, reply position). Tapping the person area opens
 * PersonalCenterActivity for the comment's author.
 */
package com.caltenex.kjshenqi.adapter

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.activity.PersonalCenterActivity
import com.caltenex.kjshenqi.base.MyApplication
import com.caltenex.kjshenqi.entity.CommentResponseVosList
import com.caltenex.kjshenqi.entity.ReplaysList
import com.caltenex.kjshenqi.utils.CharsetUtil
import com.caltenex.kjshenqi.utils.ConfigUtil
import com.caltenex.kjshenqi.utils.GlideImageLoader2
import com.caltenex.kjshenqi.utils.TimesUtils
import com.caltenex.kjshenqi.view.NoScrollListView

class DynamicDetailCommonAdapter(data: MutableList<CommentResponseVosList>):BaseQuickAdapter<CommentResponseVosList, BaseViewHolder>(R.layout.item_dyanmic_detail_common, data){

    override fun convert(holder: BaseViewHolder, item: CommentResponseVosList) {
        val tvContent =holder.getView<TextView>(R.id.tvContent)
        val tvTime = holder.getView<TextView>(R.id.tvTime)
        // createTime must be present; a null value makes the !! throw during binding.
        tvTime.setText(TimesUtils.getTime(item.createTime?.toLong()!!))
        // A count of 0 shows the word 点赞 instead of the number.
        if (item.likeCount == 0){
            holder.setText(R.id.tv_like_num,"点赞")
        }else{
            holder.setText(R.id.tv_like_num, item.likeCount.toString())
        }
        holder.getView<ImageView>(R.id.imgSex).visibility = View.GONE
        holder.getView<ImageView>(R.id.isVip).visibility = View.GONE
        GlideImageLoader2.loadImage(context,item.avatar,holder.getView<ImageView>(R.id.imgHead))
        holder.getView<TextView>(R.id.tvName).setText(CharsetUtil.getEmoji(item.name))
        tvContent.text = item.content
        holder.getView<TextView>(R.id.tv_like_num).setText(if (item.likeCount == 0) "点赞" else item.likeCount.toString())
        if (item.likeStatus){
            holder.getView<ImageView>(R.id.like_icon).setImageResource(R.drawable.find_icon_give16_d)
        }else{
            holder.getView<ImageView>(R.id.like_icon).setImageResource(R.drawable.find_icon_give16)
        }
        //子评论
        val listView= holder.getView<NoScrollListView>(R.id.listview)
        val  tv_reply_num= holder.getView<TextView>(R.id.tv_reply_num)
        val replayList= item.replays
        // A fresh reply adapter is made on every bind; replays must be a MutableList, or the cast
        // throws.
        val dapter = DynamicDetailReplyAdapter(replayList as MutableList<ReplaysList>)
        listView.layoutManager= LinearLayoutManager(MyApplication.context,RecyclerView.VERTICAL,false)
        listView.adapter = dapter
        // The position is read once at bind time and captured by the reply click handler below.
        val position = getItemPosition(item)
        dapter.addChildClickViewIds(R.id.replyContent)
        // Only clicks on replyContent reach this handler, and nothing is sent when no listener has
        // been set.
        dapter.setOnItemChildClickListener { adapter, view, dpos ->
            listener?.invoke(position, dpos)
        }
        val rlPerson = holder.getView<RelativeLayout>(R.id.rl_person)
        rlPerson?.setOnClickListener {
            val intent = Intent(context, PersonalCenterActivity::class.java)
            // A match on either the user's id or uid, compared as strings, counts as the viewer's
            // own profile and sends tagType 0; any other author gets 1.
            if (ConfigUtil.getUserInfo().id.toString() == item.userId.toString() || ConfigUtil.getUserInfo().uid.toString() == item.userId.toString()){
                intent.putExtra("tagType",0);
            }else{
                intent.putExtra("tagType",1);
            }
            intent.putExtra("userId",item.userId.toLong());
            context.startActivity(intent);
        }
    }
    /**
     * Receives (comment position, reply index); it is set through setMyListener or directly.
     */
    var listener: ((Int, Int) -> Unit)? = null
    fun setMyListener(listener: (Int, Int) -> Unit) {
        this.listener = listener
    }
}
