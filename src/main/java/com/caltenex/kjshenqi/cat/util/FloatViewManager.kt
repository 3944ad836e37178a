/*
 * Manages three floating windows through the FloatWindow library: a small ball, a tail of the same
 * size, and a larger window that hosts the Unity player view. The ball and tail share one saved
 * position record, and showing one hides the other. Global layout listeners write each window's
 * position to the point box, so the next show restores it. showOperatingView picks ball or tail
 * from ConfigUtil.showCat(). showCatFloatView needs MyApplication.unityPlayer; without it, it
 * posts an event to open the information screen.
 */
package com.caltenex.kjshenqi.cat.util

import android.annotation.SuppressLint
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ScreenUtils
import android.view.ViewTreeObserver
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.base.MyApplication
import com.caltenex.kjshenqi.cat.activity.FeedingActivity
import com.caltenex.kjshenqi.cat.entity.PointEntity
import com.caltenex.kjshenqi.utils.ConfigUtil
import com.caltenex.kjshenqi.utils.MessageEvent
import com.yhao.floatwindow.FloatWindow
import com.yhao.floatwindow.IFloatWindow
import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.coroutines.experimental.bg
import pl.droidsonroids.gif.GifImageView

/**
 * 悬浮球以及猫悬浮窗的显示隐藏管理
 */
@SuppressLint("StaticFieldLeak")
object FloatViewManager {
    private val context by lazy { MyApplication.context }

    /**
     * Holds window positions as PointEntity records under two ids: catViewPointId for the cat
     * window, and operatingViewPointId shared by ball and tail.
     */
    private val pointBox = MyApplication.boxStore2.boxFor(PointEntity::class.java)

    /**
     * Read once when the object is first initialised, and used for every size and mirroring
     * calculation afterwards.
     */
    private val screentWidth = ScreenUtils.getScreenWidth()

    private val CatWindowKey = "cat"
    /**
     * The ball and tail are squares a tenth of the screen width wide, e.g. 1080 px wide gives 108
     * px.
     */
    private val OperatingViewSize = (screentWidth *0.1).toInt()

    //cat球的key
    val Cat_Ball_Key = "Cat_Ball_Key"

    //猫尾巴的key
    val Cat_Tail_Key = "Cat_Tail_Key"

    //猫是否已显示
    var isCatShonw = false

    /**
     * Kept as one instance so showCatFloatView can remove it before adding it, which leaves only
     * one registration on the Unity view however often the cat is shown. Each layout pass saves
     * the cat window's position in a background task.
     */
    private val catLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        val catFloatView = getCatView()
        if (catFloatView != null) {
            bg {
                pointBox.put(
                        PointEntity(PointEntity.catViewPointId, catFloatView.x, catFloatView.y)
                )
            }
        }
    }

    /**
     * 显示猫球
     */
    fun showCatBall() {
        // With no saved record, the ball starts at the top-left corner (0, 0).
        var point = pointBox.get(PointEntity.operatingViewPointId)
        if (point == null) {
            point = PointEntity(x = 0, y = 0)
        }
        // Destroys any earlier ball first, so the new view and its listeners replace it.
        if (FloatWindow.get(Cat_Ball_Key) != null) {
            FloatWindow.destroy(Cat_Ball_Key)
        }
        val catBallView by lazy {
            GifImageView(context) .apply {
                setImageResource(R.drawable.cat_ball)
                setOnClickListener {
                    SoundUtil.playClick4()
                    // A click closes the feeding screen if it is open. Otherwise it opens the
                    // information screen when there is no Unity player, or the operating screen
                    // plus the cat window when there is one.
                    if(FeedingActivity.IsFeedActivityShow){
                        FeedingActivity.closeFeedingActivity()
                    }else{
                        if (MyApplication.unityPlayer == null) {
                            EventBus.getDefault().post(MessageEvent.openCatInformationActivity) //显示信息界面
                        } else {
                            EventBus.getDefault().post(MessageEvent.openOperatingActivity) //打开操作界面
                            showCatFloatView() //显示猫

                        }
                    }
                }
                // Every layout of the ball stores its current window position in the background,
                // and showCatTail reads it back.
                viewTreeObserver.addOnGlobalLayoutListener {
                    val catBall = FloatWindow.get(Cat_Ball_Key)
                    if (catBall != null) {
                        bg {
                            pointBox.put(
                                PointEntity(
                                    PointEntity.operatingViewPointId,
                                    catBall.x,
                                    catBall.y
                                )
                            ) //数据库保存悬浮球位置
                        }
                    }
                }
            }
        }
        FloatWindow.with(context)
                .setFilter(false, FeedingActivity::class.java) //不过滤 使得喂猫界面也能显示小球
                .setDesktopShow(true)
                .setX(point.x)
                .setY(point.y)
                .setTag(Cat_Ball_Key)
                .setWidth(OperatingViewSize)  //设置悬浮控件宽高
                .setHeight(OperatingViewSize)
                .setView(catBallView)
                .build()
                .show()
        // The ball and tail are mutually exclusive, so showing the ball hides the tail.
        hideCatTail() //隐藏猫尾巴
        isCatShonw = true

    }

    /**
     * 隐藏猫球
     */
    private fun hideCatBall() {
        FloatWindow.get(Cat_Ball_Key)?.hide()
    }

    /**
     * 显示猫尾巴
     */
    fun showCatTail() {
        var point = pointBox.get(PointEntity.operatingViewPointId)
        if (point == null) {
            point = PointEntity(x = 0, y = 0)
        }
        if (FloatWindow.get(Cat_Tail_Key) != null) {
            FloatWindow.destroy(Cat_Tail_Key)
        }
        val catTailView by lazy {
            GifImageView(context).apply gifView@{
                setImageResource(R.drawable.cat_tail)
                setOnClickListener {
                    // Persists the choice, so a later showOperatingView shows the ball instead of
                    // the tail.
                    ConfigUtil.saveShowCat(true)
                    showCatBall()
                    hideCatTail()
                    SoundUtil.playClick4()
                    if (MyApplication.unityPlayer == null) {
                        EventBus.getDefault().post(MessageEvent.openCatInformationActivity)
                    } else {
                        // With a Unity player present, the cat window is shown and the main screen
                        // is told to refresh its cat/tail state.
                        showCatFloatView() //展示猫
                        hideCatTail() //隐藏猫尾巴
                        showCatBall() //显示小球
                        EventBus.getDefault().post(MessageEvent.updateShowCatOrTailFloatView) //更新主介面
                    }
                }
                viewTreeObserver.addOnGlobalLayoutListener gifView@{
                    val catTail = FloatWindow.get(Cat_Tail_Key)
                    if (catTail != null) {
                        // Unlike the ball's listener, this write runs directly on the layout
                        // callback, not in a background task.
                        pointBox.put(
                            PointEntity(
                                PointEntity.operatingViewPointId,
                                catTail.x,
                                catTail.y
                            )
                        ) //数据库保存悬浮球位置

                        //根据当前悬浮球的x坐标 镜像转变悬浮球图片
                        if (catTail.x > screentWidth / 2) {
                            // The tail is mirrored on the right half of the screen, e.g. at width
                            // 1080, x = 600 > 540 gives 180°, and x = 300 gives 0°.
                            rotationY = 180f
                        } else {
                            rotationY = 0f
                        }
                    }

                }
            }
        }
        FloatWindow.with(context)
                .setFilter(false, FeedingActivity::class.java) //不过滤 使得喂猫界面也能显示小球
                .setDesktopShow(true)
                .setX(point.x)
                .setY(point.y)
                .setTag(Cat_Tail_Key)
                .setWidth(OperatingViewSize)  //设置悬浮控件宽高
                .setHeight(OperatingViewSize)
                .setView(catTailView)
                .build()
                .show()
        // Hides the ball, so only the tail remains visible.
        hideCatBall()
        isCatShonw = true
    }

    /**
     * 隐藏猫尾巴
     */
    private fun hideCatTail() {
        FloatWindow.get(Cat_Tail_Key)?.hide()
    }

    @JvmStatic
    fun showCatFloatView(isUpdateViewSize:Boolean = false){
        LogUtils.d("showCatFloatView")
        val catFrameSize = ConfigUtil.getCatFrameSize()
        // Frame size 1 gives half the screen width, 2 gives 0.4, and any other value gives 0.6.
        // For example, width 1080 with size 2 gives a 432 px square window.
        val catWidth = screentWidth * (if (catFrameSize == 1) 0.5 else if (catFrameSize == 2) 0.4 else 0.6)
        val catHeight = catWidth
        var catPoint = pointBox.get(PointEntity.catViewPointId)
        if (catPoint == null) {
            // Without a saved position, the cat window starts at x = 0, y = 300.
            catPoint = PointEntity(x = 0, y = 300)
        }
        val unityPlayer = MyApplication.unityPlayer
        if (unityPlayer == null) {
            LogUtils.d("unityPlayer is  null")
            EventBus.getDefault().post(MessageEvent.openCatInformationActivity)
        } else {
            // Removing before adding keeps this call idempotent with respect to the layout
            // listener.
            unityPlayer.viewTreeObserver.removeOnGlobalLayoutListener(catLayoutListener)
            unityPlayer.viewTreeObserver.addOnGlobalLayoutListener(catLayoutListener)

            //根据配置文件的猫的大小 重新生成页面
            var catView  = getCatView()
            // An existing window keeps its old size, so a size change destroys it and forces a
            // rebuild with the new width.
            if (isUpdateViewSize){
                FloatWindow.destroy(CatWindowKey)
                catView = null
            }
            if (catView == null) {
                FloatWindow
                        .with(context)
                        .setView(unityPlayer)
                        .setDesktopShow(true)
                        .setWidth(catWidth.toInt())
                        .setHeight(catHeight.toInt())
                        .setX(catPoint.x)
                        .setY(catPoint.y)
                        .setTag(CatWindowKey)
                        .build()
                        .show()
            } else {
                // Reuses the hidden window at its current place instead of rebuilding it.
                catView.show()
            }
            isCatShonw = true
            ConfigUtil.saveShowCat(true)

            // On the first opening of the cat view, the ball is not shown alongside the cat.
            if (!ConfigUtil.isFirstOpenCatView()) {
                showCatBall()
            }
            isCatShonw = true
        }
    }

    /**
     * 隐藏猫的悬浮窗
     */
    fun hideCatFloatView() {
        getCatView()?.hide()
    }

    /**
     * 隐藏操作模式的所有悬浮窗
     */
    fun hideOperatingFloatView(){
        hideCatTail()
        hideCatBall()
    }

    fun showOperatingView(){
        // The saved showCat flag decides which operating control appears.
        if (ConfigUtil.showCat()){
            showCatBall()
        }else{
            showCatTail()
        }
    }


    /**
     * Returns null when the cat window has not been built yet or has been destroyed.
     */
    fun getCatView(): IFloatWindow? =  FloatWindow.get(CatWindowKey)



}
