/*
 * Reports every checked change, whether by a tap or by setChecked, to a single CheckBoxListener,
 * and getCheck returns isChecked.
 */
package com.caltenex.kjshenqi.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatCheckBox
import com.caltenex.kjshenqi.interfaces.CheckBoxListener

/**
 * A check box that tells its listener each change and answers getCheck().
 */
class MyCheckBox @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatCheckBox(context, attrs) {
    /**
     * This is null until setCheckListener is called, and changes made before then are not
     * reported.
     */
    private var checkListener: CheckBoxListener? = null

    init {
        setOnCheckedChangeListener { _, checked -> checkListener?.checkListener(checked) }
    }

    fun setCheckListener(listener: CheckBoxListener) {
        checkListener = listener
    }

    fun getCheck(): Boolean = isChecked
}
