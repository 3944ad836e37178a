/*
 * Builds one page for each title in the bubble text editor, each page being a RecyclerView inside
 * item_vp_list. The 颜色 page is a six-column grid of the colors strings. Any other title becomes a
 * horizontal font list filled from BubbleService.getFont. Each choice is written into the shared
 * entity, and update() posts that same entity on MessageEvent.update_Bubble.
 */
package com.caltenex.kjshenqi.adapter

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.widget.ImageView
import android.widget.TextView
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.entity.BubbleAboutEntity
import com.caltenex.kjshenqi.entity.pageDataEntity.DataPageEntity
import com.caltenex.kjshenqi.request.base.ApiResponse
import com.caltenex.kjshenqi.request.base.RetrofitUtil
import com.caltenex.kjshenqi.request.services.BubbleService
import com.caltenex.kjshenqi.utils.DownloadUtils
import com.caltenex.kjshenqi.utils.GlideImageLoader2
import com.caltenex.kjshenqi.utils.MessageEvent
import com.caltenex.kjshenqi.view.bubble.BubbleFuncEntity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import org.greenrobot.eventbus.EventBus
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.File

/**
 * The pages of the bubble text editor (EditBubbleActivity): "颜色" sets the text colour, "字体"
 * the font (a font file is downloaded once, then kept). Each choice is written to [entity] and
 * posted as MessageEvent.update_Bubble.
 */
class BubbleEditAdapter(private val entity: BubbleFuncEntity, titles: MutableList<String>) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_vp_list, titles) {

    /**
     * Twelve hex strings, which the six-column grid lays out as two rows.
     */
    private val colors = arrayListOf(
        "#ffffff", "#000000", "#FF6F61", "#FFB74D", "#FFF176", "#81C784",
        "#4FC3F7", "#7986CB", "#BA68C8", "#F06292", "#A1887F", "#90A4AE"
    )

    override fun convert(holder: BaseViewHolder, item: String) {
        val rv = holder.getView<RecyclerView>(R.id.recyclerView)
        if (item == "颜色") {
            val adapter = FontColorAdapter(colors)
            rv.layoutManager = GridLayoutManager(context, 6)
            rv.adapter = adapter
            // indexOfFirst gives -1 when the entity's colour is not in the list, and coerceAtLeast
            // turns that into 0, so the first entry is highlighted. The match ignores case, so
            // #ff6f61 selects the third entry.
            adapter.selectPosition(colors.indexOfFirst { it.equals(entity.textColor, true) }.coerceAtLeast(0))
            adapter.setOnItemClickListener { _, _, position ->
                adapter.selectPosition(position)
                entity.textColor = colors[position]
                // The id field takes the same hex string as the colour.
                entity.textColorId = colors[position]
                update()
            }
        } else {
            val adapter = object : BaseQuickAdapter<BubbleAboutEntity, BaseViewHolder>(R.layout.item_bubble_about) {
                override fun convert(holder: BaseViewHolder, item: BubbleAboutEntity) {
                    GlideImageLoader2.loadImage(context, item.img, holder.getView<ImageView>(R.id.ivImg))
                    holder.setText(R.id.tvName, item.name)
                }
            }
            rv.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            rv.adapter = adapter
            adapter.setOnItemClickListener { _, _, position -> pickFont(adapter.getItem(position)) }
            // A fresh request is sent each time this page is bound, and the list is replaced by
            // whatever comes back.
            RetrofitUtil.getDefaultRetrofit().create(BubbleService::class.java).getFont()
                .enqueue(object : Callback<ApiResponse<DataPageEntity<BubbleAboutEntity>>> {
                    override fun onResponse(call: Call<ApiResponse<DataPageEntity<BubbleAboutEntity>>>,
                                            response: Response<ApiResponse<DataPageEntity<BubbleAboutEntity>>>) {
                        adapter.removeEmptyView()
                        // A body or page missing at any level leaves the list as it was. An HTTP
                        // error status also arrives here, because Retrofit calls onFailure only
                        // for transport errors.
                        response.body()?.data?.data?.let { adapter.setList(it) }
                    }

                    override fun onFailure(call: Call<ApiResponse<DataPageEntity<BubbleAboutEntity>>>, t: Throwable) {
                        // The callback keeps a reference to itself so the retry view can enqueue a
                        // clone of the same call. A Call can run only once, which is why it is
                        // cloned.
                        val callback = this
                        val retry = TextView(context)
                        retry.text = "字体加载失败，点击重试"
                        retry.setOnClickListener { call.clone().enqueue(callback) }
                        adapter.setEmptyView(retry)
                    }
                })
        }
    }

    /** A font without a file is the system one; a file already downloaded is used at once. */
    private fun pickFont(font: BubbleAboutEntity) {
        // A null or empty url means the built-in font: the path is cleared and only the id is
        // kept.
        if (font.url.isNullOrEmpty()) {
            entity.textFont = null
            entity.textFontId = font.id.toString()
            update()
            return
        }
        // Files are named by font id under filesDir/fonts, so font 7 is kept as fonts/7.ttf and
        // found again on the next pick.
        val file = File(context.filesDir, "fonts/${font.id}.ttf")
        if (file.exists()) {
            entity.textFont = file.path
            entity.textFontId = font.id.toString()
            update()
            return
        }
        file.parentFile?.mkdirs()
        // If the download fails, nothing changes and no event is posted.
        DownloadUtils.downloadFonts(context, font.url, file.path) { ok ->
            if (ok) {
                entity.textFont = file.path
                entity.textFontId = font.id.toString()
                update()
            }
        }
    }

    private fun update() {
        MessageEvent.update_Bubble.data = entity
        EventBus.getDefault().post(MessageEvent.update_Bubble)
    }
}
