/*
 * Binding adapter that takes a color string from an expression and applies it as the text color.
 */
package com.caltenex.kjshenqi.mvvm.binding

import android.graphics.Color
import android.widget.TextView
import androidx.databinding.BindingAdapter

/*
* do this
* binding:setTextColor="@{vm.selectIndex == 0 ? `#ff575757` : `#ffc6cad6`}"
* */
@BindingAdapter("setTextColor")
fun TextView.setTextColor(color: String) {
    // parseColor accepts #RRGGBB, #AARRGGBB and some color names; any other string throws
    // IllegalArgumentException.
    this.setTextColor(Color.parseColor(color))
}
