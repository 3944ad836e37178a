/*
 * Loads the VIP prices for the type xinhuiyuan when the page first loads and binds them through
 * the view model. Buying opens OpenVipDialog with this fragment, the view model and the caller's
 * from tag. Errors from the view model are shown as messages.
 */
package com.caltenex.kjshenqi.mvvm.ui.fragment

import android.os.Bundle
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.databinding.FragmentOpenVipMonthlyBinding
import com.caltenex.kjshenqi.mvvm.base.BaseFragment
import com.caltenex.kjshenqi.mvvm.ui.dialog.OpenVipDialog
import com.caltenex.kjshenqi.mvvm.ui.vm.OpenVipMonthlyVM
import com.lxj.xpopup.XPopup
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * The monthly VIP page of the VIP centre: its prices, and buying one (OpenVipDialog).
 */
class OpenVipMonthlyFragment(private val from: String) :
    BaseFragment<OpenVipMonthlyVM, FragmentOpenVipMonthlyBinding>() {

    override fun layoutId(): Int = R.layout.fragment_open_vip_monthly

    override fun initVM(): OpenVipMonthlyVM = getViewModel()

    /**
     * from is only passed on to OpenVipDialog; the page itself does not read it.
     */
    override fun initView(savedInstanceState: Bundle?) {
        mDataBinding.click = ClickProxy()
        mDataBinding.vm = mViewModel
    }

    override fun lazyLoadData() {
        mViewModel.getVipConfig("xinhuiyuan")
    }

    override fun createObserver() {
        mViewModel.onErrorMsg.observe(this) { showErrorMessage(it) }
    }

    inner class ClickProxy {
        fun buyVip() {
            XPopup.Builder(context)
                .asCustom(OpenVipDialog(requireContext(), this@OpenVipMonthlyFragment, mViewModel, from))
                .show()
        }
    }
}
