/*
 * Builds the cat's home screen from CatBaseActivity's ObjectBox boxes: a grid of owned things and
 * a list of messages, each reloaded from its box after a change. onResume recalculates the
 * counters before it draws the status row. The chest and things-changed paths post MessageEvents,
 * which come back into onReceiveMessageEvent to refresh the status or the grid. The nested Opener,
 * registered by CatBaseActivity, turns desktop requests into starts of this screen or of
 * FeedingActivity.
 */
package com.caltenex.kjshenqi.cat.activity

import android.content.Intent
import android.os.Bundle
import android.widget.GridView
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.base.CatBaseActivity
import com.caltenex.kjshenqi.base.MyApplication
import com.caltenex.kjshenqi.cat.adapter.GridViewAdapter
import com.caltenex.kjshenqi.cat.adapter.MessageBoxAdapter
import com.caltenex.kjshenqi.cat.entity.BaseEntity
import com.caltenex.kjshenqi.cat.entity.Message
import com.caltenex.kjshenqi.cat.listener.OnCatTingsClickListener
import com.caltenex.kjshenqi.cat.listener.OnChestClickListener
import com.caltenex.kjshenqi.cat.listener.OnMessageBoxItemClickListener
import com.caltenex.kjshenqi.cat.util.CatCalculateUtil
import com.caltenex.kjshenqi.cat.util.FloatViewManager
import com.caltenex.kjshenqi.cat.util.SoundUtil
import com.caltenex.kjshenqi.cat.view.CatInformationChestHelpDialog
import com.caltenex.kjshenqi.cat.view.CatInformationFeedbackDialog
import com.caltenex.kjshenqi.cat.view.CatInformationOpenChestDialog
import com.caltenex.kjshenqi.cat.view.CatInformationPlayUpgradeAniamtionDialog
import com.caltenex.kjshenqi.cat.view.CatInformationThingDetailDialog
import com.caltenex.kjshenqi.cat.view.CatInformationViewMessageDialog
import com.caltenex.kjshenqi.cat.view.CatStatusView
import com.caltenex.kjshenqi.utils.ConfigUtil
import com.caltenex.kjshenqi.utils.MessageEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The cat's home: its status, the things it owns (tap one to see or use it), its message box,
 * the way to the operating screen, showing it on the desktop, feedback, the chest and its help.
 */
class CatInformationActivity : CatBaseActivity() {

    /**
     * onCreate sets both adapters before any click or event handler can use them.
     */
    private lateinit var thingsAdapter: GridViewAdapter
    private lateinit var messageAdapter: MessageBoxAdapter

    /**
     * Marks the screen as an EventBus subscriber; onReceiveMessageEvent below is its handler.
     */
    override fun isRegisterEventBus(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_cat_information)
        thingsAdapter = GridViewAdapter(this, ownedThings(), object : OnCatTingsClickListener {
            override fun onClick(item: BaseEntity?) {
                SoundUtil.playClick1()
                CatInformationThingDetailDialog(this@CatInformationActivity, item).show()
            }
        })
        findViewById<GridView>(R.id.thingsGrid).adapter = thingsAdapter
        // The list starts from every stored message. A tap marks that message viewed, writes it
        // back and reloads all messages, so the adapter shows the viewed state before the letter
        // opens.
        messageAdapter = MessageBoxAdapter(this, getMessageBoxStore().all, object : OnMessageBoxItemClickListener {
            override fun onMessageItemOnClick(message: Message) {
                SoundUtil.playClick1()
                message.viewed = true
                getMessageBoxStore().put(message)
                messageAdapter.updateData(getMessageBoxStore().all)
                CatInformationViewMessageDialog(this@CatInformationActivity, message).show()
            }
        })
        findViewById<ListView>(R.id.messageList).adapter = messageAdapter
        findViewById<ImageView>(R.id.operatorBtn).setOnClickListener {
            SoundUtil.playClick4()
            startActivity(Intent(this, FeedingActivity::class.java))
        }
        findViewById<ImageView>(R.id.desktopBtn).setOnClickListener {
            SoundUtil.playClick4()
            // Flips the stored desktop flag. Turning it on shows only the operating view; turning
            // it off hides both the operating view and the cat view.
            val show = !ConfigUtil.getIsShowOnDesktop()
            ConfigUtil.setIsShowOnDesktop(show)
            if (show) {
                FloatViewManager.showOperatingView()
            } else {
                FloatViewManager.hideOperatingFloatView()
                FloatViewManager.hideCatFloatView()
            }
        }
        findViewById<ImageView>(R.id.feedbackBtn).setOnClickListener { CatInformationFeedbackDialog(this).show() }
        findViewById<ImageView>(R.id.chestHelpBtn).setOnClickListener { CatInformationChestHelpDialog(this).show() }
        // The chest: one opening a whole count; with none left the help tells how to get more
        findViewById<ImageView>(R.id.chestBtn).setOnClickListener {
            // With a count of 0 the tap opens only the help. With a count of 3 the chest dialog
            // opens, and opening it saves 2.
            if (ConfigUtil.chestClickCount() < 1) {
                CatInformationChestHelpDialog(this).show()
                return@setOnClickListener
            }
            CatInformationOpenChestDialog(this, object : OnChestClickListener {
                override fun onChestOpen() {
                    SoundUtil.playOpenChestSound()
                    // The decrement is saved before the event is posted, so updateStatus in
                    // onReceiveMessageEvent reads the new count.
                    ConfigUtil.saveChestClickCount(ConfigUtil.chestClickCount() - 1)
                    EventBus.getDefault().post(MessageEvent.updateChestClickCount)
                }

                override fun onComfirmClick() {
                    // This event makes onReceiveMessageEvent rebuild the grid from the boxes, so
                    // things just taken from the chest appear.
                    EventBus.getDefault().post(MessageEvent.updateCatInformationTHingsData)
                }
            }).show()
        }
    }

    override fun onResume() {
        super.onResume()
        // The counters are recalculated before updateStatus, so the status view and chest label
        // show values as of this resume.
        CatCalculateUtil.calculateMoodAndHungaryValueAndGrowing()
        CatCalculateUtil.calculateChestClickCount()
        updateStatus()
        if (ConfigUtil.shouldPlayUpgradeAnimation()) {
            CatInformationPlayUpgradeAniamtionDialog(this).show()
        }
    }

    /**
     * Foods come first, then toys, then sundries, each in box order; anything with a count of 0 is
     * left off the grid.
     */
    private fun ownedThings(): List<BaseEntity> =
            foodBox.all.filter { it.count > 0 } + toyBox.all.filter { it.count > 0 } + sundriesBox.all.filter { it.count > 0 }

    private fun updateStatus() {
        findViewById<CatStatusView>(R.id.catStatusLayout).updateData()
        // The count is read afresh on every call, so the label follows each saved change.
        findViewById<TextView>(R.id.chestCount).text = "宝箱 ×${ConfigUtil.chestClickCount().toInt()}"
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveMessageEvent(event: MessageEvent) {
        // Events not named here are ignored.
        when (event) {
            MessageEvent.updateMoodHungaryGrowingValue, MessageEvent.updateChestClickCount -> updateStatus()
            MessageEvent.updateCatInformationTHingsData -> thingsAdapter.updateData(ownedThings())
        }
    }

    /**
     * Opens the cat's screens when the desktop ball or tail asks for them.
     */
    object Opener {
        @Subscribe(threadMode = ThreadMode.MAIN)
        fun onMessageEvent(event: MessageEvent) {
            // Any other event returns before an activity is started.
            val screen = when (event) {
                MessageEvent.openCatInformationActivity -> CatInformationActivity::class.java
                MessageEvent.openOperatingActivity -> FeedingActivity::class.java
                else -> return
            }
            // Starting from the application context rather than an activity needs
            // FLAG_ACTIVITY_NEW_TASK.
            MyApplication.context.startActivity(Intent(MyApplication.context, screen).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }
}
