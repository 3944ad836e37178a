package com.caltenex.kjshenqi.interfaces;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Swipe handling of the stacked user cards (OverLayCardLayoutManager): the top card can be swiped
 * left or right; the listener removes it from the list and refreshes the adapter.
 */
public class TanTanCallback extends ItemTouchHelper.SimpleCallback {

    protected RecyclerView mRv;
    protected List mDatas;
    protected RecyclerView.Adapter mAdapter;
    private SlideCardListener slideCardListener;

    public TanTanCallback(RecyclerView rv, RecyclerView.Adapter adapter, List datas, SlideCardListener slideCardListener) {
        super(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
        this.mRv = rv;
        this.mAdapter = adapter;
        this.mDatas = datas;
        this.slideCardListener = slideCardListener;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        int position = viewHolder.getLayoutPosition();
        if (direction == ItemTouchHelper.LEFT) {
            slideCardListener.left(position);
        } else {
            slideCardListener.right(position);
        }
    }
}
