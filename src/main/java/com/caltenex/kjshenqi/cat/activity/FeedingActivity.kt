/*
 * Lets the player pick an owned food, toy or sundry item and apply it to the cat, while steering
 * first-time players through a step-by-step guide. Three item lists are queried from foodBox,
 * toyBox and sundriesBox. Their adapters take turns on one ListView: the switch button cycles
 * food, toy, sundries, then food again. The use button hands the selected item to
 * CatCalculateUtil.useThings, then refreshes the status view, re-queries the lists and advances
 * the guide. While resumed, the companion holds this instance so other code can close it, and
 * EventBus messages refresh the status view or the show-cat slider.
 */
package com.caltenex.kjshenqi.cat.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.AppCompatSeekBar
import android.view.View
import android.widget.ImageView
import android.widget.ListAdapter
import android.widget.ListView
import android.widget.SeekBar
import android.widget.TextView

import co.mobiwise.materialintro.animation.MaterialIntroListener

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ScreenUtils
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.base.CatBaseActivity
import com.caltenex.kjshenqi.cat.adapter.ListViewAdapter
import com.caltenex.kjshenqi.cat.entity.BaseEntity
import com.caltenex.kjshenqi.cat.listener.NormalDialogListener
import com.caltenex.kjshenqi.cat.listener.OnCatTingsClickListener
import com.caltenex.kjshenqi.cat.util.CatCalculateUtil
import com.caltenex.kjshenqi.cat.util.FloatViewManager
import com.caltenex.kjshenqi.cat.util.IntroUtil
import com.caltenex.kjshenqi.cat.util.SoundUtil
import com.caltenex.kjshenqi.cat.util.StatusUtil
import com.caltenex.kjshenqi.cat.view.CatNormalDialog
import com.caltenex.kjshenqi.cat.view.CatStatusView
import com.caltenex.kjshenqi.cat.view.PressImageView
import com.caltenex.kjshenqi.utils.ConfigUtil
import com.caltenex.kjshenqi.utils.GoToDesktopUitl
import com.caltenex.kjshenqi.utils.MessageEvent
import com.gyf.immersionbar.ImmersionBar
import com.umeng.analytics.MobclickAgent

import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Acts as the click listener for the four buttons wired in initViews and as the change listener
 * for the show-cat slider.
 */
class FeedingActivity : CatBaseActivity(), View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    private lateinit var foodData: List<BaseEntity>
    private lateinit var foodAdapter: ListViewAdapter
    private lateinit var toyData: List<BaseEntity>
    private lateinit var toyAdapter: ListViewAdapter
    private lateinit var sundriesData: List<BaseEntity>
    private lateinit var sundriesAdapter: ListViewAdapter
    /**
     * Set once the feed intro has been started, so a second showFoodIntro call on the same
     * instance does not open it again.
     */
    private var isInitedFoodIntro = false
    private var isFinishFoodIntro = false

    companion object {
        @SuppressLint("StaticFieldLeak")
        var feedActivityContext: Context? = null
        @JvmStatic
        var IsFeedActivityShow = false
        fun closeFeedingActivity() {
            if (feedActivityContext != null) {
                val ctx = feedActivityContext as Activity
                ctx.finish()
            }
        }
    }


    /**
     * Asks for EventBus registration, which onReceiveMessageEvent needs in order to get messages.
     */
    override fun isRegisterEventBus(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_feeding)
        ImmersionBar.with(this).init()
        initViews()
    }

    private fun updateMoodAndHungraryAndGrowingData() {
        findViewById<CatStatusView>(R.id.catStatusLayout).updateData()
    }

    private fun initViews() {
        // Only items with a count above zero are listed, and sundries must also have
        // showOnOperating set; updateCatThingsData repeats these same three queries.
        foodData = foodBox.query().filter { it.count > 0 }.build().find()
        toyData = toyBox.query().filter { it.count > 0 }.build().find()
        sundriesData = sundriesBox.query().filter { it.count > 0 && it.showOnOperating }.build().find()
        // 三个列表共用同一个点击监听
        val listener = object : OnCatTingsClickListener {
            override fun onClick(entity: BaseEntity?) {
                // Null entities are ignored; a real selection shows the item's details and reveals
                // the use button.
                if (entity != null) {
                    SoundUtil.playClick1()
                    setIntroAndFunction(entity.introduction, entity.function, entity.name)
                    findViewById<PressImageView>(R.id.useBtn).visibility = View.VISIBLE
                }

            }
        }
        foodAdapter = ListViewAdapter(this, foodData, listener)
        toyAdapter = ListViewAdapter(this, toyData, listener)
        sundriesAdapter = ListViewAdapter(this, sundriesData, listener)
        val dataList = findViewById<ListView>(R.id.dataList)
        // The screen opens on the food list with its generic introduction, and its name and
        // function fields are left blank.
        dataList.adapter = foodAdapter
        setIntroAndFunction(resources.getString(R.string.foodIntroduction), "", "")
        findViewById<ImageView>(R.id.operatorBckHomeBtn).setOnClickListener(this)
        findViewById<ImageView>(R.id.operatorBckDesktopBtn).setOnClickListener(this)
        findViewById<ImageView>(R.id.switchFoodOrToy).setOnClickListener(this)
        findViewById<PressImageView>(R.id.useBtn).setOnClickListener(this)
        val showCatOrOperating = ConfigUtil.showCat()
        // Progress 0 means show the cat and 1 means show only the operating view. The value is set
        // before the listener is attached on the next lines, so this first assignment does not
        // save the setting again or play a sound.
        findViewById<AppCompatSeekBar>(R.id.showCatOrTail).progress = if (showCatOrOperating) 0 else 1
        showCatOrOperating(showCatOrOperating)
        findViewById<AppCompatSeekBar>(R.id.showCatOrTail).setOnSeekBarChangeListener(this)
        // Pre-selects the first food item and starts the feed intro when the guide is unfinished;
        // after that the status view is drawn.
        showFoodIntro()
        updateMoodAndHungraryAndGrowingData()
    }

    /**
     * 重新查询食物、玩具和杂物 更新数据源
     */
    private fun updateCatThingsData() {
        // Re-queried after each use because counts drop, and an item that reaches zero must vanish
        // from its list.
        foodData = foodBox.query().filter { it.count > 0 }.build().find()
        toyData = toyBox.query().filter { it.count > 0 }.build().find()
        sundriesData = sundriesBox.query().filter { it.count > 0 && it.showOnOperating }.build().find()
        foodAdapter.setData(foodData)
        toyAdapter.setData(toyData)
        sundriesAdapter.setData(sundriesData)
    }

    /**
     * 选中第一个item
     */
    private fun selectFirstItem(adapter: ListViewAdapter) {
        // If getItem(0) yields null, nothing is selected and the use button keeps whatever
        // visibility it had.
        val entity = adapter.getItem(0)
        if (entity == null) {
            return
        } else {
            adapter.CurrentSelectPostion = 0
            setIntroAndFunction(entity.introduction, entity.function, entity.name)
            findViewById<PressImageView>(R.id.useBtn).visibility = View.VISIBLE
        }
    }

    /**
     * 显示当前选中物品的介绍和功能 没有选中时显示当前列表的默认介绍
     */
    private fun showThingIntroAndFun() {
        val adapter = findViewById<ListView>(R.id.dataList).adapter as ListViewAdapter
        var entity : BaseEntity? = null
        // A position of -1 means nothing is highlighted, so the active list's default text is
        // shown and the use button is hidden.
        if (adapter.CurrentSelectPostion == -1) {
            val adapter = findViewById<ListView>(R.id.dataList).adapter
            //如果当前没有选中任何 并且是在食物列表里
            if (adapter == foodAdapter) {
                setFoodIntroAndFun()
                //如果当前没有选中任何 并且是在玩具列表里
            } else if (adapter == toyAdapter) {
                setToyIntroAndFun()
            } else if (adapter == sundriesAdapter) {
                setSundriesIntroAndFun()
            }
            findViewById<PressImageView>(R.id.useBtn).visibility = View.GONE
        } else {
            val adapter = findViewById<ListView>(R.id.dataList).adapter as ListViewAdapter
            entity = adapter.getCurrentSelectItem()
            // A set position whose item lookup yields null is treated like no selection, with the
            // same default text and a hidden use button.
            if (entity == null) {
                //表示没有食物 或 玩具 显示默认的物品介绍和功能
                val adapter: ListAdapter? = findViewById<ListView>(R.id.dataList).adapter
                //如果当前没有选中任何 并且是在食物列表里
                if (adapter == foodAdapter) {
                    setFoodIntroAndFun()
                    //如果当前没有选中任何 并且是在玩具列表里
                } else if (adapter == toyAdapter) {
                    setToyIntroAndFun()
                } else if (adapter == sundriesAdapter) {
                    setSundriesIntroAndFun()
                }
                findViewById<PressImageView>(R.id.useBtn).visibility = View.GONE
            } else {
                findViewById<PressImageView>(R.id.useBtn).visibility = View.VISIBLE
                setIntroAndFunction(entity.introduction, entity.function, entity.name)
            }
        }
    }

    /**
     *显示猫的视图和tail的视图
     */
    private fun showCatOrOperating(isShowCat: Boolean) {
        LogUtils.d(isShowCat)
        // The float views are touched only when desktop display is enabled. Both branches keep the
        // operating view shown and differ only in whether the cat view is shown or hidden.
        if (ConfigUtil.getIsShowOnDesktop()) {
            if (isShowCat) {
                FloatViewManager.showCatFloatView()
                FloatViewManager.showOperatingView()
            } else {
                FloatViewManager.showOperatingView()
                FloatViewManager.hideCatFloatView()
            }
        }
    }

    private fun setFoodIntroAndFun() {
        setIntroAndFunction(resources.getString(R.string.foodIntroduction), "", "")
        findViewById<PressImageView>(R.id.useBtn).visibility = View.GONE
    }

    private fun setToyIntroAndFun() {
        setIntroAndFunction(resources.getString(R.string.toyIntroduction), "", "")
        findViewById<PressImageView>(R.id.useBtn).visibility = View.GONE
    }

    private fun setSundriesIntroAndFun() {
        setIntroAndFunction(resources.getString(R.string.sundriesIntroduction), "", "")
        findViewById<PressImageView>(R.id.useBtn).visibility = View.GONE
    }

    /**
     * Null fields become empty strings; the default-intro callers pass "" for name and function,
     * so those two fields show blank.
     */
    private fun setIntroAndFunction(introduction: String?, function: String?, name: String?) {
        findViewById<TextView>(R.id.foodOrToyIntroduction).text = introduction ?: ""
        findViewById<TextView>(R.id.foodOrToyName).text = name ?: ""
        findViewById<TextView>(R.id.foodOrToyFunction).text = function ?: ""
    }

    override fun onResume() {
        super.onResume()
        LogUtils.d("onResume")
        //计算猫的心情、饥饿值和成长值
        CatCalculateUtil.calculateMoodAndHungaryValueAndGrowing()
        FloatViewManager.getCatView()?.let { view ->
            view.updateX(0)
            // Moves the cat float view to the left edge, 400 pixels above the screen height; on a
            // screen 1920 pixels tall, y becomes 1520.
            view.updateY(ScreenUtils.getScreenHeight() - 400)
        }
        // 定义 本Activty是否在运行
        IsFeedActivityShow = true
        feedActivityContext = this
        MobclickAgent.onPageStart(javaClass.name)
        MobclickAgent.onResume(this)
    }

    override fun onPause() {
        IsFeedActivityShow = false
        // Clearing the reference makes closeFeedingActivity do nothing once the screen is paused.
        feedActivityContext = null
        MobclickAgent.onPageEnd(javaClass.name)
        MobclickAgent.onPause(this)
        super.onPause()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveMessageEvent(event: MessageEvent) {
        // A status message only redraws CatStatusView. A show-cat message re-reads the saved
        // setting and applies it to both the slider and the float views.
        if (event == MessageEvent.updateMoodHungaryGrowingValue) {
            updateMoodAndHungraryAndGrowingData()
        } else if (event == MessageEvent.updateShowCatOrTailFloatView) {
            val showCatOrOperating = ConfigUtil.showCat()
            //设置seekbar的开关可以显示新的进度
            findViewById<AppCompatSeekBar>(R.id.showCatOrTail).progress = if (showCatOrOperating) 0 else 1
            showCatOrOperating(showCatOrOperating)
        }
    }

    override fun onBackPressed() {
        LogUtils.d("onBackPressed")
        // Requests a collection, runs pending finalizers and requests another collection before
        // the default back handling runs; onDestroy repeats the same sequence.
        System.gc()
        System.runFinalization()
        System.gc()
        super.onBackPressed()
    }

    override fun onDestroy() {
        LogUtils.d("onDestroy")
        // ImmersionBar 3 releases itself with the activity.
        System.gc()
        System.runFinalization()
        System.gc()
        super.onDestroy()
    }

    override fun onClick(v: View?) {
        if (v != null) {
            // Each click is matched by comparing the clicked view with the result of a fresh
            // findViewById.
            if (v == findViewById<ImageView>(R.id.switchFoodOrToy)) {
                LogUtils.d("switchFoodOrToy Click")
                SoundUtil.playClick1()
                val dataList = findViewById<ListView>(R.id.dataList)
                /*
                 * 如果当前适配器是食物的适配器 则更换为玩具适配器 如果当前适配器是玩具
                 * 则更换为零碎适配器 否则就是别的适配器 这里为食物的适配器
                 */
                dataList.adapter = (if (dataList.adapter == foodAdapter) {
                    toyAdapter
                } else if (dataList.adapter == toyAdapter) {
                    sundriesAdapter
                } else if (dataList.adapter == sundriesAdapter) {
                    foodAdapter
                } else {
                    foodAdapter
                })
                showThingIntroAndFun()
                // Acts only while the guide is unfinished and the toy list is now showing.
                showUseToyIntro()
            } else if (v == findViewById<PressImageView>(R.id.useBtn)) {
                LogUtils.d("useBtnClick")
                SoundUtil.playClick2()
                // The cat float view is shown before the selection is checked, so it appears even
                // when nothing gets used.
                FloatViewManager.showCatFloatView()
                val dataListView = findViewById<ListView>(R.id.dataList)
                val adapter = dataListView.adapter as ListViewAdapter
                //当前没有高亮的物品 应该点击不了此处
                if (adapter.CurrentSelectPostion == -1) {
                    LogUtils.d("当前位置为-1  退出")
                } else {
                    val adapter = dataListView.adapter as ListViewAdapter
                    val entity = adapter.getCurrentSelectItem()
                    //当前没有高亮的物品 应该点击不了此处
                    if (entity == null) {
                        LogUtils.d("当前选中为null 退出")
                    } else {
                        // The steps run in order: useThings changes the stats and counts, then the
                        // status view and lists are refreshed, then the guide advances.
                        // showThingIntroAndFun runs again at the end because the re-query may have
                        // removed the selected item.
                        CatCalculateUtil.useThings(entity)
                        showThingIntroAndFun()
                        updateMoodAndHungraryAndGrowingData()
                        updateCatThingsData()
                        showSwitchBtnAndCompleteIntro()//现实切换按钮
                        showThingIntroAndFun() //显示物品的功能
                    }
                }
            } else if (v == findViewById<ImageView>(R.id.operatorBckDesktopBtn)) {
                SoundUtil.playClick4()
                GoToDesktopUitl.goToDesktop(this)
                finish()
            } else if (v == findViewById<ImageView>(R.id.operatorBckHomeBtn)) {
                SoundUtil.playClick4()
                val home = Intent(this, CatInformationActivity::class.java)
                startActivity(home)
                finish()
            }
        }
    }

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        SoundUtil.playClick1()
        // Progress 0 maps to showing the cat. The choice is saved and applied immediately, and
        // fromUser is ignored, so changes set by code are saved too. An analytics event is logged
        // only when switching to the operating-only view.
        val showCatOrTail = progress == 0
        ConfigUtil.saveShowCat(showCatOrTail)
        showCatOrOperating(showCatOrTail)
        if (!showCatOrTail) {
            MobclickAgent.onEvent(this, "onMessageBoxClick")
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
    }

    /**
     * 显示切换按钮的引导
     */
    private fun showSwitchBtnAndCompleteIntro() {
        val dataList = findViewById<ListView>(R.id.dataList)
        val currentAdapter = dataList.adapter as ListViewAdapter
        // The guide step depends on the active list. After using food, the switch button is
        // highlighted. After using a toy with a valid selection, the completion dialog opens. The
        // sundries list does nothing.
        if (!ConfigUtil.isCompleteNewerGuide()) {
            LogUtils.d("未完成引导")
            if (dataList.adapter == foodAdapter) {
                LogUtils.d("使用食物后 显示切换按钮的引导")
                IntroUtil.showIntroView(this, findViewById<ImageView>(R.id.switchFoodOrToy), IntroUtil.IntroKey.SwitchToToy, null, 500)
            } else if (dataList.adapter == toyAdapter) {
                LogUtils.d("在玩具里完成引导后  显示完成引导的对话框")
                if (!ConfigUtil.isCompleteNewerGuide()) {
                    if (currentAdapter.CurrentSelectPostion == -1) {
                        return
                    }
                    val currentItem = currentAdapter.getItem(currentAdapter.CurrentSelectPostion)
                    if (currentItem == null) {
                        return
                    }
                    CatNormalDialog(this,
                            "恭喜你完成了所有引导,获得了四次开启宝箱的机会,以后要好好照顾 ${StatusUtil.getCatName()} 哦", object : NormalDialogListener {
                        override fun onOpen() {
                        }

                        override fun onClose() {
                            // Checked again so that closing the dialog cannot reapply the reward
                            // once the guide is marked complete. Completing it sets the chest
                            // click count to 4 and posts an event so listeners can refresh.
                            if (!ConfigUtil.isCompleteNewerGuide()) {
                                ConfigUtil.completeNewerGuide()
                                ConfigUtil.saveChestClickCount(4f)
                                EventBus.getDefault().post(MessageEvent.updateChestClickCount)
                            }
                        }
                    }).show()
                }
            }
        } else {
            LogUtils.d("已完成引导")
        }
    }

    /**
     *显示食物的引导
     */
    private fun showFoodIntro() {
        // This selection runs on every call while the guide is unfinished, even when the intro
        // itself is skipped because it was already started.
        if (!ConfigUtil.isCompleteNewerGuide()) {
            selectFirstItem(foodAdapter)
        }
        if (!ConfigUtil.isCompleteNewerGuide() && !isInitedFoodIntro) {
            LogUtils.d("显示食物介绍引导 ${ConfigUtil.isShowedFeedIntro()}  $isInitedFoodIntro")
            selectFirstItem(foodAdapter)
            // The feed intro is anchored on the use button with 500 as the last argument. Clicking
            // it records that the feed intro was shown.
            IntroUtil.showIntroView(this, findViewById<PressImageView>(R.id.useBtn), IntroUtil.IntroKey.Feed, object : MaterialIntroListener {
                override fun onUserClicked(materialIntroViewId: String?) {
                    LogUtils.d(materialIntroViewId)
                    ConfigUtil.showedFeedIntro()
                    isFinishFoodIntro = true
                }
            }, 500)
            isInitedFoodIntro = true
        } else {
            LogUtils.d("已完成新手引导 不显示食物引导")
        }
    }

    /**
     *跳转到可以玩玩具的引导
     */
    private fun showUseToyIntro() {
        if (!ConfigUtil.isCompleteNewerGuide()) {
            val dataList = findViewById<ListView>(R.id.dataList)
            if (dataList.adapter == toyAdapter) {
                LogUtils.d("引导的时候 切换到玩具 选中第一个玩具")
                // Selects the first toy, shows its details and points the PLayToy intro at the use
                // button; an empty result leaves the screen unchanged.
                val entity = toyAdapter?.getItem(0)
                if (entity == null) {
                    return
                } else {
                    toyAdapter.CurrentSelectPostion = 0
                    setIntroAndFunction(entity.introduction, entity.function, entity.name)
                    findViewById<PressImageView>(R.id.useBtn).visibility = View.VISIBLE
                    IntroUtil.showIntroView(this, findViewById<PressImageView>(R.id.useBtn), IntroUtil.IntroKey.PLayToy, null, 500)
                }
            }
        }
    }
}
