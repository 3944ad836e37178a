/*
 * Plays a frame-by-frame animation on a transparent SurfaceView, with each frame decoded from
 * either resource ids or file paths. When the surface is created, a dedicated thread runs a loop:
 * it calls the overridable playVoice hook, draws the current frame, then sleeps mGapTime
 * milliseconds. drawView locks the canvas, decodes and stretches the frame to the view size at the
 * configured alpha, posts it, and advances the wrapping index. When the surface is destroyed, the
 * volatile running flag is cleared and the thread is joined before the sound pool is released, so
 * no frame is drawn on a released surface.
 */
package com.caltenex.kjshenqi.view.animal

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.media.SoundPool
import android.view.SurfaceHolder
import android.view.SurfaceView
import com.blankj.utilcode.util.LogUtils
import java.util.Date
import java.util.Timer
import java.util.TimerTask

/*
 * 描述帧动画个公用类
 */
open class BaseAnimation : SurfaceView, SurfaceHolder.Callback, Runnable {
  lateinit var mSurfaceHolder: SurfaceHolder
  private var mBitmap: Bitmap? = null
  private var mCanvas: Canvas? = null

  // 表示整个surface不在做重画
  /**
   * **表示整个surface不在做重画 判断是否需要调用surfaceDestroyed把动画停下来,或者surfaceCreated调用surface的重画 **
   */
  private var mIsDestroy = false

  /**
   * **surface是不是在做重画 **
   */
  @Volatile
  private var mIsThreadRunning = true
  private var mDrawThread: Thread? = null

  /**
   * **每张图显示时间间隔 **
   */
  private var mGapTime = 40

  /**
   * **帧图片的路径数组 **
   */
  private var mBitmapResourcePaths: ArrayList<String>? = null

  /**
   * **帧图片的资源id数组 **
   */
  private var mBitmapResourceIds: IntArray? = null

  /**
   * **总共的帧图片数量 **
   */
  protected open var totalCount = 0

  /**
   * **当前帧图片编号 **
   */
  protected open var mCurrentIndext = 0
  private var timerTask: TimerTask? = null

  /**
   * 音效对象
   */
  protected open var soundPool: SoundPool? = null
  private var timer: Timer? = null
  private var imageAlpha = 0f

  /**
   * 音效数组
   */
  protected var voices: IntArray? = null
  protected open var isPlayVoice:Boolean = false
  private var startPaintTime:Long = 0

  protected open fun playVoice() {
    val voices = this.voices
    if (voices != null && voices.isEmpty()) {
    }
  }

  constructor(context: Context) : super(context) {
    initView()
    imageAlpha = 1f
  }

  /**
   * Delegates to the one-argument constructor first, so the holder callback is registered before
   * the frame sources, interval and alpha are stored.
   */
  constructor(context: Context, bitmapResourcePaths: List<String>? = null, bitmapResourceIds: IntArray? = null,  mGapTime :Int = 40, voices:IntArray? = null, alpha:Float = 1f) : this(
    context
  ) {
    this.voices = voices
    this.mGapTime = mGapTime
    mBitmapResourcePaths = bitmapResourcePaths as ArrayList<String>?
    mBitmapResourceIds = bitmapResourceIds
    // Resource ids take priority over paths: 12 ids give totalCount 12 whatever the paths are,
    // null ids with 8 paths give 8, and both null give 0.
    totalCount = bitmapResourceIds?.size ?: bitmapResourcePaths?.size ?: 0
    imageAlpha = alpha
  }

  private fun initView() {
    mSurfaceHolder = holder
    mSurfaceHolder.addCallback(this)
    // 设置播放画面置顶
    setZOrderMediaOverlay(true)
    // 设置背景透明
    holder.setFormat(PixelFormat.TRANSLUCENT)
  }

  override fun surfaceChanged(
    holder: SurfaceHolder, format: Int, width: Int, height: Int
  ) {
  }

  override fun surfaceCreated(holder: SurfaceHolder) {
    mIsDestroy = false
    // Each creation resets the index and starts a fresh thread, so the animation restarts from its
    // first frame after the surface returns.
    if (!mIsDestroy) {
      mCurrentIndext = 0
      mIsThreadRunning = true
      mDrawThread = Thread(this).also { it.start() }
    } else {
      LogUtils.d("call surfaceCreated but is destroy")
    }
  }

  override fun surfaceDestroyed(holder: SurfaceHolder) {
    // The flag is cleared before join so the run loop exits after its current sleep; join then
    // blocks the calling thread until that happens.
    mIsThreadRunning = false
    try {
      // 确保线程被停止
      mDrawThread?.join() // 停止线程
      mDrawThread = null
      if (timerTask != null && timer != null) {
        timerTask!!.cancel()
        timer!!.cancel()
      }
      soundPool?.release()
    } catch (e: Exception) {
      LogUtils.d(e.message)
    } finally {
      mIsDestroy = true
    }
  }

  override fun run() {
    while (mIsThreadRunning) {
      playVoice()
      drawView()
      try {
        // 确保线程被停止
        Thread.sleep(mGapTime.toLong())
      } catch (e: Exception) {
        e.printStackTrace()
      }
    }
  }

  fun drawView() {
    // With no frame source the loop stops after this pass, because the flag is cleared.
    if (mBitmapResourceIds == null && mBitmapResourcePaths == null) {
      LogUtils.d("resources are null")
      mIsThreadRunning = false
      return
    }
    try {
      mCanvas = mSurfaceHolder.lockCanvas()

      // 获取要显示的每一帧的bitmap对象
      if (mBitmapResourceIds != null && mBitmapResourceIds!!.isNotEmpty()) {
        mBitmap = BitmapFactory.decodeResource(
          resources, mBitmapResourceIds!![mCurrentIndext]
        )
      } else if (mBitmapResourcePaths != null && mBitmapResourcePaths!!.isNotEmpty()) {
        mBitmap = BitmapFactory.decodeFile(mBitmapResourcePaths!![mCurrentIndext])
      }
      // 还原画布颜色
      if (mBitmap != null) {
        clear(mCanvas)
      }
      val paint = Paint()
      paint.isAntiAlias = true
      paint.style = Paint.Style.STROKE
      // The 0 to 1 alpha is scaled to the paint's 0 to 255 range, so 0.5 becomes 127.
      paint.alpha = (imageAlpha * 255).toInt()
      val bitmapRect = Rect(
        0, 0, mBitmap!!.width, mBitmap!!.height
      ) //bitmap实际大小区域
      // The whole bitmap is stretched into the view bounds, so the frame's aspect ratio is not
      // kept.
      val viewRect =
        Rect(0, 0, width, height) //布局中的控件大小区域
      mCanvas?.drawBitmap(
        mBitmap!!, bitmapRect, viewRect, paint
      )
    } catch (e: Exception) {
      // Any failure while decoding or drawing ends the animation loop after this frame.
      mIsThreadRunning = false
      e.printStackTrace()
      LogUtils.d(e.message ?: "message is null")
    } finally {
      // This runs in finally, so the start time of each cycle is recorded even when drawing frame
      // 0 failed.
      if (0 == mCurrentIndext) {
        startPaintTime = Date().time
      }
      try {
        // With totalCount 5, the index runs 0, 1, 2, 3, 4 and then returns to 0.
        mCurrentIndext++
        if (mCurrentIndext >= totalCount) {
          mCurrentIndext = 0
        }
        //每次绘图完成后，将图像数据提交给surfaceHolder，完成图像绘制
        if (mCanvas != null) {
          mSurfaceHolder.unlockCanvasAndPost(mCanvas)
        }
        //清空图片缓存
        mBitmap?.recycle()
      } catch (e: Exception) {
        e.printStackTrace()
        LogUtils.d(e.message)
      }
    }
  }

  fun clear(aCanvas: Canvas?) {
    if (aCanvas == null) {
      return
    }
    val paint = Paint()
    paint.xfermode = PorterDuffXfermode(
      PorterDuff.Mode.CLEAR
    )
    // CLEAR mode wipes the whole canvas to transparent, so the previous frame does not show
    // through the translucent surface.
    aCanvas.drawPaint(paint)
    paint.xfermode = PorterDuffXfermode(
      PorterDuff.Mode.SRC
    )
  }


}
