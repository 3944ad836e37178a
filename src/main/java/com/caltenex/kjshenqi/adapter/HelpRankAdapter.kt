/*
 * Binds a ranked list of UserEntity rows. Each row shows the user's name and intro, both passed
 * through CharsetUtil.getEmoji with placeholder text when they are null, plus a heat value and an
 * avatar loaded with radius 300. The row's adapter position decides its rank decoration. Positions
 * 0 to 2 each get their own ivRank and ivTX images, and later rows show a number instead. Tapping
 * the row logs an analytics event and opens UserInfoDialog through XPopup. Tapping the avatar logs
 * only its own event. LoadMoreModule lets the owner append further pages.
 */
package com.caltenex.kjshenqi.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.dialog.UserInfoDialog
import com.caltenex.kjshenqi.entity.UserEntity
import com.caltenex.kjshenqi.utils.CharsetUtil
import com.caltenex.kjshenqi.utils.ClickUtils
import com.caltenex.kjshenqi.utils.GlideImageLoader2
import com.lxj.xpopup.XPopup
import com.umeng.analytics.MobclickAgent

class HelpRankAdapter(data: MutableList<UserEntity>)
    : BaseQuickAdapter<UserEntity,BaseViewHolder>(R.layout.item_help_rank,data)
    , LoadMoreModule {

    override fun convert(helper: BaseViewHolder, item: UserEntity) {
        //设置名字和签名和热度
        helper.setText(R.id.tvName, CharsetUtil.getEmoji(item.getUserName()?:"虚位以待"))
        .setText(R.id.tvSign, CharsetUtil.getEmoji(item.intro?:"暂无签名"))
        .setText(R.id.tvLikeNum,"热度:${item.hotVal}")

        //设置排名图标
        val rankIV = helper.getView<ImageView>(R.id.ivRank)
        val rankNum = helper.getView<TextView>(R.id.tvRank)
        val txIV = helper.getView<ImageView>(R.id.ivTX)

        GlideImageLoader2.loadImage(context,item.getUserIconUrl(),helper.getView(R.id.ivHead),radius = 300)

        // Every branch sets the visibility of all three rank views because rows are recycled.
        // Without this, a row that once showed a top-three icon would keep it when it is rebound
        // lower in the list.
        when(helper.adapterPosition){
            0->{
                rankIV.visibility = View.VISIBLE
                rankNum.visibility = View.GONE
                txIV.visibility = View.VISIBLE
                rankIV.setImageResource(R.mipmap.home_icon_118)
                txIV.setImageResource(R.mipmap.home_icon_tx1)
            }
            1->{
                rankIV.visibility = View.VISIBLE
                rankNum.visibility = View.GONE
                txIV.visibility = View.VISIBLE
                rankIV.setImageResource(R.mipmap.home_icon_218)
                txIV.setImageResource(R.mipmap.home_icon_tx2)
            }
            2->{
                rankIV.visibility = View.VISIBLE
                rankNum.visibility = View.GONE
                txIV.visibility = View.VISIBLE
                rankIV.setImageResource(R.mipmap.home_icon_318)
                txIV.setImageResource(R.mipmap.home_icon_tx3)
            }
            else ->{
                rankIV.visibility = View.GONE
                rankNum.visibility = View.VISIBLE
                txIV.visibility = View.GONE
                // Ranks are 1-based: adapter position 3 shows 4.
                rankNum.text = (helper.adapterPosition+1).toString()
            }
        }

        //item点击
        helper.itemView.setOnClickListener {
            // The event and the dialog happen only when ClickUtils.isDoubleClick() returns false.
            if (!ClickUtils.isDoubleClick()){
                MobclickAgent.onEvent(context, "see_rank_user")
                XPopup.Builder(context).asCustom(
                    UserInfoDialog(context,item)).show()
            }
        }

        //点击头像
        helper.itemView.findViewById<ImageView>(R.id.ivHead).setOnClickListener {
            // The avatar now has its own click listener and so takes its own taps. Touching it
            // fires only this event and does not open the dialog set on itemView above.
            MobclickAgent.onEvent(context,"help-chart-head")
        }
    }
}
