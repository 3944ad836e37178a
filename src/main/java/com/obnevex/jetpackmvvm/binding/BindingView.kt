/*
 * Binding adapters that let layouts attach an after-change text callback, switch password
 * visibility, set a background from a resource id and map a boolean to VISIBLE or GONE.
 */
package com.obnevex.jetpackmvvm.binding

import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter

/*
* do this
* binding:afterTextChanged="@{()->viewModel.invalidData()}"
* */
@BindingAdapter("afterTextChanged")
fun EditText.afterTextChanged(action: () -> Unit) {
    // Each call registers a new watcher; only afterTextChanged forwards to the action, and the
    // other two callbacks do nothing.
    this.addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(editable: Editable?) {
            action.invoke()
        }
        override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
        override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
    })
}
/*
* do this
* binding:isShowTextPwd="@{viewModel.isShowPwd}"
* */
@BindingAdapter("isShowTextPwd")
fun EditText.isShowTextPwd(showPassword: Boolean) {
    val inputType = if (showPassword) {
        InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
    } else {
        InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
    }
    this.inputType = inputType
    // Puts the cursor after the last character once the new input type is applied; for example,
    // with six characters the cursor ends at position 6.
    this.setSelection(this.text.length)
}
/*
* do this
* binding:setBackground="@{id}"
* */
@BindingAdapter("setBackground")
fun View.setBackground(id: Int) {
    this.setBackground(ContextCompat.getDrawable(context, id))
}
/*
* do this
* binding:visibility="@{viewModel.xx}"
* */
@BindingAdapter("visibility")
fun View.visibility(visibilityState: Boolean) {
    // False gives GONE rather than INVISIBLE, so the view also gives up its space in the layout.
    this.visibility = if (visibilityState) View.VISIBLE else View.GONE
}
