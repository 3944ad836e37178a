// Stand-in for pager-layoutmanager (com.gcssloop.widget): only the calls this app makes. Snaps the
// pages of a PagerGridLayoutManager (RecyclerView's PagerSnapHelper).
package com.gcssloop.widget;

import androidx.recyclerview.widget.PagerSnapHelper;

public class PagerGridSnapHelper extends PagerSnapHelper {
}
