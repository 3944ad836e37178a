// Stand-in for pager-layoutmanager (com.gcssloop.widget): only the calls this app makes. Lays the
// items out as pages of rows x columns one after another (on RecyclerView's GridLayoutManager, a
// column at a time), and tells its listener the page count and the page in view.
package com.gcssloop.widget;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class PagerGridLayoutManager extends GridLayoutManager {
    public static final int VERTICAL = RecyclerView.VERTICAL;
    public static final int HORIZONTAL = RecyclerView.HORIZONTAL;

    public interface PageListener {
        void onPageSizeChanged(int pageSize);
        void onPageSelect(int pageIndex);
    }

    private final int rows;
    private final int columns;
    private PageListener pageListener;
    private int pageSize = -1;
    private int pageIndex = -1;

    public PagerGridLayoutManager(int rows, int columns, int orientation) {
        super(null, orientation == HORIZONTAL ? rows : columns, orientation, false);
        this.rows = rows;
        this.columns = columns;
    }

    public void setPageListener(PageListener pageListener) {
        this.pageListener = pageListener;
        pageSize = -1;
        pageIndex = -1;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
        int onePage = rows * columns;
        int size = (state.getItemCount() + onePage - 1) / onePage;
        if (size != pageSize) {
            pageSize = size;
            pageIndex = -1;
            if (pageListener != null) pageListener.onPageSizeChanged(size);
        }
        selectPage();
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == RecyclerView.SCROLL_STATE_IDLE) selectPage();
    }

    private void selectPage() {
        int first = findFirstVisibleItemPosition();
        if (first == RecyclerView.NO_POSITION) return;
        int index = first / (rows * columns);
        if (index != pageIndex) {
            pageIndex = index;
            if (pageListener != null) pageListener.onPageSelect(index);
        }
    }
}
