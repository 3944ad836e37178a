/*
 * Supplies the load-more footer for a list adapter. One layout holds two copies of each state
 * view: isWhite, true by default, picks the plain ids, and false picks the ids ending in _b. The
 * base class takes the root from getRootView and then fetches the loading, complete, end and fail
 * views through the holder, so view_load_more has to contain both id sets.
 */
package com.caltenex.kjshenqi.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.loadmore.BaseLoadMoreView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.caltenex.kjshenqi.R

class CustomLoadMoreView(private val isWhite: Boolean = true) : BaseLoadMoreView() {

    override fun getRootView(parent: ViewGroup): View {
        // attachToRoot stays false, so the returned view can serve as a list item that the
        // RecyclerView attaches itself.
        return LayoutInflater.from(parent.context)
            .inflate(R.layout.view_load_more, parent, false)
    }

    override fun getLoadingView(holder: BaseViewHolder): View {
        return if (isWhite) {
            holder.getView(R.id.load_more_loading_view)
        } else {
            holder.getView(R.id.load_more_loading_view_b)
        }
    }

    override fun getLoadComplete(holder: BaseViewHolder): View {
        return if (isWhite) {
            holder.getView(R.id.load_more_load_complete_view)
        } else {
            holder.getView(R.id.load_more_load_complete_view_b)
        }
    }

    override fun getLoadEndView(holder: BaseViewHolder): View {
        return if (isWhite) {
            holder.getView(R.id.load_more_load_end_view)
        } else {
            holder.getView(R.id.load_more_load_end_view_b)
        }
    }

    override fun getLoadFailView(holder: BaseViewHolder): View {
        return if (isWhite) {
            holder.getView(R.id.load_more_load_fail_view)
        } else {
            holder.getView(R.id.load_more_load_fail_view_b)
        }
    }
}
