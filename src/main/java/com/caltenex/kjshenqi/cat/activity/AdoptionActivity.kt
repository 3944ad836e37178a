/*
 * Lets the user name and adopt a virtual cat. The name must not be blank and the overlay
 * permission must be granted. On a first adoption the code stores the adoption time, the name and
 * the starting stats through StatusUtil, queues a welcome message and logs an analytics event. If
 * an adoption time already exists, it only shows a toast. In both cases the activity then opens
 * CatInformationActivity and finishes. A blank name or a missing permission keeps the user on this
 * screen.
 */
package com.caltenex.kjshenqi.cat.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import ezy.assist.compat.SettingsCompat
import com.blankj.utilcode.util.ToastUtils
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.base.CatBaseActivity
import com.caltenex.kjshenqi.cat.entity.Message
import com.caltenex.kjshenqi.cat.util.StatusUtil
import com.caltenex.kjshenqi.utils.ConfigUtil
import com.caltenex.kjshenqi.utils.TypefaceUtils
import com.umeng.analytics.MobclickAgent

class AdoptionActivity : CatBaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_adoption)
        getSupportActionBar()?.setDisplayHomeAsUpEnabled(true)
        val eText = findViewById<View>(R.id.catName) as EditText
        eText.setTypeface(TypefaceUtils.ZhanKuYaHei(this))
        val hint = findViewById<View>(R.id.hint) as TextView
        hint.setTypeface(TypefaceUtils.ZhanKuYaHei(this))
        val content = findViewById<View>(R.id.content) as TextView
        content.setTypeface(TypefaceUtils.ZhanKuYaHei(this))
        val confirmButton = findViewById<View>(R.id.confirmButton) as ImageView
        confirmButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                val eText = findViewById<View>(R.id.catName) as EditText
                val _catName = eText.getText().toString()
                // Only surrounding whitespace is ignored, so a name made only of spaces counts as
                // empty.
                if (_catName.trim().isEmpty()) {
                    ToastUtils.showShort("请给猫咪起一个名字吧")
                    return
                } else {
                    val catName = _catName.trim()

                    // Without overlay permission the settings screen opens and nothing is saved,
                    // so the user must tap confirm again after granting it.
                    if (!SettingsCompat.canDrawOverlays(this@AdoptionActivity)) {
                        ToastUtils.showShort("领养需要开启悬浮窗权限")
                        SettingsCompat.manageDrawOverlays(this@AdoptionActivity)
                    } else {
                        // Any stored adoption time above zero counts as already adopted. Saving
                        // the time below is what blocks a second adoption.
                        if (StatusUtil.getAdoptingTime().toLong() > 0) {
                            ToastUtils.showShort("已领养,请勿重复领养")
                        } else {
                            ToastUtils.showShort("领养成功")
                            StatusUtil.saveAdoptingTIme()
                            StatusUtil.saveCatName(catName)
                            ConfigUtil.setIsShowOnDesktop(false);
                            getMessageBoxStore().put(Message(1, "\t\t\t\t欢迎来到咪萌猫咪，你已经成功领养了可爱的" + catName + ",为了让它更加健康的成长，请认真阅读以下成长帮助哦：小猫会饿，会无聊，饥饿值和心情值会随着时间逐步降低，可以通过宝箱开出的食物和玩具补充，心情值和饥饿值越高的情况下，小猫的成长值增加的越快，当小猫成长值达到1000后就会升级啦，会赠送部分稀有道具，等级越高，开宝箱获得稀有道具的概率越高哦", "领养必看"))
                            // A new cat starts with growth at 0 and with hunger and mood both at
                            // 70.
                            StatusUtil.saveGrowingValue(0f)
                            StatusUtil.saveHungryValue(70f)
                            StatusUtil.saveMoodValue(70f)
                            MobclickAgent.onEvent(this@AdoptionActivity, "AdoptionCatSuccess")
                        }
                        val intent = Intent(this@AdoptionActivity, CatInformationActivity::class.java)
                        startActivity(intent)
                        finish()
                    }
                }
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // The page name is the class name, so the matching onPageEnd in onPause closes the same
        // page.
        MobclickAgent.onPageStart(javaClass.name) //统计页面
        MobclickAgent.onResume(this)
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd(javaClass.name) // 保证 onPageEnd 在onPause 之前调用
        MobclickAgent.onPause(this)
    }

}
