/*
 * Renders social feed posts (SocialEntity) into item_circle_list rows, moving each field into text
 * views, Glide-loaded images, a nested topic list and a nine-grid image layout. Taps on the
 * content or the comment area open DynamicDetailActivity with the post's themeId and a tag of "1"
 * or "2". The avatar and menu handlers first read ConfigUtil.getUserInfo(). When registerByImei is
 * set, they route to ThirdLoginActivity instead of PersonalCenterActivity or ReportActivity. The
 * conditionals set visibility or content on both branches, so a recycled holder carries nothing
 * over from an earlier post.
 */
package com.caltenex.kjshenqi.adapter

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.blankj.utilcode.util.ConvertUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.activity.DynamicDetailActivity
import com.caltenex.kjshenqi.activity.PersonalCenterActivity
import com.caltenex.kjshenqi.activity.ReportActivity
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

class CircleListAdapter(data: MutableList<SocialEntity>) :
    BaseQuickAdapter<SocialEntity, BaseViewHolder>(R.layout.item_circle_list, data), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: SocialEntity) {
        holder.setText(R.id.tvName, CharsetUtil.getEmoji(item.nickname))
        // A zero count shows a fixed label rather than "0"; for example, 0 shows the label and 5
        // shows "5". The like counter below follows the same rule.
        if (item.commentCount == 0L) {
            holder.setText(R.id.tv_pin, "评论")
        } else {
            holder.setText(R.id.tv_pin, item.commentCount.toString())
        }
        var iv_circle_icon = holder.getView<ImageView>(R.id.iv_circle_icon)
        var iv_tag_icon = holder.getView<ImageView>(R.id.iv_tag_icon)
        holder.setText(R.id.tv_hart, if (item.likeCount == 0L) "点赞" else item.likeCount.toString())
        // likeStatus picks the _d drawable variant for a liked post and the plain one otherwise.
        holder.getView<ImageView>(R.id.iv_hart).setImageResource(if (item.likeStatus) R.drawable.find_icon_give16_d else R.drawable.find_icon_give16)
        Log.d("ttt", item.createTime);
        // createTime must be non-null and parse as a Long, or binding throws; TimesUtils.getTime
        // turns that number into the displayed time text.
        holder.setText(R.id.tvTime, TimesUtils.getTime(item.createTime!!.toLong()))
        var iv_headerImg = holder.getView<CircleImageView>(R.id.iv_headerImg)
        GlideImageLoader2.loadImage(context, item.header, iv_headerImg, false, ConvertUtils.dp2px(60.0F))
        var ivVip: ImageView = holder.getView<ImageView>(R.id.ivVip)

        // Only vip equal to 1 shows the badge and the highlight name color; any other value hides
        // the badge and restores the default color.
        if (item.vip == 1) {
            ivVip.setVisibility(View.VISIBLE)
            holder.setTextColor(R.id.tvName, Color.parseColor("#F7B500"))
        } else {
            ivVip.setVisibility(View.GONE)
            holder.setTextColor(R.id.tvName, Color.parseColor("#333333"))
        }
        val labelUrl = item.labelUrl
        if (!labelUrl.isNullOrEmpty()) {
            iv_circle_icon.setVisibility(View.GONE)
            GlideImageLoader2.loadImage(context, labelUrl, iv_circle_icon)
        } else {
            iv_circle_icon.setVisibility(View.GONE)
        }
        val themeLabel = item.themeLabel
        if (!themeLabel.isNullOrEmpty()) {
            iv_tag_icon.setVisibility(View.GONE)
            GlideImageLoader2.loadImage(context, themeLabel, iv_tag_icon)
        } else {
            iv_tag_icon.setVisibility(View.GONE)
        }
        var listHotTag: NoScrollListView = holder.getView<NoScrollListView>(R.id.listHotTag);
        // A null or empty circle list hides the nested list; otherwise a new
        // DynamicDetailTopicAdapter is built on every bind.
        if (item.circle.isNullOrEmpty()) {
            listHotTag.setVisibility(View.GONE)
        } else {
            listHotTag.setVisibility(View.VISIBLE)
            listHotTag.setAdapter(DynamicDetailTopicAdapter(item.circle))
        }
        var tvContent: ExpandTextView = holder.getView<ExpandTextView>(R.id.tv_content)
        // Null or empty content hides the expandable text; otherwise the text is set and its click
        // callbacks are wired up.
        if (item.content.isNullOrEmpty()) {
            tvContent.setVisibility(View.GONE)
        } else {
            tvContent.setVisibility(View.VISIBLE)
            tvContent.setCurrentText(item.content!!)
            tvContent.setClickListener(object : ExpandTextView.ClickListener {
                override fun onContentTextClick() {
                    context.startActivity(
                        Intent(context, DynamicDetailActivity::class.java)
                            .putExtra("themeId", item.themeId.toString() + "")
                            .putExtra("tag", "1")
                    )
                }

                // The post is collapsed back before navigating, so it is not left expanded in the
                // feed.
                override fun onSpecialTextClick(currentExpand: Boolean) {
                    tvContent.setExpand(false);
                    context.startActivity(
                        Intent(context, DynamicDetailActivity::class.java)
                            .putExtra("themeId", item.themeId.toString() + "")
                            .putExtra("tag", "1")
                    )
                }
            })
        }

        // The comment area passes tag "2", while content taps pass "1", which tells
        // DynamicDetailActivity which entry point was used.
        holder.getView<LinearLayout>(R.id.llComment).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                context.startActivity(
                    Intent(context, DynamicDetailActivity::class.java)
                        .putExtra("themeId", item.themeId.toString() + "")
                        .putExtra("tag", "2")
                )
            }
        })
        val nineGridTestLayout: NineGridTestLayout = holder.getView<NineGridTestLayout>(R.id.nineGrid)
        // Images go into a grid with 4dp spacing only when img is non-empty; otherwise the grid is
        // hidden.
        if (item.img.isNullOrEmpty()) {
            nineGridTestLayout.setVisibility(View.GONE)
        } else {
            nineGridTestLayout.setVisibility(View.VISIBLE)
            nineGridTestLayout.setSpacing(4.dp)
            nineGridTestLayout.setImg(item.img)
        }
        iv_headerImg.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // Accounts registered by IMEI are sent to third-party login instead of a profile
                // page.
                if (ConfigUtil.getUserInfo().registerByImei) {
                    context.startActivity(Intent(context, ThirdLoginActivity::class.java))
                } else {
                    var intent = Intent(context, PersonalCenterActivity::class.java)
                    // userId is compared as a string against both the current user's id and uid. A
                    // match on either opens the profile with tagType 0 (own profile), and anything
                    // else uses tagType 1.
                    if (ConfigUtil.getUserInfo().id.toString() == item.userId.toString() || ConfigUtil.getUserInfo().uid.toString() == item.userId.toString()) {
                        intent.putExtra("tagType", 0)
                    } else {
                        intent.putExtra("tagType", 1)
                    }
                    intent.putExtra("userId", item.userId)
                    context.startActivity(intent)
                }
            }

        })
        // A new holder variable is made per bind and captured by the listener. It is assigned when
        // the ReportDialog constructor returns, before any button in the dialog can be clicked, so
        // the !! dereferences inside the handler find a dialog.
        var reportDialog: ReportDialog? = null
        holder.getView<ImageView>(R.id.ivMenu).setOnClickListener {
            reportDialog = ReportDialog(context, object : View.OnClickListener {
                override fun onClick(view: View) {
                    when (view.id) {
                        R.id.btnCancel -> {
                            reportDialog!!.dismiss()
                        }
                        R.id.tvReport -> {
                            if (ConfigUtil.getUserInfo().registerByImei) {
                                context.startActivity(Intent(context, ThirdLoginActivity::class.java))
                            } else {
                                // The report screen receives type "0" and the post's themeId as
                                // targetId inside a Bundle.
                                var intent = Intent(context, ReportActivity::class.java)
                                var bundle: Bundle = Bundle()
                                bundle.putString("type", "0")
                                bundle.putString("targetId", item.themeId.toString() + "")
                                intent.putExtras(bundle);
                                context.startActivity(intent)
                                reportDialog!!.dismiss()
                            }
                        }
                    }
                }
            })
            reportDialog!!.show()
        }
    }


}
