/*
 * Binds the universal-debris page to its view model and gives the layout a click proxy whose
 * handlers set selectIndex to 0 or 1; no data is loaded here.
 */
package com.caltenex.kjshenqi.mvvm.ui.fragment

import android.os.Bundle
import org.koin.androidx.viewmodel.ext.android.getViewModel
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.databinding.FragmentDebrisShopUniversalBinding
import com.caltenex.kjshenqi.mvvm.base.BaseFragment
import com.caltenex.kjshenqi.mvvm.ui.vm.DebrisShopUniversalVM

/**
 * 兑换商店的万能碎片页: the pet and skin tabs (vm.selectIndex 0 and 1).
 */
class DebrisShopUniversalFragment : BaseFragment<DebrisShopUniversalVM, FragmentDebrisShopUniversalBinding>() {

    override fun layoutId(): Int = R.layout.fragment_debris_shop_universal

    /**
     * Koin builds it and supplies the DebrisShopRepository its constructor needs; it is scoped to
     * this fragment.
     */
    override fun initVM(): DebrisShopUniversalVM = getViewModel()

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
