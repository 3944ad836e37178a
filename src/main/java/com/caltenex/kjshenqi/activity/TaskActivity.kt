/*
 * A two-page task screen: a ViewPager holds a reward fragment at index 0 and a daily-tasks
 * fragment at index 1, with two tab labels whose backgrounds swap to mark the selected page.
 * Red-dot badges on those labels follow a ClearRedPointEntity kept by ConfigUtil. onCreate builds
 * the toolbar, fragment list and listeners, then runs initPoint, initVp and initClick in that
 * order. A MessageEvent equal to updateRed triggers query(), which fetches a fresh entity through
 * Retrofit, saves it and redraws the badges. The reward fragment's callback moves the pager to the
 * daily page.
 */
package com.caltenex.kjshenqi.activity

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.LogUtils
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.base.BaseActivity
import com.caltenex.kjshenqi.base.BaseFragment
import com.caltenex.kjshenqi.dialog.TaskRuleDialog
import com.caltenex.kjshenqi.entity.ClearRedPointEntity
import com.caltenex.kjshenqi.fragment.DailyTasksFragment
import com.caltenex.kjshenqi.fragment.ReWardFragment
import com.caltenex.kjshenqi.listener.setOnTouchScale
import com.caltenex.kjshenqi.request.base.ApiResponse
import com.caltenex.kjshenqi.request.base.RetrofitUtil
import com.caltenex.kjshenqi.request.services.UserService
import com.caltenex.kjshenqi.utils.ClickUtils
import com.caltenex.kjshenqi.utils.ConfigUtil
import com.caltenex.kjshenqi.utils.MessageEvent
import com.caltenex.kjshenqi.utils.TimesUtils
import com.caltenex.kjshenqi.view.detail.utils.dp
import com.lxj.xpopup.XPopup
import com.umeng.analytics.MobclickAgent
import java.text.SimpleDateFormat
import org.greenrobot.eventbus.Subscribe
import q.rorbin.badgeview.Badge
import q.rorbin.badgeview.QBadgeView
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class TaskActivity : BaseActivity() {

    /**
     * FRAGMENT_COUNT is used as the pager's offscreen page limit, so with two pages neither
     * fragment's view is torn down while the other is shown.
     */
    companion object {

        //Fragment数量
        private const val FRAGMENT_COUNT = 2
    }

    /**
     * List order defines page indexes: 0 is the reward fragment and 1 the daily fragment, which
     * the tab clicks, the page listener and the reward callback all assume.
     */
    private var mFragments: MutableList<BaseFragment> = mutableListOf()

    //记录当前选中位置
    private var selectPos: Int = 0
    private var adapter: SamplePagerAdapter? = null

    /**
     * Both badges stay null until initPoint runs; updatePoint uses safe calls, so calling it
     * earlier does nothing.
     */
    private var badgeReward: Badge? = null
    private var badgeDaily: Badge? = null

    override fun isRegisterEventBus(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_task)
        MobclickAgent.onEvent(this, "task_view")
        findViewById<RelativeLayout>(R.id.toolbar)?.apply {
            layoutParams = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                52.dp
            ).also {
                // The toolbar is 52.dp tall, and its top margin is the status bar height plus 4.dp
                // so that it sits below the status bar.
                it.topMargin = BarUtils.getStatusBarHeight() + 4.dp
            }
        }

        findViewById<ImageView>(R.id.rightIcon)?.setOnTouchScale()

        (supportFragmentManager.fragments.filterIsInstance<ReWardFragment>().firstOrNull()
            ?: ReWardFragment()).apply {
            // An existing ReWardFragment from the fragment manager is reused instead of adding a
            // second one, and its callback switches the pager to index 1.
            callback = { findViewById<ViewPager>(R.id.vpContent)?.apply { currentItem = 1 } }
            mFragments.add(this)
            // DailyTasksFragment is always created fresh and added after the reward fragment, so
            // it becomes page 1.
            mFragments.add(DailyTasksFragment())
        }

        findViewById<TextView>(R.id.tvExerciseTime)?.apply {
            text = getData()
        }

        findViewById<ImageView>(R.id.backBtn)?.run {
            setOnClickListener { finish() }
        }

        findViewById<ImageView>(R.id.rightIcon)?.run {
            setOnClickListener {
                // Rapid repeat taps are dropped so the rule dialog is not opened twice.
                if (ClickUtils.isDoubleClick()) {
                    return@setOnClickListener
                }
                MobclickAgent.onEvent(this@TaskActivity, "task_view_rule")
                XPopup.Builder(this@TaskActivity).asCustom(TaskRuleDialog(this@TaskActivity))
                    .show()
            }
        }
        // initPoint must run first so that the badges exist before updatePoint reads stored state;
        // initVp then sets the initial tab backgrounds and attaches the adapter.
        initPoint()
        initVp()
        initClick()
    }

    private fun initVp() {
        initViewShow()
        adapter = SamplePagerAdapter(supportFragmentManager, mFragments)
        findViewById<ViewPager>(R.id.vpContent)?.apply {
            offscreenPageLimit = FRAGMENT_COUNT
        }?.apply { adapter = this@TaskActivity.adapter }
        // selectPos is used only when it indexes an existing page; otherwise the pager falls back
        // to page 0.
        if (mFragments.size > selectPos) {
            findViewById<ViewPager>(R.id.vpContent)?.setCurrentItem(selectPos)
        } else {
            findViewById<ViewPager>(R.id.vpContent)?.setCurrentItem(0)
        }
        // This listener is attached after the initial setCurrentItem, so initViewShow supplies the
        // first tab look, and later swipes, tab clicks and the reward callback all update
        // selectPos and the backgrounds here.
        findViewById<ViewPager>(R.id.vpContent)?.addOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            override fun onPageSelected(position: Int) {
                selectPos = position
                if (selectPos == 0) {
                    // Page 0 highlights the reward label; any other page highlights the daily
                    // label.
                    findViewById<TextView>(R.id.tvReWard).setBackgroundResource(R.drawable.assignment_label_1)
                    findViewById<TextView>(R.id.tvDailyTasks).setBackgroundResource(R.mipmap.assignment_label_2)
                } else {
                    findViewById<TextView>(R.id.tvReWard).setBackgroundResource(R.mipmap.assignment_label_2)
                    findViewById<TextView>(R.id.tvDailyTasks).setBackgroundResource(R.drawable.assignment_label_1)
                }
            }

        })
    }

    /**
     * mFragment must be non-null and hold only BaseFragment items, because getCount uses !! and
     * getItem casts each element.
     */
    class SamplePagerAdapter(fm: FragmentManager, private var mFragment: List<*>?) :
        FragmentPagerAdapter(fm) {

        /**
         * Every page title is an empty string.
         */
        override fun getPageTitle(position: Int): CharSequence =
            ""

        override fun getItem(position: Int): BaseFragment {
            return mFragment!![position] as BaseFragment
        }

        override fun getCount(): Int {
            return mFragment!!.size
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            super.destroyItem(container, position, `object`)
        }
    }

    /**
     * Each badge is bound to its tab label at the top-end corner, without shadow and with empty
     * text so it draws as a plain dot; updatePoint then decides which dots stay visible.
     */
    private fun initPoint() {
        badgeReward = QBadgeView(this)
            .bindTarget(findViewById<TextView>(R.id.tvReWard))
            .setShowShadow(false).setBadgeGravity(Gravity.TOP.or(Gravity.END))
            .setBadgeTextSize(6f, true)
            .setBadgeText("")
        badgeDaily = QBadgeView(this)
            .bindTarget(findViewById<TextView>(R.id.tvDailyTasks))
            .setShowShadow(false).setBadgeGravity(Gravity.TOP.or(Gravity.END))
            .setBadgeTextSize(6f, true)
            .setBadgeText("")
        updatePoint()
    }

    private fun initClick() {
        findViewById<TextView>(R.id.tvReWard)?.setOnClickListener {
            findViewById<ViewPager>(R.id.vpContent)?.apply { currentItem = 0 }
        }
        findViewById<TextView>(R.id.tvDailyTasks)?.setOnClickListener {
            findViewById<ViewPager>(R.id.vpContent)?.apply { currentItem = 1 }
        }
    }

    private fun initViewShow() {
        findViewById<TextView>(R.id.tvExerciseTime).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tvReWard).setBackgroundResource(R.drawable.assignment_label_1)
        findViewById<TextView>(R.id.tvDailyTasks).setBackgroundResource(R.mipmap.assignment_label_2)

    }

    /**
     * Only a MessageEvent whose message equals updateRed's triggers a refresh; every other event
     * is ignored.
     */
    @Subscribe
    fun onEvent(event: MessageEvent) {
        if (event.message == MessageEvent.updateRed.message) query()
    }

    /**
     * A true dayTask shows the daily dot and a true taskLevel shows the reward dot, with
     * setBadgeText("") used to show the dot; a false flag hides that dot, and a missing stored
     * entity hides both.
     */
    private fun updatePoint() {
        ConfigUtil.getClearRedPoint()?.apply {
            if (dayTask) {
                badgeDaily?.apply { setBadgeText("") }
            } else {
                badgeDaily?.hide(true)
            }
            if (taskLevel) {
                badgeReward?.apply { setBadgeText("") }
            } else {
                badgeReward?.hide(true)
            }
        } ?: run {
            badgeDaily?.hide(true)
            badgeReward?.hide(true)
        }
    }

    /**
     * The first date is formatted with the year and the second without, joined by "-", giving text
     * shaped like yyyy.MM.dd-MM.dd.
     */
    private fun getData(): String {
        val sdf1 = SimpleDateFormat("yyyy.MM.dd")
        val sdf2 = SimpleDateFormat("MM.dd")

        return StringBuffer("").append(sdf1.format(TimesUtils.getMonthDay()))
            .append("-")
            .append(sdf2.format(TimesUtils.getMonthLastDay()))
            .toString()
    }

    /**
     * On a response with non-null data, the entity is saved before updatePoint runs, so the badges
     * read the new state; a failure is only logged and a null body or data is ignored, so the
     * badges keep their previous state.
     */
    fun query() {
        RetrofitUtil.getDefaultRetrofit().create(UserService::class.java).query(true)
            .enqueue(object :
                Callback<ApiResponse<ClearRedPointEntity>> {
                override fun onFailure(
                    call: Call<ApiResponse<ClearRedPointEntity>>,
                    t: Throwable
                ) {
                    LogUtils.e(t)
                }

                override fun onResponse(
                    call: Call<ApiResponse<ClearRedPointEntity>>,
                    response: Response<ApiResponse<ClearRedPointEntity>>
                ) {
                    response.body()?.data?.let {
                        ConfigUtil.saveClearRedPoint(it)
                        updatePoint()
                    }
                }
            })
    }
}
