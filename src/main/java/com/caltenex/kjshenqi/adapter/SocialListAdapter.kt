/*
 * Binds each SocialEntity of a feed list into one item_social_list row, and adds load-more support
 * through LoadMoreModule. convert fills in the name, counts, time, avatar and pendant, vip mark,
 * label images, topics, text and pictures, then sets click listeners on the comment area, the
 * author area and the menu icon. Each check sets the view on both branches, because rows are
 * recycled and would otherwise keep the state of the item bound before. All three listeners first
 * test ConfigUtil.getUserInfo().registerByImei, and when it is set they open ThirdLoginActivity
 * instead of their target screen.
 */
package com.caltenex.kjshenqi.adapter

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.blankj.utilcode.util.ConvertUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.activity.DynamicDetailActivity
import com.caltenex.kjshenqi.activity.PersonalCenterActivity
import com.caltenex.kjshenqi.activity.ThirdLoginActivity
import com.caltenex.kjshenqi.dialog.ReportDialog
import com.caltenex.kjshenqi.entity.SocialEntity
import com.caltenex.kjshenqi.fragment.social.NineGridTestLayout
import com.caltenex.kjshenqi.utils.CharsetUtil
import com.caltenex.kjshenqi.utils.ConfigUtil
import com.caltenex.kjshenqi.utils.GlideImageLoader2
import com.caltenex.kjshenqi.utils.TimesUtils
import com.caltenex.kjshenqi.view.CircleImageView
import com.caltenex.kjshenqi.view.ExpandTextView
import com.caltenex.kjshenqi.view.NoScrollListView
import com.caltenex.kjshenqi.view.detail.utils.dp
import com.caltenex.kjshenqi.activity.ReportActivity
import android.os.Bundle

/**
 * 首页社交广场
 */

class SocialListAdapter(data: MutableList<SocialEntity>) :
    BaseQuickAdapter<SocialEntity, BaseViewHolder>(R.layout.item_social_list, data), LoadMoreModule {

    /**
     * Runs on every bind of a position, so every visibility, text, image and listener is set again
     * for this item.
     */
    override fun convert(holder: BaseViewHolder, item: SocialEntity) {
        holder.setText(R.id.tvName, CharsetUtil.getEmoji(item.nickname))
        // A count of 0 shows a fixed label instead of a number; commentCount 0 gives the label,
        // and 12 gives "12".
        if (item.commentCount == 0L) {
            holder.setText(R.id.tvComment, "评论")
        } else {
            holder.setText(R.id.tvComment, item.commentCount.toString())
        }
        //标签
        val labelUrl = holder.getView<ImageView>(R.id.ivLabel)
        //标签2
        val ivLabel = holder.getView<ImageView>(R.id.ivLabel2)

        // createTime is force-unwrapped, so a null value throws here during binding.
        holder.setText(R.id.tvTime, TimesUtils.getTime(item.createTime!!.toLong()))

        if (item.likeCount == 0L) {
            holder.setText(R.id.tvLike, "点赞")
        } else {
            holder.setText(R.id.tvLike, item.likeCount.toString())
        }

        // likeStatus true selects find_icon_give16_d, and false selects find_icon_give16.
        holder.getView<ImageView>(R.id.ivLike).setImageResource(if (item.likeStatus) R.drawable.find_icon_give16_d else R.drawable.find_icon_give16)

        //头像
        val ivHead = holder.getView<CircleImageView>(R.id.ivHead)

        //头像
        GlideImageLoader2.loadImage(
            context,
            item.header,
            ivHead,
            false,
            ConvertUtils.dp2px(60f)
        )

        //头像
        val ivNoHead = holder.getView<CircleImageView>(R.id.iv_no_head)

        //头像
        GlideImageLoader2.loadImage(
            context,
            item.header,
            ivNoHead,
            false,
            ConvertUtils.dp2px(60.0f)
        )

        //头像底部有头像框父布局
        val rlSocialHead = holder.getView<RelativeLayout>(R.id.rl_social_head)
        //头像底部有头像框
        val flHaveTxk = holder.getView<FrameLayout>(R.id.fl_have_txk)
        (rlSocialHead.getTag(R.id.rl_social_head) as? SimpleTarget<*>)?.let { Glide.with(context).clear(it) }
        // The pendant load still pending for this recycled row was cancelled just above, through
        // the target kept under the rl_social_head tag. Resetting the background as well stops a
        // row without a pendant from showing the previous item's frame.
        rlSocialHead.background = null
        // A non-empty headerPendant shows fl_have_txk and hides iv_no_head. Both avatar views were
        // loaded with the same header above, so visibility alone decides which one shows.
        if (null != item.headerPendant && item.headerPendant?.isNotEmpty()!!) {
            flHaveTxk.visibility = View.VISIBLE
            ivNoHead.visibility = View.GONE
            //头像
            rlSocialHead.setTag(R.id.rl_social_head, Glide.with(context)
                .asBitmap()
                .load(item.headerPendant)
                .into(object : SimpleTarget<Bitmap>() {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap?>?
                    ) {

                        // The bitmap arrives asynchronously. Because its target is stored in the
                        // tag and cleared on rebind, a cancelled load does not reach a row that
                        // now shows another item.
                        rlSocialHead.background = BitmapDrawable(context.resources, resource)

                    }
                }))
        } else {
            // With no pendant (null or empty) the plain avatar shows and the framed layout is
            // hidden.
            ivNoHead.setVisibility(View.VISIBLE)
            flHaveTxk.setVisibility(View.GONE)
        }
        val ivVip = holder.getView<ImageView>(R.id.ivVip)
        // Only vip == 1 shows ivVip and tints the name #F7B500. Any other value hides the mark and
        // resets the name color, so a recycled row loses the previous vip styling.
        if (item.vip == 1) {
            ivVip.visibility = View.VISIBLE
            holder.setTextColor(R.id.tvName, Color.parseColor("#F7B500"))
        } else {
            ivVip.visibility = View.GONE
            holder.setTextColor(R.id.tvName, Color.parseColor("#333333"))
        }

        // labelUrl?.isEmpty() == false is true only for a non-null, non-empty string. Null and ""
        // both hide ivLabel.
        if (item.labelUrl?.isEmpty() == false) {
            labelUrl.visibility = View.VISIBLE
            GlideImageLoader2.loadImage(
                context,
                item.labelUrl,
                labelUrl
            )
        } else {
            labelUrl.visibility = View.GONE
        }

        // Same rule for themeLabel, which drives the view with id ivLabel2 (held in the local
        // ivLabel).
        if (item.themeLabel?.isEmpty() == false) {
            ivLabel.visibility = View.VISIBLE
            GlideImageLoader2.loadImage(
                context,
                item.themeLabel,
                ivLabel
            )
        } else {
            ivLabel.visibility = View.GONE
        }


        //话题
        val nslvTopic = holder.getView<NoScrollListView>(R.id.nslvTopic)
        // A null or empty circle list hides the topics. Otherwise a new DynamicDetailTopicAdapter
        // is built on each bind.
        if (item.circle == null || item.circle!!.isEmpty()) {
            nslvTopic.visibility = View.GONE
        } else {
            nslvTopic.visibility = View.VISIBLE
            nslvTopic.adapter = DynamicDetailTopicAdapter(item.circle!!)
        }

        //文字内容
        val tv_content = holder.getView<ExpandTextView>(R.id.tvContent)
        // Null or empty content hides the expandable text. Otherwise its currentText is replaced
        // with this item's content.
        if (item.content == null || item.content?.isEmpty()!!) {
            tv_content.visibility = View.GONE
        } else {
            tv_content.visibility = View.VISIBLE
            tv_content.currentText = item.content!!
        }

        //评论
        val llComment = holder.getView<LinearLayout>(R.id.llComment)
        // The listener is replaced on each bind, so it always captures the current item. It opens
        // DynamicDetailActivity with themeId as a string and tag "2".
        llComment?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (ConfigUtil.getUserInfo().registerByImei) {
                    context.startActivity(
                        Intent(
                            context,
                            ThirdLoginActivity::class.java
                        )
                    )
                } else {
                    context.startActivity(
                        Intent(
                            context,
                            DynamicDetailActivity::class.java
                        )
                            .putExtra(
                                "themeId",
                                item.themeId.toString()
                            ).putExtra("tag", "2")
                    )
                }
            }
        })

        //图片
        val nineGridTestLayout = holder.getView<NineGridTestLayout>(R.id.nineGridTestLayout)
        // A null or empty img list hides the grid. Otherwise the grid gets 4dp spacing and this
        // item's images.
        if (item.img == null || item.img!!.isEmpty()) {
            nineGridTestLayout.visibility = View.GONE
        } else {
            nineGridTestLayout.visibility = View.VISIBLE
            nineGridTestLayout.setSpacing(4.dp)
            nineGridTestLayout.setImg(item.img)
        }

        //个人中心
        val llPersonnal = holder.getView<LinearLayout>(R.id.ll_personnal)
        llPersonnal?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (ConfigUtil.getUserInfo().registerByImei) {
                    context.startActivity(
                        Intent(
                            context,
                            ThirdLoginActivity::class.java
                        )
                    )
                } else {
                    //个人主页
                    val personIntent = Intent(context, PersonalCenterActivity::class.java)
                    // tagType is 1 when the author's userId matches neither the current user's id
                    // nor uid, and 0 when it matches either. All values are compared as strings,
                    // so id 42 and userId 42 give 0.
                    if (ConfigUtil.getUserInfo().id.toString() != item.userId.toString() && ConfigUtil.getUserInfo().uid.toString() != item.userId.toString()) {
                        personIntent.putExtra("tagType", 1)
                    } else {
                        personIntent.putExtra("tagType", 0)
                    }
                    // userId is passed in its own type, unlike the string comparison above.
                    personIntent.putExtra("userId", item.userId)
                    context.startActivity(personIntent)
                }
            }
        })

        //菜单
        val ivMenu = holder.getView<ImageView>(R.id.ivMenu)
        // This local is shared by the menu listener and the dialog's button listener. Each menu
        // tap builds a new ReportDialog, and the inner listener dismisses that same instance.
        var reportDialog: ReportDialog? = null
        ivMenu.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                reportDialog = context?.let {
                    ReportDialog(
                        it, object : View.OnClickListener {
                            override fun onClick(v: View?) {
                                // btnCancel only dismisses. tvReport either sends registerByImei
                                // users to ThirdLoginActivity, leaving the dialog open, or opens
                                // ReportActivity.
                                when (v!!.id) {
                                    R.id.btnCancel -> {
                                        reportDialog!!.dismiss()
                                    }
                                    R.id.tvReport -> {
                                        if (ConfigUtil.getUserInfo().registerByImei) {
                                            context.startActivity(
                                                Intent(
                                                    context,
                                                    ThirdLoginActivity::class.java
                                                )
                                            )
                                        } else {
                                            val intent = Intent(
                                                context,
                                                ReportActivity::class.java
                                            )
                                            val bundle1 =
                                                Bundle()
                                            bundle1.putString("type", "0") //动态举报
                                            // targetId is the item's themeId as a string, and type
                                            // "0" is put in the same Bundle.
                                            bundle1.putString("targetId", item.themeId.toString())
                                            intent.putExtras(bundle1)
                                            context.startActivity(intent)
                                            // The dialog is dismissed only after ReportActivity
                                            // has been started.
                                            reportDialog!!.dismiss()
                                        }
                                    }
                                }
                            }
                        }
                    )
                }
                // show is called on the dialog just assigned by this tap.
                reportDialog!!.show()
            }
        })
    }
}
