/*
 * Offers a bottom sheet for applying an ImageAboutList item's image as the home-screen wallpaper,
 * the lock-screen wallpaper, or both. onClick drops rapid repeat taps and maps each option to type
 * 1, 2 or 3 for settingImage. settingImage shows the host activity's loading dialog and logs
 * analytics events. It then downloads the image as a Bitmap with Glide and applies it through
 * WallpaperManager. Each success and failure path closes the loading dialog, shows a toast and
 * dismisses the sheet.
 */
package com.caltenex.kjshenqi.dialog

import android.app.WallpaperManager
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Build
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import com.blankj.utilcode.util.LogUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.base.BaseActivity
import com.caltenex.kjshenqi.entity.ImageAboutList
import com.caltenex.kjshenqi.utils.ClickUtils
import com.caltenex.kjshenqi.utils.MyToast
import com.lxj.xpopup.core.BottomPopupView
import com.umeng.analytics.MobclickAgent

/**
 * @Description: 设置桌面/锁屏壁纸的底部弹窗
 */
class WallpaperDialog(private val context: BaseActivity, private val item: ImageAboutList) : BottomPopupView(context), View.OnClickListener {

    override fun onCreate() {
        super.onCreate()
        // Views are looked up nullably, so a layout lacking one of these ids leaves that option
        // without a listener instead of throwing.
        findViewById<LinearLayout>(R.id.settingWallpaper)?.setOnClickListener(this)
        findViewById<LinearLayout>(R.id.settingLockscreen)?.setOnClickListener(this)
        findViewById<LinearLayout>(R.id.settingBoth)?.setOnClickListener(this)
        findViewById<ImageView>(R.id.close)?.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        // A tap that ClickUtils reports as a double click is ignored, which keeps a second
        // settingImage call from starting its own loading dialog and download.
        if (ClickUtils.isDoubleClick()) {
            return
        }
        when (v.id) {
            R.id.settingWallpaper -> settingImage(1)
            R.id.settingLockscreen -> settingImage(2)
            R.id.settingBoth -> settingImage(3)
            R.id.close -> dismiss()
        }
    }


    /**
     * type is 1 for the home screen, 2 for the lock screen, and anything else (3 from onClick) for
     * both; it selects both the analytics event and the wallpaper target.
     */
    private fun settingImage(type: Int) {
        context.showLoadingDialog("正在设置中，请稍等...")
        // wallpaper_apply is logged for every attempt, followed by one of three per-target events
        // carrying the item id.
        MobclickAgent.onEvent(context, "wallpaper_apply")
        val wallManager = WallpaperManager.getInstance(context)
        when (type) {
            1 -> MobclickAgent.onEvent(context, "wallpaper_tabletop", item.id.toString())
            2 -> MobclickAgent.onEvent(context, "wallpaper_lockscreen", item.id.toString())
            else -> MobclickAgent.onEvent(context, "wallpaper_both", item.id.toString())
        }
        // flag stays 0 below API 24 (N), where the flag-taking setBitmap does not exist. From N
        // on, type 2 gives FLAG_LOCK alone, and type 3 combines FLAG_SYSTEM and FLAG_LOCK.
        var flag = 0
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            flag = when (type) {
                1 -> WallpaperManager.FLAG_SYSTEM
                2 -> WallpaperManager.FLAG_LOCK
                else -> WallpaperManager.FLAG_SYSTEM or WallpaperManager.FLAG_LOCK
            }

        }
        try {
            Glide.with(context).asBitmap().load(item.imgurl).into(object : SimpleTarget<Bitmap>() {

                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    try {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            // A null crop hint applies the whole bitmap, and true lets the system
                            // back up this wallpaper.
                            wallManager.setBitmap(resource, null, true, flag)
                        } else {
                            // Before N there is no public lock-screen call, so
                            // setBitmapToLockWallpaper is looked up by reflection; if the platform
                            // lacks it, getMethod throws and the catch below shows the failure
                            // toast.
                            when (type) {
                                1 -> wallManager.setBitmap(resource)
                                2 -> {
                                    val method = wallManager.javaClass.getMethod("setBitmapToLockWallpaper", Bitmap::class.java)
                                    method.invoke(wallManager, resource)
                                }
                                3 -> {
                                    wallManager.setBitmap(resource)
                                    val method = wallManager.javaClass.getMethod("setBitmapToLockWallpaper", Bitmap::class.java)
                                    method.invoke(wallManager, resource)
                                }
                            }
                        }
                        MyToast.showToast("设置成功")
                    } catch (e: Exception) {
                        LogUtils.e(e)
                        MyToast.showToast("设置失败")
                    } finally {
                        context.closeLoadingDialog()
                        dismiss()
                    }
                }

                // Glide calls this when the download or decode fails; it mirrors the catch paths
                // so the loading dialog does not stay open.
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                    context.closeLoadingDialog()
                    MyToast.showToast("设置失败")
                    dismiss()
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
            context.closeLoadingDialog()
            MyToast.showToast("设置失败")
            dismiss()
        }

    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_wallpaper
    }
}
