/*
 * Shows one house page whose title text depends on the type argument.
 */
package com.caltenex.kjshenqi.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.base.BaseFragment

/**
 * 小窝的一页：1 小窝背包，2 宠物小窝，3 勋章小窝
 */
class HouseListFragment : BaseFragment() {

    /**
     * Sets arguments on this same instance and returns it, so it is meant to be chained right
     * after construction, before the fragment is added.
     */
    fun newInstance(type: Int): HouseListFragment {
        arguments = Bundle().apply { putInt("type", type) }
        return this
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_house_list, container, false)
        // Types 1 and 2 pick their titles; any other value falls to the medal title, as do missing
        // arguments (null) and a missing key (getInt gives 0).
        view.findViewById<TextView>(R.id.titleText).text = when (arguments?.getInt("type")) {
            1 -> "小窝背包"
            2 -> "宠物小窝"
            else -> "勋章小窝"
        }
        return view
    }
}
