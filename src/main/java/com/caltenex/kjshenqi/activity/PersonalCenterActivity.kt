/*
 * Builds a user's page: a name header plus two fragments, one for achievements and one for posts,
 * both keyed on the "userId" extra. "tagType" 0 marks the user's own page, and the missing-extra
 * default of 1 treats it as someone else's.
 */
package com.caltenex.kjshenqi.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.base.BaseActivity
import com.caltenex.kjshenqi.fragment.PersonalAchievementFragment
import com.caltenex.kjshenqi.fragment.PersonalDynamicFragment
import com.caltenex.kjshenqi.utils.ConfigUtil

/**
 * A person's page: extras "tagType" (0 the own page, 1 someone else's) and "userId"; shows the
 * achievements (natal pets, medals) and the posts of that user.
 */
class PersonalCenterActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_personal_center)
        val tagType = intent.getIntExtra("tagType", 1)
        val userId = intent.getLongExtra("userId", -1L)
        val self = ConfigUtil.getUserInfo()
        findViewById<TextView>(R.id.tv_pc_name).text =
            if (tagType == 0) self.getUserName() else "用户$userId"
        findViewById<View>(R.id.iv_close).setOnClickListener { finish() }
        // Fragments are added only on first creation; after a recreation the fragment manager
        // brings back the ones already added.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.fl_pc_achieve, PersonalAchievementFragment.newInstance(
                    userId.toInt(), if (tagType == 0) self.vip ?: 0 else 0, tagType))
                .add(R.id.fl_pc_dynamic, PersonalDynamicFragment.newInstance(userId))
                .commit()
        }
    }
}
