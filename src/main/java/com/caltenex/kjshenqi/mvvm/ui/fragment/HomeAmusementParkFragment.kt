/*
 * Hosts the amusement park tab as a plain data-bound fragment with no view model: the layout's
 * clicks go to ClickProxy, which opens screens with startActivity or shows the more-coins popup.
 * Blind box, turntable and red-envelope chat first check askLogin, which shows the activity's
 * login dialog to IMEI-registered users and stops the navigation. The more-coins popup reuses
 * those handlers and adds recharge and sign-in entries.
 */
package com.caltenex.kjshenqi.mvvm.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.caltenex.kjshenqi.activity.FragmentContainerActivity
import com.caltenex.kjshenqi.activity.MangHeActivity
import com.caltenex.kjshenqi.activity.RechargeMengCoinActivity
import com.caltenex.kjshenqi.activity.ThirdLoginActivity
import com.caltenex.kjshenqi.base.BaseActivity
import com.caltenex.kjshenqi.databinding.FragmentHomeAmusementParkBinding
import com.caltenex.kjshenqi.mvvm.ui.activity.RedEnvelopesChatActivity
import com.caltenex.kjshenqi.mvvm.ui.activity.TurntableLotteryActivity
import com.caltenex.kjshenqi.mvvm.ui.dialog.MoreCoinDialog
import com.caltenex.kjshenqi.utils.ConfigUtil
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.XPopup

/**
 * The amusement park tab of the home: games, blind boxes, the turntable, the red-envelope chat and
 * the more-coins sheet.
 */
class HomeAmusementParkFragment : Fragment() {

    /**
     * Set in onCreateView; reading it before then throws, and it is not cleared when the view is
     * destroyed.
     */
    lateinit var mDataBinding: FragmentHomeAmusementParkBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mDataBinding = FragmentHomeAmusementParkBinding.inflate(inflater, container, false)
        mDataBinding.click = ClickProxy()
        return mDataBinding.root
    }

    /** Guests (registered by IMEI) are asked to log in first; true when they were. */
    private fun askLogin(from: String): Boolean {
        if (!ConfigUtil.getUserInfo().registerByImei) return false
        (activity as BaseActivity).showLoginDialog(from)
        return true
    }

    inner class ClickProxy {
        fun openMoreCoinDialog() {
            XPopup.Builder(requireContext()).asCustom(MoreCoinDialog(requireContext()).apply {
                // The four callbacks are passed in this order: red-envelope chat, coins (login
                // page for guests, recharge otherwise), sign-in through the switchSign event, and
                // the turntable.
                setOnClickListener(
                    { openRedEnvelopesChatActivity() },
                    {
                        // Guests go to the login page here, not to the login dialog that askLogin
                        // shows.
                        if (ConfigUtil.getUserInfo().registerByImei) {
                            startActivity(Intent(requireContext(), ThirdLoginActivity::class.java))
                        } else {
                            startActivity(Intent(requireContext(), RechargeMengCoinActivity::class.java))
                        }
                    },
                    { LiveEventBus.get<Any>("switchSign").post(null) },
                    { openTurntable() }
                )
            }).show()
        }

        fun openGame() {
            // Opens the game list in the generic fragment container, keyed by the GAME tag; no
            // login is asked for.
            FragmentContainerActivity.startFragmentContainerActivity(requireContext(), "GAME")
        }

        fun openMangHe() {
            if (askLogin("盲盒")) return
            startActivity(Intent(requireContext(), MangHeActivity::class.java))
        }

        fun openTurntable() {
            if (askLogin("转盘")) return
            startActivity(Intent(requireContext(), TurntableLotteryActivity::class.java))
        }

        fun openRedEnvelopesChatActivity() {
            if (askLogin("红包")) return
            startActivity(Intent(requireContext(), RedEnvelopesChatActivity::class.java))
        }
    }
}
