/*
 * Shows twelve fixed colours in a six-column grid through FontColorAdapter. A tap marks that cell
 * as picked, then writes the colour string into the shared MessageEvent.update_Bubble_Bg object
 * and posts it on EventBus, the same event object the picture page uses.
 */
package com.caltenex.kjshenqi.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.adapter.FontColorAdapter
import com.caltenex.kjshenqi.base.BaseFragment
import com.caltenex.kjshenqi.utils.MessageEvent
import org.greenrobot.eventbus.EventBus

/**
 * The plain colours of the bubble background picker (BubbleBgActivity, first page): a tap marks
 * the colour and posts it as MessageEvent.update_Bubble_Bg.
 */
class BubbleListFragment : BaseFragment() {

    /**
     * Each entry is a #RRGGBB string sent as is in the event; twelve entries fill two rows of six.
     */
    private val colors = arrayListOf(
        "#FFFFFF", "#000000", "#FF6F61", "#FFB74D", "#FFF176", "#81C784",
        "#4FC3F7", "#7986CB", "#BA68C8", "#F06292", "#A1887F", "#90A4AE"
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.item_vp_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = FontColorAdapter(colors)
        val rv = view.findViewById<RecyclerView>(R.id.recyclerView)
        rv.layoutManager = GridLayoutManager(context, 6)
        rv.adapter = adapter
        // The position indexes colors directly because the adapter was built from this same list.
        adapter.setOnItemClickListener { _, _, position ->
            adapter.selectPosition(position)
            MessageEvent.update_Bubble_Bg.data = colors[position]
            EventBus.getDefault().post(MessageEvent.update_Bubble_Bg)
        }
    }

    companion object {
        /**
         * Puts type into the arguments bundle under the key "type".
         */
        fun newInstant(type: Int): BaseFragment = BubbleListFragment().apply {
            arguments = Bundle().apply { putInt("type", type) }
        }
    }
}
