/*
 * Hosts the three shop pages in a ViewPager2 with swiping turned off. The page only changes
 * through ClickProxy's tab methods or through the starting index taken from the intent. Each page
 * change is copied into the view model's selectIndex, which the binding can read through vm. An
 * "openExchangeShopMore" event from any sender, or the more button, opens MoreDebrisDialog. Its
 * three choices close this screen, go to the main screen with a "switchSign" event, or open the
 * turntable.
 */
package com.caltenex.kjshenqi.mvvm.ui.activity

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.activity.MainActivity
import com.caltenex.kjshenqi.databinding.ActivityExchangeShopBinding
import com.caltenex.kjshenqi.mvvm.base.BaseActivity
import com.caltenex.kjshenqi.mvvm.ui.dialog.MoreDebrisDialog
import com.caltenex.kjshenqi.mvvm.ui.fragment.DebrisShopCoinPetFragment
import com.caltenex.kjshenqi.mvvm.ui.fragment.DebrisShopOrdinaryFragment
import com.caltenex.kjshenqi.mvvm.ui.fragment.DebrisShopUniversalFragment
import com.caltenex.kjshenqi.mvvm.ui.vm.ExchangeShopVM
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.XPopup
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * 兑换商店: three pages (0 universal debris, 1 ordinary debris, 2 coin pets) switched by the tabs
 * of the binding; a failed exchange for lack of balance ("openExchangeShopMore") offers more.
 */
class ExchangeShopActivity : BaseActivity<ExchangeShopVM, ActivityExchangeShopBinding>() {

    override fun layoutId(): Int = R.layout.activity_exchange_shop

    override fun initVM(): ExchangeShopVM = getViewModel()

    override fun initView(savedInstanceState: Bundle?) {
        mDataBinding.click = ClickProxy()
        mDataBinding.vm = mViewModel
        mDataBinding.viewPager2.isUserInputEnabled = false
        mDataBinding.viewPager2.adapter = ViewPagerAdapter(this)
        mDataBinding.viewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                mViewModel.selectIndex.value = position
            }
        })
        // Jumps to the "selectIndex" extra without animation; with no extra it stays on page 0,
        // the universal debris page.
        mDataBinding.viewPager2.setCurrentItem(intent.getIntExtra("selectIndex", 0), false)
        // The observer is tied to this activity's lifecycle, so it stops when the screen is
        // destroyed.
        LiveEventBus.get<Any>("openExchangeShopMore").observe(this, {
            openMoreDebrisDialog()
        })
    }

    private fun openMoreDebrisDialog() {
        // The lambdas are passed in MoreDebrisDialog's order: red envelope, sign-in, lottery.
        XPopup.Builder(this).asCustom(MoreDebrisDialog(this).apply {
            setOnClickListener({
                finish()
            }, {
                startActivity(Intent(this@ExchangeShopActivity, MainActivity::class.java))
                // The "switchSign" event carries no payload and is posted after MainActivity has
                // been started.
                LiveEventBus.get<Any>("switchSign").post(null)
            }, {
                startActivity(Intent(this@ExchangeShopActivity, TurntableLotteryActivity::class.java))
            })
        }).show()
    }

    inner class ClickProxy {
        fun backClick() {
            finish()
        }

        fun openDebrisShopUniversalFragment() {
            // These tab switches smooth-scroll, unlike the start jump; their indexes must match
            // the branches of createFragment below.
            mDataBinding.viewPager2.setCurrentItem(0)
        }

        fun openDebrisShopOrdinaryFragment() {
            mDataBinding.viewPager2.setCurrentItem(1)
        }

        fun openDebrisShopCoinPetFragment() {
            mDataBinding.viewPager2.setCurrentItem(2)
        }

        fun openMoreDebrisDialog() {
            this@ExchangeShopActivity.openMoreDebrisDialog()
        }

        fun openMyPets() {
            startActivity(Intent(this@ExchangeShopActivity, com.caltenex.kjshenqi.activity.MyPetsActivity::class.java))
        }
    }

    private inner class ViewPagerAdapter(fa: FragmentActivity) : FragmentStateAdapter(fa) {
        /**
         * The count is fixed at three. A new page needs both a larger count and its own branch
         * above else; otherwise its position would show the coin pet page.
         */
        override fun getItemCount(): Int = 3

        override fun createFragment(position: Int): Fragment {
            return when (position) {
                0 -> DebrisShopUniversalFragment()
                1 -> DebrisShopOrdinaryFragment()
                else -> DebrisShopCoinPetFragment()
            }
        }
    }
}
