/*
 * Runs a card-flip lottery screen where the user draws either after watching a rewarded video or
 * through a coin draw, and the view model answers through LiveData that this activity observes. A
 * draw result refreshes the lottery info, starts the lottery at a random index and keeps an image
 * URL. The lottery result index then picks a face-down card and its hidden counterpart, and the
 * counterpart gets the image. A two-stage flip animation ends by opening the reward dialog, whose
 * OK button repeats the same kind of draw. Before each new draw, the previously flipped pair is
 * reset through a stored lambda.
 */
package com.caltenex.kjshenqi.mvvm.ui.activity

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.OvershootInterpolator
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.activity.MainActivity
import com.caltenex.kjshenqi.activity.RechargeMengCoinActivity
import com.caltenex.kjshenqi.activity.ThirdLoginActivity
import com.caltenex.kjshenqi.databinding.ActivityTurntableLotteryBinding
import com.caltenex.kjshenqi.mvvm.base.BaseActivity
import com.caltenex.kjshenqi.mvvm.extensions.playSound
import com.caltenex.kjshenqi.mvvm.ui.dialog.MoreCoinDialog
import com.caltenex.kjshenqi.mvvm.ui.dialog.TurntableLotteryRewardDialog
import com.caltenex.kjshenqi.mvvm.ui.dialog.TurntableLotteryRuleDialog
import com.caltenex.kjshenqi.mvvm.ui.vm.TurntableLotteryVM
import com.caltenex.kjshenqi.utils.TencentAdUtils as AdUtils
import com.caltenex.kjshenqi.utils.ConfigUtil
import com.gyf.immersionbar.ImmersionBar
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.XPopup
import com.umeng.analytics.MobclickAgent
import kotlin.random.Random
import org.koin.androidx.viewmodel.ext.android.getViewModel

class TurntableLotteryActivity : BaseActivity<TurntableLotteryVM, ActivityTurntableLotteryBinding>() {

    /**
     * Image URL from the last draw or gift-bag result; it is loaded into the revealed card and
     * handed to the reward dialog.
     */
    private var img: String? = null
    /**
     * Set to 0 after a successful video draw and to 1 after a coin draw; while it is still null,
     * the reward dialog's OK treats it like a coin draw.
     */
    private var turntableLotteryType: Int? = null
    // Resets the last flipped card pair before the next draw
    private var refreshView: () -> Unit = {}

    /**
     * Bound into the layout as click, so each function here is a handler that the layout invokes.
     */
    inner class ClickProxy {
        fun backClick() {
            finish()
        }

        fun openTurntableLotteryRuleDialog() {
            XPopup.Builder(this@TurntableLotteryActivity)
                .offsetY(-ImmersionBar.getNavigationBarHeight(this@TurntableLotteryActivity))
                .asCustom(
                    TurntableLotteryRuleDialog(this@TurntableLotteryActivity)
                )
                .show()
        }

        fun openMoreCoinDialog() {
            XPopup.Builder(this@TurntableLotteryActivity)
                .offsetY(-ImmersionBar.getNavigationBarHeight(this@TurntableLotteryActivity))
                .asCustom(
                    MoreCoinDialog(this@TurntableLotteryActivity).apply {
                        // Four callbacks in order. The first three send accounts with
                        // registerByImei set to ThirdLoginActivity and stop there, and the last
                        // does nothing.
                        setOnClickListener(
                            {
                                if (ConfigUtil.getUserInfo().registerByImei) {
                                    startActivity(
                                        Intent(
                                            this@TurntableLotteryActivity,
                                            ThirdLoginActivity::class.java
                                        )
                                    )
                                    return@setOnClickListener
                                }
                                // This activity finishes before MainActivity starts, and only then
                                // is the openRedEnvelope event posted with a null payload.
                                finish()
                                startActivity(
                                    Intent(
                                        this@TurntableLotteryActivity, MainActivity::class.java
                                    )
                                )
                                LiveEventBus.get<Any>("openRedEnvelope").post(null)
                            },
                            {
                                if (ConfigUtil.getUserInfo().registerByImei) {
                                    startActivity(
                                        Intent(
                                            this@TurntableLotteryActivity,
                                            ThirdLoginActivity::class.java
                                        )
                                    )
                                    return@setOnClickListener
                                }
                                startActivity(
                                    Intent(
                                        context,
                                        RechargeMengCoinActivity::class.java
                                    )
                                )
                            },
                            {
                                if (ConfigUtil.getUserInfo().registerByImei) {
                                    startActivity(
                                        Intent(
                                            this@TurntableLotteryActivity,
                                            ThirdLoginActivity::class.java
                                        )
                                    )
                                    return@setOnClickListener
                                }
                                // Same path as the first callback, except that the event posted is
                                // switchSign.
                                finish()
                                startActivity(
                                    Intent(
                                        this@TurntableLotteryActivity, MainActivity::class.java
                                    )
                                )
                                LiveEventBus.get<Any>("switchSign").post(null)
                            },
                            {
                            }
                        )
                    }
                ).show()
        }

        fun adLuckDraw() {
            // Returns without drawing while the view model's block flag is set.
            if (mViewModel.block) return
            if (ConfigUtil.getConfigData().verify) {
                showErrorMessage("此功能是会员专属哦～，快开通咪萌即可使用该功能")
                return
            }
            // Missing info counts as zero remaining video draws, so no ad loads until the info
            // query has produced a value with a positive restVideoCount.
            val num = mViewModel.queryTurntableLotteryInfoResult.value?.restVideoCount ?: 0
            if (num <= 0) {
                showErrorMessage("今日免费次数已经用完了，请明天再来喔～")
                return
            }
            // The callback receives whether the ad was watched. Only on true is the previous pair
            // reset, the video draw requested and the type recorded as 0.
            AdUtils.loadRewardVideoAd(this@TurntableLotteryActivity, {
                if (!it) showErrorMessage("观看失败")
                if (it) {
                    refreshView()
                    mViewModel.drawRewardByVideo()
                    turntableLotteryType = 0
                }
            })
            // Logged on every click that reaches the ad load, whether or not the ad then succeeds.
            MobclickAgent.onEvent(this@TurntableLotteryActivity, "click_draws")
        }

        fun coinLuckDraw() {
            if (mViewModel.block) return
            // Resets the previous pair before requesting, so the coming result flips a face-down
            // card instead of one already turned.
            refreshView()
            mViewModel.drawReward()
            turntableLotteryType = 1
            MobclickAgent.onEvent(this@TurntableLotteryActivity, "click_drawm")
        }

        fun giftBagReward(aid: Int?) {
            // A null aid passes through as null, and the analytics label then becomes the text
            // "null".
            mViewModel.giftBagReward(aid?.toLong())
            MobclickAgent.onEvent(
                this@TurntableLotteryActivity,
                "click_draws1",
                aid.toString()
            )
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDataBinding.click = ClickProxy()
        mDataBinding.vm = mViewModel
        // The report query's result later supplies the nickname that starts the rotation.
        mViewModel.queryTurntableLotteryInfo(true)
        mViewModel.getReportQuery()
    }

    override fun createObserver() {

        mViewModel.onErrorMsg.observe(this, {
            showErrorMessage(it)
        })

        mViewModel.queryTurntableLotteryInfoResult.observe(this, {
            // Shows restIcon, or 0 when the info or its field is null.
            mDataBinding.textUniversal.text = (it?.restIcon ?: 0).toString()
        })

        mViewModel.drawRewardResult.observe(this, {
            mViewModel.queryTurntableLotteryInfo(false)
            // Every draw result refreshes the info quietly and starts the lottery at a random
            // index from 0 to 9, then stores the image URL.
            mViewModel.startTheLottery(Random.nextInt(0, 10))
            img = it?.img
        })

        mViewModel.giftBagRewardResult.observe(this, {
            mViewModel.queryTurntableLotteryInfo(false)
            img = it?.img
            // Gift-bag rewards skip the flip and open the reward dialog directly.
            openTurntableLotteryRewardDialog()
        })

        mViewModel.theLotteryResult.observe(this, {
            if (it != null) {
                playSound(5)
                // An index outside 0 to 9 makes both lookups null, so nothing flips and no dialog
                // opens.
                val oldView = getRewardViewCard1(it)
                if (oldView != null) {
                    val newView = getRewardViewCard2(it)
                    if (newView != null) {
                        Glide.with(this).load(img).into(newView as ImageView)
                        flipAnimatorXViewShow(oldView, newView)
                        // Remembered so that the next draw's refreshView() call restores exactly
                        // this pair; before the first flip the lambda is empty.
                        refreshView = {
                            refreshView(oldView, newView)
                        }
                    }
                }
            }
        })

        mViewModel.getReportQueryResult.observe(this, {
            it?.nickName?.let { it1 -> mViewModel.startRotation(it1) }
        })

        mViewModel.luckDrawTurnResult.observe(this, {
            playSound(4)
        })
    }

    /**
     * Shows the stored img. OK repeats the last kind of draw, so after a video draw it asks for
     * another ad and goes through the same remaining-count checks.
     */
    fun openTurntableLotteryRewardDialog() {
        XPopup.Builder(this@TurntableLotteryActivity)
            .offsetY(-ImmersionBar.getNavigationBarHeight(this@TurntableLotteryActivity))
            .asCustom(
                TurntableLotteryRewardDialog(this@TurntableLotteryActivity).apply {
                    imgUrl = img
                    onOkClickListener = {
                        when (turntableLotteryType) {
                            0 -> {
                                mDataBinding.click?.adLuckDraw()
                            }
                            else -> {
                                mDataBinding.click?.coinLuckDraw()
                            }
                        }
                    }
                }
            )
            .show()
    }

    /**
     * Runs in two 1000 ms halves. The old card turns from 0 to 90 degrees until it is edge-on,
     * then it is hidden and the new card turns from -90 to 0 with overshoot tension 2.0. The whole
     * flip takes about two seconds before the reward dialog opens.
     */
    private fun flipAnimatorXViewShow(oldView: View, newView: View) {
        val hta1: ObjectAnimator =
            ObjectAnimator.ofFloat(oldView, "rotationY", 0.0f, 90.0f)
        val hta2: ObjectAnimator =
            ObjectAnimator.ofFloat(newView, "rotationY", -90.0f, 0.0f)
        hta2.interpolator = OvershootInterpolator(2.0f)
        hta1.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                oldView.visibility = View.INVISIBLE
                hta2.setDuration(1000).start()
                newView.visibility = View.VISIBLE
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        hta2.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                // The dialog opens only once the reveal has finished.
                openTurntableLotteryRewardDialog()
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        hta1.setDuration(1000).start()
    }

    /**
     * Maps a lottery index to the visible card. The last five indexes run backwards through the
     * ids, so index 4 gives imageView135 and 9 gives imageView130.
     */
    fun getRewardViewCard1(index: Int): View? {
        return when (index) {
            0 -> mDataBinding.imageView126
            1 -> mDataBinding.imageView127
            2 -> mDataBinding.imageView128
            3 -> mDataBinding.imageView129
            4 -> mDataBinding.imageView135
            5 -> mDataBinding.imageView134
            6 -> mDataBinding.imageView133
            7 -> mDataBinding.imageView132
            8 -> mDataBinding.imageView131
            9 -> mDataBinding.imageView130
            else -> null
        }
    }

    /**
     * Returns the hidden counterpart for the same index, for example index 4 gives imageView159;
     * only this view receives the reward image.
     */
    fun getRewardViewCard2(index: Int): View? {
        return when (index) {
            0 -> mDataBinding.imageView149
            1 -> mDataBinding.imageView155
            2 -> mDataBinding.imageView156
            3 -> mDataBinding.imageView157
            4 -> mDataBinding.imageView159
            5 -> mDataBinding.imageView163
            6 -> mDataBinding.imageView162
            7 -> mDataBinding.imageView161
            8 -> mDataBinding.imageView160
            9 -> mDataBinding.imageView158
            else -> null
        }
    }

    /**
     * Undoes a flip by giving both cards the default card image and setting rotationY back to 0,
     * because the front card was left at 90 degrees and would otherwise stay edge-on. The front
     * card is shown again and the back card is removed from layout.
     */
    fun refreshView(view1: View, view2: View) {
        (view1 as ImageView).setImageResource(R.mipmap.lottery_card_1)
        (view2 as ImageView).setImageResource(R.mipmap.lottery_card_1)
        view1.rotationY = 0f
        view2.rotationY = 0f
        view1.visibility = View.VISIBLE
        view2.visibility = View.GONE
    }

    override fun initVM(): TurntableLotteryVM {
        // The view model is obtained through Koin.
        return getViewModel()
    }

    override fun layoutId(): Int {
        return R.layout.activity_turntable_lottery
    }

}
