package com.caltenex.kjshenqi.base

import com.scwang.smart.refresh.layout.api.RefreshLayout

/**
 * A paged list: refreshData asks for the first page, loadMore for the next one; the subclass
 * fetches in requestPageData and moves page on after each page it got.
 */
abstract class BaseDataFragment : BaseFragment() {
    var page = 1
    var rows = 18
    var isNoMoreData = false

    open fun refreshData(refreshLayout: RefreshLayout?) {
        page = 1
        isNoMoreData = false
        refreshLayout?.setNoMoreData(false)
        requestPageData(refreshLayout, true)
    }

    open fun loadMore(refreshLayout: RefreshLayout?) {
        requestPageData(refreshLayout, false)
    }

    abstract fun requestPageData(refreshLayout: RefreshLayout?, isRefresh: Boolean)

    fun requestFailure(refreshLayout: RefreshLayout?, isRefresh: Boolean) {
        if (isRefresh) refreshLayout?.finishRefresh(false) else refreshLayout?.finishLoadMore(false)
    }
}
