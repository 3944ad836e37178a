/*
 * Shows the app version and, once a hidden area has been tapped ten times, fills three text views
 * with channel, switch configuration and user details taken from ConfigUtil, AppUtils and the
 * analytics channel. The agreement and privacy labels open web pages in H5GameActivity and log an
 * analytics event on each tap. initViews does all the wiring and must run after setContentView so
 * that findViewById can reach the inflated layout.
 */
package com.caltenex.kjshenqi.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.DeviceUtils
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.base.BaseActivity
import com.caltenex.kjshenqi.base.MyApplication
import com.caltenex.kjshenqi.utils.ConfigUtil
import com.caltenex.kjshenqi.utils.NetWorkUtils
import com.umeng.analytics.AnalyticsConfig
import com.umeng.analytics.MobclickAgent

class AboutAPPActivity:BaseActivity() {
    /**
     * Counts taps on the hidden view and is never reset, so every tap from the tenth onward
     * rebuilds the three debug texts.
     */
    private var count = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_about_app)
        initViews()
    }
    private fun initViews() {

        findViewById<TextView>(R.id.versionText).text = "当前版本: ${AppUtils.getAppVersionName()}"

        // Ten or more taps reveal the debug information
        findViewById<View>(R.id.clickView).setOnClickListener {
            count++
            if (count >= 10) {
                setChannelVisible()
            }
        }

        findViewById<TextView>(R.id.tvUser)?.setOnClickListener {

            // Opens the agreement page in the in-app web activity and then records the click
            // event.
            H5GameActivity.startWeb(this,"https://cdn.example/fuwuxieyi.html")
            MobclickAgent.onEvent(this,"about_click_agreement")

        }
        findViewById<TextView>(R.id.tvPrivacy)?.setOnClickListener {
            H5GameActivity.startWeb(this,"https://cdn.example/yinsizhnegce%20.html")
            MobclickAgent.onEvent(this,"about_click_privacy")
        }
    }

    private fun setChannelVisible() {
        // trimMargin removes the leading whitespace up to each "|", so every line renders flush
        // left; the first line has no margin and stays unchanged.
        findViewById<TextView>(R.id.channelText).text = """渠道信息:
            |DefaultChannel:${MyApplication.channel}
            |VersionCode: ${AppUtils.getAppVersionCode()}
            |VersionName: ${AppUtils.getAppVersionName()}
            |FLAVOR:huawei
            |channel: ${AnalyticsConfig.getChannel(this)}
            |""".trimMargin()
        findViewById<TextView>(R.id.channelText).visibility = View.VISIBLE

        // onOff may be null, and each of its fields then prints as "null" instead of throwing; the
        // verify flag is read straight from the config data.
        val onOff = ConfigUtil.getConfigData().onOff
        findViewById<TextView>(R.id.onOffText).text = """开关信息:
            |DATAID: ${onOff?.dataId}
            |设置大小是否提示VIP专属: ${onOff?.showOpenVipButton}
            |是否显示引导: ${onOff?.showGuide}
            |是否显示开屏: ${onOff?.showSplash}
            |是否强制登录: ${onOff?.forceLogin}
            |是否审核中: ${ConfigUtil.getConfigData().verify}
            |使用宠物前是否需要登录: ${onOff?.usePetShouldLogin}
            |UI版本: ${onOff?.uiVersion}
            |""".trimMargin()
        findViewById<TextView>(R.id.onOffText).visibility = View.VISIBLE

        // The user info is read once, when the texts are built, so later changes appear only on
        // the next qualifying tap.
        val realUserInfo = ConfigUtil.getUserInfo()
        findViewById<TextView>(R.id.userInfoText).text = """用户信息:
            |是否VIP:${realUserInfo.vip}
            |day:${realUserInfo.day}
            |vipDate:${realUserInfo.vipDate}
            |ID:${realUserInfo.id}
            |IMEI: ${ConfigUtil.getImei()}
            |InviteCode: ${(NetWorkUtils.localIpAddress() + DeviceUtils.getSDKVersionName()).hashCode()}
            |""".trimMargin()
        findViewById<TextView>(R.id.userInfoText).visibility = View.VISIBLE
    }
}
