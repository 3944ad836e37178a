package com.caltenex.kjshenqi.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.base.BaseActivity
import com.caltenex.kjshenqi.cat.activity.AdoptionActivity
import com.caltenex.kjshenqi.cat.activity.CatInformationActivity
import com.caltenex.kjshenqi.cat.util.StatusUtil
import com.caltenex.kjshenqi.fragment.GameFragment
import com.caltenex.kjshenqi.fragment.MyInfoFragment
import com.caltenex.kjshenqi.fragment.PetFragment2
import com.caltenex.kjshenqi.fragment.SocialFragment
import com.caltenex.kjshenqi.dialog.NewerGifts
import com.caltenex.kjshenqi.dialog.PopupWindowDialog
import com.caltenex.kjshenqi.entity.PopupWindowEntity
import com.caltenex.kjshenqi.request.base.ApiResponse
import com.caltenex.kjshenqi.request.base.RetrofitUtil
import com.caltenex.kjshenqi.request.services.PopupWindowService
import com.caltenex.kjshenqi.request.services.UserService
import com.caltenex.kjshenqi.request.utils.UserInfoUtils
import com.caltenex.kjshenqi.utils.ConfigUtil
import com.caltenex.kjshenqi.utils.MessageEvent
import com.jeremyliao.liveeventbus.LiveEventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The home: one tab a page, chosen in the bottom bar or by the extra "position"; "switchPet"
 * and "switchRank" posted on LiveEventBus bring the pet page (with its ranking) forward,
 * "switchSign" opens the sign-in. On start it shows the newcomer gift or the server's popup.
 */
class MainActivity : BaseActivity() {

    private val tabs: List<Pair<String, () -> Fragment>> = listOf(
        "宠物" to { PetFragment2() },
        "次元" to { SocialFragment() },
        GameFragment.titleName to { GameFragment() },
        "我的" to { MyInfoFragment() },
        "乐园" to { com.caltenex.kjshenqi.mvvm.ui.fragment.HomeAmusementParkFragment() },
        "盲盒" to { com.caltenex.kjshenqi.fragment.MangHeFragment() },
        "活动" to { com.caltenex.kjshenqi.fragment.ActivitiesFragment() },
        "特效" to { com.caltenex.kjshenqi.fragment.PetFragment() }
    )
    private val fragments = arrayOfNulls<Fragment>(tabs.size)
    private var current = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        val bar = findViewById<LinearLayout>(R.id.mainTabBar)
        tabs.forEachIndexed { index, tab ->
            bar.addView(TextView(this).apply {
                text = tab.first
                gravity = Gravity.CENTER
                setOnClickListener { selectTab(index) }
            }, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f))
        }
        tabs.indices.forEach { fragments[it] = supportFragmentManager.findFragmentByTag("mainTab$it") }
        selectTab(intent.getIntExtra("position", 0))
        LiveEventBus.get<Any>("switchPet").observe(this) { selectTab(0) }
        observeOpenRedEnvelope()
        LiveEventBus.get<Any>("switchRank").observe(this) { selectTab(0) }
        LiveEventBus.get<Any>("switchSign").observe(this) { startActivity(Intent(this, SignActivity::class.java)) }
        showStartDialogs()
    }

    // the rank module's "more" posts switchRankFragment on EventBus: the same as "switchRank"
    override fun isRegisterEventBus() = true

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: MessageEvent) {
        if (event == MessageEvent.switchRankFragment) selectTab(0)
    }

    // ---- home popups: the newcomer gift while the user has one to take, else the server's popup
    private fun showStartDialogs() {
        if (ConfigUtil.preferences().getBoolean("gotNewerGifts", false)) return showPopupWindow()
        // the gift is the device user's: asked once the device has one (registered on the first start)
        UserInfoUtils.registerByImei {
            RetrofitUtil.getDefaultRetrofit().create(UserService::class.java).queryNewPersonGift()
                .enqueue(object : Callback<ApiResponse<String>> {
                    override fun onResponse(call: Call<ApiResponse<String>>, response: Response<ApiResponse<String>>) {
                        val coin = response.body()?.takeIf { it.status == 200 }?.data
                        if (coin == null) showPopupWindow() else if (!isFinishing) NewerGifts(this@MainActivity, coin).show()
                    }

                    override fun onFailure(call: Call<ApiResponse<String>>, t: Throwable) = showPopupWindow()
                })
        }
    }

    private fun showPopupWindow() {
        RetrofitUtil.getDefaultRetrofit().create(PopupWindowService::class.java).requestPopupWindowData()
            .enqueue(object : Callback<ApiResponse<PopupWindowEntity?>> {
                override fun onResponse(call: Call<ApiResponse<PopupWindowEntity?>>, response: Response<ApiResponse<PopupWindowEntity?>>) {
                    val popup = response.body()?.data ?: return
                    if (!isFinishing) PopupWindowDialog(this@MainActivity, popup).show()
                }

                override fun onFailure(call: Call<ApiResponse<PopupWindowEntity?>>, t: Throwable) {}
            })
    }

    private fun selectTab(position: Int) {
        val index = position.coerceIn(0, tabs.size - 1)
        if (index == current) return
        val transaction = supportFragmentManager.beginTransaction()
        fragments.forEachIndexed { i, f -> if (i != index && f != null) transaction.hide(f) }
        val fragment = fragments[index]
        if (fragment == null) {
            fragments[index] = tabs[index].second().also { transaction.add(R.id.mainContainer, it, "mainTab$index") }
        } else {
            transaction.show(fragment)
        }
        transaction.commitNow()
        val bar = findViewById<LinearLayout>(R.id.mainTabBar)
        for (i in 0 until bar.childCount) {
            (bar.getChildAt(i) as TextView).setTextColor(if (i == index) Color.parseColor("#FF6F61") else Color.DKGRAY)
        }
        current = index
    }

    // The desktop cat: its home once adopted, otherwise the adoption.
    fun goCat() {
        val screen = if (StatusUtil.getAdoptingTime() > 0) CatInformationActivity::class.java else AdoptionActivity::class.java
        startActivity(Intent(this, screen))
    }

    // ---- login dialog
    /** The login dialog, for the pages of the home (they cast their activity to MainActivity). */
    override fun showLoginDialog() {
        showLoginDialog("main")
    }

    // ---- mvvm: "openRedEnvelope" (turntable, VIP centre, pet detail, H5 games, banners) opens the red-envelope chat
    private fun observeOpenRedEnvelope() {
        LiveEventBus.get<Any>("openRedEnvelope").observe(this) {
            startActivity(Intent(this, com.caltenex.kjshenqi.mvvm.ui.activity.RedEnvelopesChatActivity::class.java))
        }
    }
}
