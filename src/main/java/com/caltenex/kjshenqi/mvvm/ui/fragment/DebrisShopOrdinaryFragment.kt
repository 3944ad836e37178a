/*
 * Binds the ordinary-debris page to its view model and hands the layout a click proxy whose two
 * handlers switch the selected tab, so tab state lives only in selectIndex.
 */
package com.caltenex.kjshenqi.mvvm.ui.fragment

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.databinding.FragmentDebrisShopOrdinaryBinding
import com.caltenex.kjshenqi.mvvm.base.BaseFragment
import com.caltenex.kjshenqi.mvvm.ui.vm.DebrisShopOrdinaryVM

/**
 * 兑换商店的普通碎片页: the pet and skin tabs (vm.selectIndex 0 and 1).
 */
class DebrisShopOrdinaryFragment : BaseFragment<DebrisShopOrdinaryVM, FragmentDebrisShopOrdinaryBinding>() {

    override fun layoutId(): Int = R.layout.fragment_debris_shop_ordinary

    /**
     * Scoped to this fragment through a plain ViewModelProvider, so the tab choice survives
     * configuration changes but not leaving the page.
     */
    override fun initVM(): DebrisShopOrdinaryVM = ViewModelProvider(this).get(DebrisShopOrdinaryVM::class.java)

    override fun initView(savedInstanceState: Bundle?) {
        mDataBinding.vm = mViewModel
        mDataBinding.click = ClickProxy()
    }

    override fun lazyLoadData() {}

    override fun createObserver() {}

    inner class ClickProxy {
        fun petClick() {
            mViewModel.selectIndex.value = 0
        }

        fun skinClick() {
            mViewModel.selectIndex.value = 1
        }
    }
}
