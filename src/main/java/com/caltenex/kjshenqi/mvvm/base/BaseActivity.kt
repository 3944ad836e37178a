/*
 * Adds data binding and a view model to the app's older activity base. onCreate binds the layout,
 * creates the view model and observes its loading flag, then calls initView and createObserver in
 * that order. Both lateinit fields are therefore ready in those two hooks but not before them.
 */
package com.caltenex.kjshenqi.mvvm.base

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.caltenex.kjshenqi.base.BaseActivity as AppBaseActivity
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.LoadingPopupView
import com.obnevex.jetpackmvvm.base.viewmodel.BaseViewModel
import es.dmoral.toasty.Toasty

/**
 * The MVVM screens' base: binds layoutId() (data binding), takes the view model from initVM(),
 * shows a loading popup while the view model's needLoadingLaunch runs, then initView and
 * createObserver.
 */
abstract class BaseActivity<VM : BaseViewModel, DB : ViewDataBinding> : AppBaseActivity() {

    lateinit var mViewModel: VM
    lateinit var mDataBinding: DB
    private var loadingPopup: LoadingPopupView? = null

    abstract fun layoutId(): Int

    abstract fun initVM(): VM

    abstract fun initView(savedInstanceState: Bundle?)

    open fun createObserver() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mDataBinding = DataBindingUtil.setContentView(this, layoutId())
        // Without a lifecycle owner, LiveData expressions in the layout would not update.
        mDataBinding.lifecycleOwner = this
        mViewModel = initVM()
        // Uses `== true` so that a null value hides the popup; the observer stops when this
        // activity is destroyed.
        mViewModel.loading.observe(this) { if (it == true) showLoading() else dismissLoading() }
        initView(savedInstanceState)
        createObserver()
    }

    fun showLoading(message: String = "加载中...") {
        // The popup is built on first use and then reused; only its title changes between calls.
        val popup = loadingPopup ?: XPopup.Builder(this).asLoading().also { loadingPopup = it }
        popup.setTitle(message)
        popup.show()
    }

    fun dismissLoading() {
        loadingPopup?.dismiss()
    }

    fun showSuccessMessage(message: String, onShown: () -> Unit = {}) {
        Toasty.success(this, message).show()
        // onShown runs right after the toast is queued, not when it disappears.
        onShown()
    }

    fun showErrorMessage(message: String) {
        Toasty.error(this, message).show()
    }
}
