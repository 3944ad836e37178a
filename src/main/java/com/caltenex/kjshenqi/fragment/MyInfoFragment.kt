package com.caltenex.kjshenqi.fragment

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import com.google.android.material.appbar.AppBarLayout
import androidx.appcompat.widget.Toolbar
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import es.dmoral.toasty.Toasty
import com.blankj.utilcode.util.LogUtils
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.activity.BoughtRecordActivity
import com.caltenex.kjshenqi.activity.FeedbackActivity
import com.caltenex.kjshenqi.activity.FeedbackMessageActivity
import com.caltenex.kjshenqi.activity.InviteFriendsActivity
import com.caltenex.kjshenqi.activity.MyBackpackActivity
import com.caltenex.kjshenqi.activity.MyPetsActivity
import com.caltenex.kjshenqi.activity.PayActivity
import com.caltenex.kjshenqi.activity.SettingActivity
import com.caltenex.kjshenqi.activity.SignActivity
import com.caltenex.kjshenqi.activity.WebViewActivity
import com.caltenex.kjshenqi.base.BaseFragment
import com.caltenex.kjshenqi.dialog.EditUserInfoDialog
import com.caltenex.kjshenqi.interfaces.UploadListener
import com.caltenex.kjshenqi.request.base.ApiResponse
import com.caltenex.kjshenqi.request.base.RetrofitUtil
import com.caltenex.kjshenqi.request.services.FeedbackService
import com.caltenex.kjshenqi.request.utils.UserInfoUtils
import com.caltenex.kjshenqi.utils.ConfigUtil
import com.caltenex.kjshenqi.utils.DialogUtils
import com.caltenex.kjshenqi.utils.GlideUtils
import com.caltenex.kjshenqi.utils.MessageEvent
import com.caltenex.kjshenqi.utils.MyToast
import com.caltenex.kjshenqi.utils.QQGroupUtil
import com.caltenex.kjshenqi.utils.SmallPointUtil
import com.caltenex.kjshenqi.utils.UploadFileUtil
import com.caltenex.kjshenqi.view.AppInfoItemView2
import com.caltenex.kjshenqi.mvvm.ui.activity.TurntableLotteryActivity
import ezy.assist.compat.SettingsCompat
import com.caltenex.kjshenqi.view.CircleImageView
import com.kyleduo.switchbutton.SwitchButton
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.umeng.analytics.MobclickAgent
import java.util.Calendar
import java.util.Date
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import q.rorbin.badgeview.Badge
import q.rorbin.badgeview.QBadgeView
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MyInfoFragment : BaseFragment() {
    private var badge: Badge? = null
    private var editDialog :EditUserInfoDialog? = null
    private val RequestCode = 199

    override fun isRegisterEventBus(): Boolean {
        return true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.activity_my_info, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initPageView()
    }

    private fun initPageView() {
        view!!.findViewById<ImageView>(R.id.settingBtn).setOnClickListener {
            LogUtils.d("settingBtn")
            startActivity(Intent(activity, SettingActivity::class.java))
        }
        view!!.findViewById<ImageView>(R.id.messageBtn).setOnClickListener {
            LogUtils.e("messageBtn")
            badge?.hide(false)
            startActivity(Intent(activity, FeedbackMessageActivity::class.java))
        }

        initClickItem()

        //设置工具栏渐变色
        val appBarLayout = view!!.findViewById<AppBarLayout>(R.id.appBarLayout)
        if (appBarLayout != null) {
            appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
                val toolbar = view!!.findViewById<Toolbar>(R.id.mToolbar)
                val color = resources.getColor(R.color.white)
                toolbar.setBackgroundColor(changeAlpha(color, Math.abs(verticalOffset * 1.0f) / appBarLayout.totalScrollRange))
            })
        }
    }

    /**
     * 查询红点数目
     */
    private fun queryNoRead() {
        RetrofitUtil.getDefaultRetrofit().create(FeedbackService::class.java)
            .queryNoRead().enqueue(object : Callback<ApiResponse<Int>> {
                override fun onResponse(call: Call<ApiResponse<Int>>, response: Response<ApiResponse<Int>>) {
                    val data = response.body()?.data ?: 0
                    badge?.hide(false)
                    if (data >= 1) {
                        val target = view?.findViewById<ImageView>(R.id.messageBtn) ?: return
                        badge = QBadgeView(activity)
                            .bindTarget(target)
                            .setBadgeGravity(Gravity.END or Gravity.TOP)
                            .setBadgePadding(6f, true)
                            .setBadgeNumber(response.body()?.data!!)
                    }
                }

                override fun onFailure(call: Call<ApiResponse<Int>>, t: Throwable) {}
            })
    }

    override fun onFragmentFirstLoad() {
        updateUserInfoViews()
        queryNoRead()
    }

    override fun onFragmentSeeChange(seeIt: Boolean) {
        super.onFragmentSeeChange(seeIt)
        if (seeIt) {
            updateUserInfoViews()
            queryNoRead()
            UserInfoUtils.registerByImei()
        }
    }

    /**
     * 更新个人基本信息面板
     */
    private fun updateUserInfoViews() {
        LogUtils.e("updateUserInfoViews")
        try {
            //更新头像
            val userInfo = ConfigUtil.getUserInfo()
            GlideUtils.loadUserHeadIcon(activity, view!!.findViewById<CircleImageView>(R.id.userHeadImage), userInfo)
            view!!.findViewById<ImageView>(R.id.vipIcon)?.setImageResource(
                    if (userInfo?.isVip() == true) R.drawable.ico_vip_mine else R.drawable.ico_vip_normal
            )
            view!!.findViewById<TextView>(R.id.userId)?.text =
                    if (userInfo != null) "咪萌ID：" + userInfo.id else ""
            //更新我的会员子项的显示
            updateMyVipItem()
        } catch (e: Exception) {
            LogUtils.e(e)
        }
    }

    private fun getAgeByBirth(birthTimeString: Long?): Int {
        var age = 0
        try {
            if (birthTimeString == null) {
                return 0
            }
            if (birthTimeString == 0L) {
                return 0
            }
            val now = Calendar.getInstance()
            now.time = Date()
            val birthday = Calendar.getInstance()
            birthday.time = Date(birthTimeString)
            //当前时间小于出生时间
            if (birthday.after(now)) {
                return age
            }
            //获取年份
            age = now.get(Calendar.YEAR) - birthday.get(Calendar.YEAR)
            val monthNow = now.get(Calendar.DAY_OF_YEAR)
            val monthBirth = birthday.get(Calendar.DAY_OF_YEAR)

            if (monthNow > monthBirth) {
                age++
            }

        } catch (e: Exception) {
        }

        return age
    }

    //显示图片选择器
    private fun showPictureSelect() {
        PictureSelector.create(this@MyInfoFragment)
            .openGallery(PictureMimeType.ofImage())
            .maxSelectNum(1)
            .minSelectNum(1)
            .imageSpanCount(1)
            .isCamera(true)
            .enableCrop(false)
            .compress(false)
            .previewEggs(true)
            .forResult(RequestCode)
    }

    //更新我的会员按钮
    private fun updateMyVipItem() {
        val userInfo = ConfigUtil.getUserInfo()
        val vipText = when {
            userInfo != null && userInfo.isVip() -> {
                when (val day = userInfo.day) {
                    -1 -> "永久VIP"
                    0, 1, 2, 3 -> {
                        "剩余${day}天"
                    }
                    else -> {
                        if (day == null) {
                            "永久VIP"
                        } else {
                            if (day > 3) {
                                "剩余${day}天"
                            } else {
                                ""
                            }
                        }
                    }
                }
            }
            userInfo != null && !userInfo.isVip() -> "未开通"
            else -> ""
        }
        view!!.findViewById<TextView>(R.id.vipText2)?.text = vipText
        view!!.findViewById<TextView>(R.id.vipText2)?.visibility =
                if (vipText.isEmpty()) View.GONE else View.VISIBLE
        view!!.findViewById<LinearLayout>(R.id.myVipItem2222)?.setOnClickListener {
            if (userInfo != null && userInfo.vip == 1 && userInfo.day == -1) {
                Toasty.normal(activity!!, "已是永久VIP").show()
                return@setOnClickListener
            }
            PayActivity.startPayVip(activity!!, "我的")
        }
    }

    /**
     * 初始化设置项点击事件
     */
    private fun initClickItem() {
        try {
            val petAssistantItem = view!!.findViewById<AppInfoItemView2>(R.id.petAssistantItem)
            if (petAssistantItem != null) {
                if (ConfigUtil.isOpenedSmallPoint() && SettingsCompat.canDrawOverlays(activity)) {
                    SmallPointUtil.showSmallPoint()
                    petAssistantItem.findViewById<SwitchButton>(R.id.switchBtn)?.isChecked = true
                } else {
                    petAssistantItem.findViewById<SwitchButton>(R.id.switchBtn)?.isChecked = false
                    ConfigUtil.saveSmallPointStatus(false)
                }
            }
            view!!.findViewById<AppInfoItemView2>(R.id.petAssistantItem)
                    .setSwitchClickListener { switchButton, b ->
                        onSmallWhiteSwitchClick(switchButton, b)
                    }
        } catch (e: Exception) {
            view!!.findViewById<AppInfoItemView2>(R.id.petAssistantItem)
                    ?.findViewById<SwitchButton>(R.id.switchBtn)?.isChecked = false
            ConfigUtil.saveSmallPointStatus(false)
            LogUtils.e(e)
        }
        view!!.findViewById<AppInfoItemView2>(R.id.floatingWindowItem).setClickListener {
            SettingsCompat.manageDrawOverlays(activity)
        }
        //加入QQ群
        view!!.findViewById<AppInfoItemView2>(R.id.joinQQGroupItem).setClickListener {
            var key = ConfigUtil.preferences().getString("skjhfsb1138788", null)
            if (key == null) {
                key = getString(R.string.qqGroupKey)
            }
            if (!QQGroupUtil.joinQQGroup(activity!!, key.trim())) {
                MyToast.showToast("未安装手Q或安装的版本不支持")
            }
        }
        //评价我们
        view!!.findViewById<AppInfoItemView2>(R.id.evaluateUsItem).setClickListener {
            try {
                val uri = Uri.parse("market://details?id=" + activity?.packageName)
                val intent = Intent(Intent.ACTION_VIEW, uri)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context?.startActivity(intent)
            } catch (e: Exception) {
                MyToast.showToast("无评分的市场应用")
            }
        }
        //吐槽
        view!!.findViewById<AppInfoItemView2>(R.id.feedbackItem).setClickListener {
            startActivity(Intent(activity, FeedbackActivity::class.java))
        }
        //分享
        view!!.findViewById<AppInfoItemView2>(R.id.shareItem)?.setClickListener {
            activity?.let {
                it.startActivity(Intent(activity, InviteFriendsActivity::class.java))
            }
        }
        //我的宠物
        view!!.findViewById<LinearLayout>(R.id.myPetsItem)?.setOnClickListener {
            startActivity(Intent(activity, MyPetsActivity::class.java))
        }
        //每日签到
        view!!.findViewById<LinearLayout>(R.id.signItem).setOnClickListener {
            startActivity(Intent(activity, SignActivity::class.java))
        }
        //我的背包
        view!!.findViewById<LinearLayout>(R.id.myBagItem).setOnClickListener {
            startActivity(Intent(activity, MyBackpackActivity::class.java))
        }
        //购买记录
        view!!.findViewById<LinearLayout>(R.id.boughtRecordItem)?.setOnClickListener {
            startActivity(Intent(activity, BoughtRecordActivity::class.java))
        }
        //幸运转盘
        view!!.findViewById<LinearLayout>(R.id.rotaryItem)?.setOnClickListener {
            startActivity(Intent(activity, TurntableLotteryActivity::class.java))
        }
        //常见问题
        view!!.findViewById<AppInfoItemView2>(R.id.qaItem)?.setOnClickListener {
            WebViewActivity.startWeb(activity, "http://cdn.pets.example/%E6%98%AF21%E5%B8%B8%E8%A7%81%E9%97%AE%E9%A2%98.html")
        }
    }

    /**
     * 小白点开关点击事件
     */
    private fun onSmallWhiteSwitchClick(view: CompoundButton?, check: Boolean = false) {
        LogUtils.e("check = $check")
        view?.let {
            if (check) {
                //打开小白点
                if (SettingsCompat.canDrawOverlays(activity)) {
                    LogUtils.e("可显示悬浮窗")
                    SmallPointUtil.showSmallPoint()
                    ConfigUtil.saveSmallPointStatus(check)
                    view.isChecked = check
                    MobclickAgent.onEvent(activity, "openSmallPoint")
                } else {
                    LogUtils.e("不可显示悬浮窗")
                    view.isChecked = false
                    DialogUtils.getInstance().showNoPermissionDialog(activity)
                }
            } else {
                //关闭小白点
                LogUtils.e("关闭小白点")
                SmallPointUtil.closeSmallPoint()
                ConfigUtil.saveSmallPointStatus(check)
                view.isChecked = check
                MobclickAgent.onEvent(activity, "closeSmallPoint")
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == RequestCode) {
            //选择图片回调
            val selectList = PictureSelector.obtainMultipleResult(data)
            //上传图片 & 修改用户数据
            UploadFileUtil.uploadFileToQiNiu(selectList[0].path, object : UploadListener {
                override fun uploadSuccess(key: String) {
                    editDialog?.updateUserHeadImage(key)
                }
            })
        }
    }

    /**
     * 根据fraction值来改变颜色的透明度
     */
    private fun changeAlpha(color: Int, fraction: Float): Int {
        val red = Color.red(color)
        val green = Color.green(color)
        val blue = Color.blue(color)
        val alpha = (Color.alpha(color) * fraction).toInt()
        return Color.argb(alpha, red, green, blue)
    }

    /**
     * 跳转登录界面后收到通知回调
     *
     * @param event 接收的状态信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: MessageEvent) {
        when (event) {
            //退出登录
            MessageEvent.userLogout -> {
                updateUserInfoViews()
            }
            //登录成功
            MessageEvent.loginSuccess -> {
                LogUtils.d("LoginSuccess")
                updateUserInfoViews()
                //关闭载入框
                DialogUtils.getInstance().closeLoadingDialog()
                MyToast.showToast("登录成功")
            }
            //登录失败
            MessageEvent.loginFailure -> {
                LogUtils.d("LoginFailure")
                updateUserInfoViews()
                //关闭载入框
                DialogUtils.getInstance().closeLoadingDialog()
                MyToast.showToast("登录失败")
            }
            MessageEvent.updatedUserInfo -> {
                updateUserInfoViews()
            }
        }
    }

}
