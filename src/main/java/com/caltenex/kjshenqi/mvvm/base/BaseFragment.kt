/*
 * Fragment base that adds data binding and a view model. The binding is inflated in onCreateView
 * with the view's lifecycle as its owner. onViewCreated then creates the view model and calls
 * initView, initListener and createObserver, so all three can use both lateinit fields. The loaded
 * flag belongs to the fragment instance, not to its view.
 */
package com.caltenex.kjshenqi.mvvm.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.LoadingPopupView
import com.obnevex.jetpackmvvm.base.viewmodel.BaseViewModel
import es.dmoral.toasty.Toasty

/**
 * The MVVM pages' base: binds layoutId(), takes the view model from initVM(), runs initView,
 * initListener and createObserver once the view exists, and lazyLoadData the first time the page
 * is resumed (so pages of a pager load when they are shown).
 */
abstract class BaseFragment<VM : BaseViewModel, DB : ViewDataBinding> : Fragment() {

    lateinit var mViewModel: VM
    lateinit var mDataBinding: DB
    /**
     * Stays true after the first onResume, even when the view is destroyed and rebuilt.
     */
    private var loaded = false
    private var loadingPopup: LoadingPopupView? = null

    abstract fun layoutId(): Int

    abstract fun initVM(): VM

    abstract fun initView(savedInstanceState: Bundle?)

    abstract fun lazyLoadData()

    abstract fun createObserver()

    open fun initListener() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mDataBinding = DataBindingUtil.inflate(inflater, layoutId(), container, false)
        // Ties binding updates to the view's lifecycle, so they stop when the view is destroyed
        // even if the fragment stays alive.
        mDataBinding.lifecycleOwner = viewLifecycleOwner
        return mDataBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initVM is called again each time the view is recreated, and the field takes whatever it
        // returns.
        mViewModel = initVM()
        // The observer is removed with the view, so a recreated view does not receive the value
        // twice.
        mViewModel.loading.observe(viewLifecycleOwner) { if (it == true) showLoading() else dismissLoading() }
        initView(savedInstanceState)
        initListener()
        createObserver()
    }

    override fun onResume() {
        super.onResume()
        // A fragment returning from the back stack calls initView again but skips lazyLoadData;
        // only a new instance loads again.
        if (!loaded) {
            loaded = true
            lazyLoadData()
        }
    }

    fun showLoading(message: String = "加载中...") {
        // requireContext throws if the fragment is not attached, and so do both toast helpers
        // below.
        val popup = loadingPopup ?: XPopup.Builder(requireContext()).asLoading().also { loadingPopup = it }
        popup.setTitle(message)
        popup.show()
    }

    fun dismissLoading() {
        loadingPopup?.dismiss()
    }

    fun showSuccessMessage(message: String, onShown: () -> Unit = {}) {
        Toasty.success(requireContext(), message).show()
        // onShown runs at once, not after the toast has been displayed.
        onShown()
    }

    fun showErrorMessage(message: String) {
        Toasty.error(requireContext(), message).show()
    }
}
