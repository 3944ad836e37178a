/*
 * Lets the user pick a bubble background and returns the choice to the caller through setResult. A
 * pager with two tabs holds the color list and the recommended-image fragment, and a title-bar
 * button opens a one-image gallery picker with 9:16 cropping. Picks from the tabs arrive as
 * EventBus MessageEvents and are split by a leading "#" into color or image results. A gallery
 * pick comes back through onActivityResult as a file path. Each path finishes the activity with a
 * "type" extra naming which other extra to read.
 */
package com.caltenex.kjshenqi.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.viewpager.widget.ViewPager

import com.aries.ui.view.radius.RadiusTextView
import com.aries.ui.view.tab.SlidingTabLayout
import com.aries.ui.view.tab.listener.OnTabSelectListener
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.LogUtils
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.base.BaseActivity
import com.caltenex.kjshenqi.base.BaseFragment
import com.caltenex.kjshenqi.fragment.BubbleBgImgFragment
import com.caltenex.kjshenqi.fragment.BubbleListFragment
import com.caltenex.kjshenqi.listener.setOnTouchScale
import com.caltenex.kjshenqi.utils.ClickUtils
import com.caltenex.kjshenqi.utils.GlideCacheEngine
import com.caltenex.kjshenqi.utils.MessageEvent
import com.caltenex.kjshenqi.view.MyPagerAdapter
import com.caltenex.kjshenqi.view.detail.utils.dp
import com.google.gson.Gson
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.umeng.analytics.MobclickAgent

import es.dmoral.toasty.Toasty

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class BubbleBgActivity : BaseActivity() {

    companion object {
        /**
         * The "type" extra takes one of these values: TYPE_COLOR comes with "bgColor", TYPE_IMG
         * with "url" and TYPE_FILE with "file".
         */
        const val TYPE_COLOR = 2475
        const val TYPE_IMG = 2476
        const val TYPE_FILE = 2477
    }

    private val mTitles = arrayOf("纯色", "推荐")
    private val mFragments = ArrayList<BaseFragment>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bubble_bg)
        // Fixes the title bar at 56dp and sets its top margin to the status-bar height so it sits
        // just below the status bar.
        findViewById<LinearLayout>(R.id.llTitle)?.apply {
            val params = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                56.dp
            )
            params.topMargin = BarUtils.getStatusBarHeight()
            layoutParams = params
        }
        initView()
    }

    private fun initView() {
        findViewById<ImageView>(R.id.ivBack)?.setOnTouchScale()
        findViewById<RadiusTextView>(R.id.tvAlbum)?.setOnTouchScale()
        findViewById<ImageView>(R.id.ivBack)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                finish()
            }
        })
        findViewById<RadiusTextView>(R.id.tvAlbum)?.setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(view: View?) {
                if(!ClickUtils.isDoubleClick()) {
                    // Logs a Umeng analytics event each time the picker is opened.
                    MobclickAgent.onEvent(this@BubbleBgActivity, "renew_customise_backdrop")
                    // Allows a single image with no camera option, crops it at 9:16 with no
                    // rotation, and compresses it. Request code 188 must match the branch in
                    // onActivityResult.
                    PictureSelector.create(this@BubbleBgActivity)
                        .openGallery(PictureMimeType.ofImage())
                        .loadCacheResourcesCallback(GlideCacheEngine.createCacheEngine())
                        .maxSelectNum(1)
                        .isCamera(false)
                        .isPreviewImage(true)
                        .isCompress(true)
                        .cutOutQuality(75)
                        .minimumCompressSize(100)
                        .rotateEnabled(false)//裁剪是否可旋转图片
                        .isEnableCrop(true)
                        .withAspectRatio(9, 16)
                        .forResult(188)
                }
            }
        })
        // The order added here must match mTitles, because the tab layout pairs titles and pages
        // by index.
        mFragments.add(BubbleListFragment.newInstant(321))
        mFragments.add(BubbleBgImgFragment())
        initTab()
    }

    private fun initTab() {
        findViewById<ViewPager>(R.id.vpContent)?.adapter =
            MyPagerAdapter(supportFragmentManager, mFragments)
        findViewById<SlidingTabLayout>(R.id.tabLayout)?.setViewPager(
            findViewById(R.id.vpContent),
            mTitles
        )
        // Tab taps move the pager explicitly, and reselecting the current tab does nothing.
        findViewById<SlidingTabLayout>(R.id.tabLayout)?.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                findViewById<ViewPager>(R.id.vpContent)?.currentItem = position
            }

            override fun onTabReselect(position: Int) {
            }
        })
        findViewById<ViewPager>(R.id.vpContent)?.currentItem = 0
    }

    /**
     * Returning true tells BaseActivity to register this screen with EventBus so that onEvent
     * receives posts.
     */
    override fun isRegisterEventBus(): Boolean {
        return true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: MessageEvent) {
        if (event.message == MessageEvent.update_Bubble_Bg.message) {
            // Data that is not a String gives null, and the event is ignored.
            val url = event.data as? String
            url?.apply {
                // A value such as "#FF0000" is returned as a color, and any other string is
                // treated as an image URL.
                if (startsWith("#")) {
                    setResult(
                        RESULT_OK,
                        Intent().putExtra("type", TYPE_COLOR).putExtra("bgColor", this)
                    )
                    finish()
                } else {
                    setResult(
                        RESULT_OK,
                        Intent().putExtra("type", TYPE_IMG).putExtra("url", url)
                    )
                    finish()
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled picker gives a result other than RESULT_OK and is ignored without any
        // message.
        if (resultCode == RESULT_OK) {
            // 图片选择结果回调
            when (requestCode) {
                188 -> {
                    val selectList = PictureSelector.obtainMultipleResult(data)
                    LogUtils.e(Gson().toJson(selectList))
                    // Covers both a null intent and an empty list of selections.
                    if (selectList.isNullOrEmpty()) {
                        Toasty.warning(this, "未选择文件").show()
                        return
                    }
                    // Returns cutPath, the path of the cropped copy, and uses index 0 because
                    // maxSelectNum(1) allows only one selection.
                    setResult(RESULT_OK, Intent().putExtra("type", TYPE_FILE)
                        .putExtra("file", selectList[0].cutPath))
                    finish()
                }
            }
        }
    }
}
