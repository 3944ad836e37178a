/*
 * A RecyclerView holder that keeps its bound item in data and looks up child views by id, caching
 * each view it finds so that later lookups skip findViewById.
 */
package com.caltenex.kjshenqi.adapter

import android.util.SparseArray
import android.view.View
import androidx.annotation.IdRes
import androidx.recyclerview.widget.RecyclerView

open class SimpleHolder<T : Any> : RecyclerView.ViewHolder {
    constructor(v: View) : super(v)

    var data: T? = null
    /**
     * Ids with no matching view are never cached, so each lookup of them searches the view tree
     * again.
     */
    private val viewArray = SparseArray<View>()

    open fun onBind(data: T) {
        this.data = data
    }

    fun find(@IdRes id: Int): View? {
        var view: View? = viewArray[id]
        if (view == null) {
            view = itemView.findViewById(id)
            if (view != null)
                viewArray.put(id, view)
        }
        return view
    }

    /**
     * Casts to a non-null V, so a missing id throws instead of returning null.
     */
    inline fun <reified V : View>v(@IdRes id: Int): V {
        return find(id) as V
    }

    open fun openMethod(vararg args: Any?) {
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : View> findView(@IdRes id: Int): T? {
        return find(id) as? T
    }

}
