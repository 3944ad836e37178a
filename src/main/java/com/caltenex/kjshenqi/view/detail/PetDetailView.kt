/*
 * Hosts a full-size RecyclerView and tells callback whether the list is scrolled away from its
 * top, calling it only when that state flips.
 */
package com.caltenex.kjshenqi.view.detail

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView

/**
 * 宠物详情页的内容列表。列表滚离顶部时 callback(true)，回到顶部时 callback(false)，只在状态改变时回调
 */
class PetDetailView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var callback: ((Boolean) -> Unit)? = null

    val topRecyclerView: RecyclerView = RecyclerView(context)

    private var scrolled = false

    init {
        addView(topRecyclerView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        topRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // For example, an offset going from 0 to 120 calls callback(true) once, further
                // scrolling calls nothing, and a return to 0 calls callback(false).
                val now = recyclerView.computeVerticalScrollOffset() > 0
                if (now != scrolled) {
                    scrolled = now
                    // scrolled is updated even while callback is null, so a callback set later
                    // hears only the next flip.
                    callback?.invoke(now)
                }
            }
        })
    }
}
