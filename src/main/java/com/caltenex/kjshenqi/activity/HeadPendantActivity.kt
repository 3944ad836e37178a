/*
 * Shows the current user's avatar, name and head pendant above a two-page ViewPager whose tab
 * headers restyle themselves when the page changes. The pendant is loaded in two ways: initData
 * asks the server and hands the result to HeadPendantCallback, and onEvent receives
 * HeadPendantEvent from the EventBus to set the title text and the pendant image. The activity
 * registers with the EventBus in onCreate and unregisters in onDestroy, so events are handled only
 * while it exists.
 */
package com.caltenex.kjshenqi.activity

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.base.BaseActivity
import com.caltenex.kjshenqi.entity.event.HeadPendantEvent
import com.caltenex.kjshenqi.fragment.HeadActivityAreaFragment
import com.caltenex.kjshenqi.fragment.HeadMemberOnlyFragment
import com.caltenex.kjshenqi.request.base.RetrofitUtil
import com.caltenex.kjshenqi.request.services.SocialService
import com.caltenex.kjshenqi.utils.CharsetUtil
import com.caltenex.kjshenqi.utils.ConfigUtil
import com.caltenex.kjshenqi.view.MyPagerAdapter
import kotlinx.android.synthetic.main.activity_head_pendant.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HeadPendantActivity : BaseActivity() {
    /**
     * The two page fragments are created once per activity instance and passed to the adapter in
     * initFragment.
     */
    private val headActivityAreaFragment = HeadActivityAreaFragment()
    private val headMemberOnlyFragment = HeadMemberOnlyFragment()
    private var fragmentList: List<Fragment> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_head_pendant)
        // Registering here and unregistering in onDestroy keeps the bus from holding on to a
        // destroyed activity.
        EventBus.getDefault().register(this)
        initFragment()
        Glide.with(getContext()).load(ConfigUtil.getUserInfo().iconUrl).into(headImage)
        userName.text = CharsetUtil.getEmoji(ConfigUtil.getUserInfo().name)
        initClick()
        initData()
    }

    private fun initFragment() {
        fragmentList = mutableListOf(headActivityAreaFragment, headMemberOnlyFragment)
        // With two pages the limit is 2, so neither fragment is torn down when the user swipes
        // away from it.
        head_pendant_vp?.offscreenPageLimit = fragmentList.size
        head_pendant_vp?.adapter = MyPagerAdapter(supportFragmentManager, fragmentList)
        head_pendant_vp?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {

            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // The selected tab is drawn dark (#333333) at 16sp with its indicator shown, and the
            // other tab grey (#606162) at 14sp with its indicator gone; positions other than 0 and
            // 1 change nothing.
            override fun onPageSelected(position: Int) {
                when (position) {
                    0 -> {
                        tv_activity_area.setTextColor(Color.parseColor("#333333"))
                        iv_activity_area.visibility = View.VISIBLE
                        tv_activity_area.textSize = 16f

                        tv_member_only.setTextColor(Color.parseColor("#606162"))
                        iv_member_only.visibility = View.GONE
                        tv_member_only.textSize = 14f
                    }
                    1 -> {
                        tv_member_only.setTextColor(Color.parseColor("#333333"))
                        iv_member_only.visibility = View.VISIBLE
                        tv_member_only.textSize = 16f

                        tv_activity_area.setTextColor(Color.parseColor("#606162"))
                        iv_activity_area.visibility = View.GONE
                        tv_activity_area.textSize = 14f
                    }
                }
            }
        })
        head_pendant_vp?.currentItem = 0
        // The header rows map to the same page positions, 0 and 1, that the listener styles.
        rlActivityArea.setOnClickListener {
            head_pendant_vp?.currentItem = 0
        }
        rlMemberOnly.setOnClickListener {
            head_pendant_vp?.currentItem = 1
        }
    }

    /**
     * The request is keyed by the user id, and HeadPendantCallback writes the result straight into
     * this activity's views.
     */
    private fun initData() {
        RetrofitUtil.getDefaultRetrofit().create(SocialService::class.java)
            .getQueryHeadPendant(ConfigUtil.getUserInfo().id)
            .enqueue(HeadPendantCallback(this))
    }

    /**
     * MAIN thread mode is needed because the handler touches views; a null or empty img hides the
     * pendant area instead of loading.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: HeadPendantEvent) {
        usertype.text = event.name
        if (event.img != null && event.img != "") {
            rl_head_pendant.visibility = View.VISIBLE
            Glide.with(getContext())
                .asBitmap()
                .load(event.img)
                .into(object : SimpleTarget<Bitmap>() {
                    // This does the same thing as HeadPendantBackgroundTarget: the decoded bitmap
                    // becomes the pendant area's background.
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        rl_head_pendant.background = BitmapDrawable(getContext().resources, resource)
                    }
                })
        } else {
            rl_head_pendant.visibility = View.GONE
        }
    }

    private fun initClick() {
        iv_close.setOnClickListener { finish() }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering after super.onDestroy still works, since the bus only needs the subscriber
        // reference.
        EventBus.getDefault().unregister(this)
    }

}
