/*
 * Shows the VIP purchase screen as a two-page ViewPager2, with the permanent plan at index 0 and
 * the monthly plan at index 1. Pages change only through ClickProxy, which the layout binds. The
 * view model gets membership flags from the stored user info and the current page index from a
 * page callback. An optional pet extra and a fixed source label are handed to the fragments. Bus
 * events and a pay status checked in onResume trigger the reward dialog or a success message.
 */
package com.caltenex.kjshenqi.mvvm.ui.activity

import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.databinding.ActivityOpenVipCentreBinding
import com.caltenex.kjshenqi.entity.PetEntity
import com.caltenex.kjshenqi.mvvm.base.BaseActivity
import com.caltenex.kjshenqi.mvvm.base.BaseFragment
import com.caltenex.kjshenqi.mvvm.ui.dialog.VipRewardDialog
import com.caltenex.kjshenqi.mvvm.ui.fragment.OpenVipMonthlyFragment
import com.caltenex.kjshenqi.mvvm.ui.fragment.OpenVipPermanentFragment
import com.caltenex.kjshenqi.mvvm.ui.vm.OpenVipCentreVM
import com.caltenex.kjshenqi.request.utils.PayUtils
import com.caltenex.kjshenqi.utils.ConfigUtil
import com.gyf.immersionbar.ImmersionBar
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.XPopup
import com.umeng.socialize.UMShareAPI

import org.koin.androidx.viewmodel.ext.android.getViewModel

class OpenVipCentreActivity :
    BaseActivity<OpenVipCentreVM, ActivityOpenVipCentreBinding>() {

    private var petEntity: PetEntity? = null
    private var from: String = ""

    override fun layoutId(): Int = R.layout.activity_open_vip_centre

    override fun initVM(): OpenVipCentreVM = getViewModel()

    override fun initView(savedInstanceState: Bundle?) {
        mDataBinding.click = ClickProxy()
        mDataBinding.vm = mViewModel
        ImmersionBar.with(this).statusBarDarkFont(false).init()
        // The safe cast gives null when the extra is missing or has another type, and null leaves
        // isPetBuy untouched.
        petEntity = intent.getSerializableExtra("pet") as? PetEntity
        // The same fixed label goes to both fragments in createFragment.
        from = "0元会员"
        // Swiping is disabled, so only the ClickProxy calls to setCurrentItem switch pages.
        mDataBinding.viewPager2.isUserInputEnabled = false
        if (petEntity != null) {
            mViewModel.isPetBuy.value = true
        }
        initListener()
        // The adapter captures petEntity and from when fragments are created, so both are assigned
        // before this line.
        mDataBinding.viewPager2.adapter = ViewPagerAdapter(this)
        val userInfo = ConfigUtil.getUserInfo()
        // Permanent and monthly are exclusive for a VIP user. For a non-VIP user only isVip is set
        // to false, and the other flags keep their view model defaults.
        if (userInfo.isVip()) {
            if (userInfo.isPermanentVip()) {
                mViewModel.isPermanentVip.value = true
            }
            if (!userInfo.isPermanentVip()) {
                mViewModel.isMonthlyVip.value = true
            }
        }
        if (!userInfo.isVip()) {
            mViewModel.isVip.value = false
        }
    }

    /**
     * 初始化监听
     */
    private fun initListener() {
        mDataBinding.viewPager2.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Mirrors the visible page into the view model so the binding can reflect which
                // tab is active.
                mViewModel.pagerIndex.value = position
            }
        })
        //月卡会员充值成功事件
        LiveEventBus.get<Any>(
            "monthlyVipSuccess",
        ).observe(this, {
            // Both recharge-success events open the same reward dialog.
            openVipRewardDialog()
        })
        //返现会员充值成功事件
        LiveEventBus.get<Any>(
            "cashBackVipSuccess",
        ).observe(this, {
            openVipRewardDialog()
        })
    }

    override fun createObserver() {
        //异常监听
        mViewModel.onErrorMsg.observe(this, {
            showErrorMessage(it)

        })
    }

    /**
     * 打开会员奖励弹窗
     */
    private fun openVipRewardDialog() {
        XPopup.Builder(this).asCustom(VipRewardDialog(this)).show()
    }

    inner class ClickProxy {
        fun backClick() {
            finish()
        }

        fun switchOpenVipPermanentFragment() {
            mDataBinding.viewPager2.setCurrentItem(0)
        }

        fun switchOpenVipMonthlyFragment() {
            mDataBinding.viewPager2.setCurrentItem(1)
        }
    }

    private inner class ViewPagerAdapter(fa: FragmentActivity) : FragmentStateAdapter(fa) {
        /**
         * Two pages, matching the indices 0 and 1 used by ClickProxy.
         */
        override fun getItemCount(): Int = 2

        override fun createFragment(position: Int): BaseFragment<*, *> {
            return when (position) {
                0 -> {
                    OpenVipPermanentFragment(petEntity, from)
                }
                1 -> {
                    OpenVipMonthlyFragment(from)
                }
                else -> {
                    // Any other position falls back to the permanent page.
                    OpenVipPermanentFragment(petEntity, from)
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every activity result is also passed to UMShareAPI so its flows can complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

    override fun onResume() {
        super.onResume()
        // A result of 1 counts as a completed purchase. The status is reset to 0 before the
        // message so a later resume does not show it again, and the screen closes after the
        // message.
        if (PayUtils.showPayResult() == 1) {
            PayUtils.setLastPrepayStatus(0)
            showSuccessMessage("购买成功") {
                finish()
            }
        }
    }

}
