/*
 * Shows a paged two-column grid of coin pets that can be bought with coins, and lets the user
 * exchange one through a popup dialog. Pull-to-refresh and load-more both adjust the view model's
 * pageNo before calling queryCoinPet, and the queryCoinPetResult observer reads that same pageNo
 * to decide whether to replace or append items and which refresh indicator to close. A successful
 * exchange deducts the pet's price from the locally stored user coin balance. When the user lacks
 * coins, a second popup offers other screens.
 */
package com.caltenex.kjshenqi.mvvm.ui.fragment

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.activity.MainActivity
import com.caltenex.kjshenqi.databinding.FragmentDebrisShopCoinPetBinding
import com.caltenex.kjshenqi.mvvm.base.BaseFragment
import com.caltenex.kjshenqi.mvvm.model.vo.CoinPetVO
import com.caltenex.kjshenqi.mvvm.model.vo.PageVO
import com.caltenex.kjshenqi.mvvm.ui.activity.TurntableLotteryActivity
import com.caltenex.kjshenqi.mvvm.ui.adapter.DebrisShopCoinPetAdapter
import com.caltenex.kjshenqi.mvvm.ui.dialog.DebrisCoinPetDialog
import com.caltenex.kjshenqi.mvvm.ui.dialog.MoreDebrisDialog
import com.caltenex.kjshenqi.mvvm.ui.vm.DebrisShopCoinPetVM
import com.caltenex.kjshenqi.utils.ConfigUtil
import com.gyf.immersionbar.ImmersionBar
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.XPopup
import org.koin.androidx.viewmodel.ext.android.getViewModel

class DebrisShopCoinPetFragment : BaseFragment<DebrisShopCoinPetVM, FragmentDebrisShopCoinPetBinding>() {

    val adapter = DebrisShopCoinPetAdapter(ArrayList())
    /**
     * This value is read once in initView to enable load-more. getDataSuccess rewrites it from
     * each page's haveMore flag, alongside setNoMoreData.
     */
    private var isLoadMore = true

    override fun layoutId(): Int = R.layout.fragment_debris_shop_coin_pet

    override fun initVM(): DebrisShopCoinPetVM {
        return getViewModel<DebrisShopCoinPetVM>()
    }

    override fun initView(savedInstanceState: Bundle?) {
        with(mDataBinding.refreshLayout) {
            setEnableRefresh(true)
            setEnableLoadMore(isLoadMore)
        }
        mDataBinding.recyclerView.adapter = adapter
        mDataBinding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 2)
        adapter.setEmptyView(R.layout.empty_debris_shop_universal)
    }

    override fun lazyLoadData() {
        mViewModel.queryCoinPet()
    }

    override fun initListener() {
        mDataBinding.refreshLayout.setOnRefreshListener {
            // Resetting to page 1 makes getDataSuccess clear the list instead of appending to it.
            mViewModel.pageNo = 1
            mViewModel.queryCoinPet()
        }
        mDataBinding.refreshLayout.setOnLoadMoreListener {
            // The page is advanced before the query. If the request fails, the result observer
            // steps it back.
            mViewModel.pageNo += 1
            mViewModel.queryCoinPet()
        }
        adapter.setOnItemClickListener { _, _, position ->
            XPopup.Builder(context)
                    .offsetY(-ImmersionBar.getNavigationBarHeight(this@DebrisShopCoinPetFragment))
                    .asCustom(DebrisCoinPetDialog(requireContext()).apply {
                        // The dialog receives the tapped item and the user's current coin balance
                        // from ConfigUtil.
                        setData(adapter.data[position], ConfigUtil.getUserInfo().coin)
                        setOnExchangeClickListener {
                            this.dismiss()
                            // The popup is closed before the request. The outcome arrives later
                            // through exchangeCoinPetResult.
                            mViewModel.exchangePet(it)
                        }
                        setOnMoreCoinClickListener {
                            this.dismiss()
                            openMoreDebrisDialog()
                        }
                    })
                    .show()
        }
    }

    override fun createObserver() {
        mViewModel.onErrorMsg.observe(this, object : Observer<String> {
            override fun onChanged(errorMsg:String) {
                showErrorMessage(errorMsg)
            }
        })
        mViewModel.queryCoinPetResult.observe(this, object : Observer<Result<PageVO<CoinPetVO>>> {
            override fun onChanged(result: Result<PageVO<CoinPetVO>>) {
                // getOrNull returns null for a failed Result, and success is checked separately
                // below.
                val data = result.getOrNull()
                if (result.isSuccess) {
                    getDataSuccess(data)
                }
                if (result.exceptionOrNull() != null) {
                    // On failure, pageNo still identifies the request. For example, if loading
                    // page 3 fails, finishLoadMore(false) runs and pageNo returns to 2, so the
                    // next load-more asks for page 3 again.
                    if (mViewModel.pageNo == 1) {
                        mDataBinding.refreshLayout.finishRefresh(false)
                    } else {
                        mDataBinding.refreshLayout.finishLoadMore(false)
                        mViewModel.pageNo -= 1
                    }
                }
            }
        })
        mViewModel.exchangeCoinPetResult.observe(this, object : Observer<CoinPetVO> {
            override fun onChanged(data: CoinPetVO) {
                showSuccessMessage("兑换成功")
                val userInfo = ConfigUtil.getUserInfo()
                // The price is deducted locally, and a null price counts as 0. For example, a
                // balance of 500 and a pet costing 120 saves 380.
                userInfo.coin = userInfo.coin - (data.coin ?: 0)
                ConfigUtil.saveUserInfo(userInfo)
            }
        })
    }

    private fun getDataSuccess(pageVO: PageVO<CoinPetVO>?) {
        // Page 1 replaces the whole list, while later pages append to it. A null page or null data
        // adds nothing but still closes the indicator.
        if (mViewModel.pageNo == 1) {
            adapter.data.clear()
            adapter.data.addAll(pageVO?.data ?: ArrayList())
            mDataBinding.refreshLayout.finishRefresh(true)
        } else {
            adapter.data.addAll(pageVO?.data ?: ArrayList())
            mDataBinding.refreshLayout.finishLoadMore(true)
        }
        adapter.notifyDataSetChanged()
        // When the page object is null, the no-more-data state and isLoadMore keep their previous
        // values.
        pageVO?.apply {
            // A null haveMore is treated like false, so load-more is marked finished.
            if (pageVO.haveMore == true) {
                isLoadMore = true
                mDataBinding.refreshLayout.setNoMoreData(false)
            } else {
                isLoadMore = false
                mDataBinding.refreshLayout.setNoMoreData(true)
            }
        }
    }

    /**
     * 打开更多碎币dialog
     * */
    private fun openMoreDebrisDialog() {
        XPopup.Builder(requireContext())
                .offsetY(-ImmersionBar.getNavigationBarHeight(this))
                .asCustom(MoreDebrisDialog(requireContext()).apply {
                    // The three callbacks, in order, finish the hosting activity, open
                    // MainActivity and post a null on the "switchSign" event channel, and open
                    // TurntableLotteryActivity.
                    setOnClickListener({
                        this@DebrisShopCoinPetFragment.requireActivity().finish()
                    }, {
                        startActivity(Intent(this@DebrisShopCoinPetFragment.requireContext(), MainActivity::class.java))
                        LiveEventBus.get<Any>("switchSign").post(null)
                    }, {
                        startActivity(Intent(context, TurntableLotteryActivity::class.java))
                    })
                }).show()
    }

}
