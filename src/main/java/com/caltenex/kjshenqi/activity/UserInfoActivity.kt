/*
 * Shows the signed-in user's profile (ID, signature, name, gender, birthday and avatar), read from
 * ConfigUtil, and lets the user edit each field. Name and signature open their own editor screens.
 * Gender and birthday use wheel pickers. For the avatar, the user picks or takes a photo, crops it
 * square and uploads it through QiNiuUtils. Each in-place edit deep-clones the cached user,
 * changes one field and sends it to UserInfoUtils.updateUserInfo with the shared updateCallback.
 * initViews runs again on every onResume, so edits made in the editor screens show up on return.
 */
package com.caltenex.kjshenqi.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.widget.RelativeLayout
import android.widget.TextView
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.blankj.utilcode.util.CloneUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.TimeUtils
import com.contrarywind.view.WheelView
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.base.BaseActivity
import com.caltenex.kjshenqi.dialog.ChoiceDialog
import com.caltenex.kjshenqi.entity.UserEntity
import com.caltenex.kjshenqi.request.utils.UserInfoUtils
import com.caltenex.kjshenqi.utils.ConfigUtil
import com.caltenex.kjshenqi.utils.GlideCacheEngine
import com.caltenex.kjshenqi.utils.GlideEngine
import com.caltenex.kjshenqi.utils.GlideImageLoader2
import com.caltenex.kjshenqi.utils.QiNiuUtils
import com.caltenex.kjshenqi.view.CircleImageView
import com.caltenex.kjshenqi.view.UserInfoItemView
import com.google.gson.Gson
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.lxj.xpopup.XPopup
import com.umeng.analytics.MobclickAgent
import es.dmoral.toasty.Toasty
import java.io.File
import java.util.Calendar
import java.util.Date

class UserInfoActivity : BaseActivity() {
    /**
     * Shared result handler for every profile update; initViews rereads ConfigUtil.getUserInfo()
     * rather than the edited copy, so the new value shows only once ConfigUtil holds it.
     */
    private val updateCallback: (Boolean) -> Unit = { success ->
        if (success) {
            Toasty.success(this, "修改成功").show()
            initViews()
        } else {
            Toasty.error(this, "修改失败").show()
        }
    }

    companion object {
        /**
         * Passed to forResult when picking an avatar and matched again in onActivityResult.
         */
        private const val CHOICE_HEADER_REQUEST_CODE = 188
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_info)
        setBtnClicks()
        // onResume also calls initViews right after this, so the first display is drawn twice.
        initViews()
    }

    private fun initViews() {
        val userEntity = ConfigUtil.getUserInfo()
        findViewById<TextView>(R.id.userIdText).run {
            text = "咪萌ID：${userEntity.id}"
        }
        // Only a null intro shows the prompt text; any non-null intro, including an empty one,
        // goes through getUserIntro.
        if (userEntity.intro == null) {
            findViewById<UserInfoItemView>(R.id.userSignText).run {
                setRightText("编辑就送10萌币")
            }
        } else {
            findViewById<UserInfoItemView>(R.id.userSignText).run {
                setRightText(userEntity.getUserIntro())
            }
        }
        findViewById<UserInfoItemView>(R.id.userNameText).run {
            setRightText(userEntity.getUserName())
        }
        findViewById<UserInfoItemView>(R.id.userGenderText).run {
            setRightText(userEntity.gender)
        }

        findViewById<UserInfoItemView>(R.id.userBirthDay).run {
            // A null birth falls back to epoch millisecond 0, shown as the epoch's date in the
            // device time zone; timePattern is declared lower down but is set when the object is
            // built, before onCreate.
            setRightText(TimeUtils.date2String(Date(userEntity.birth ?: 0), timePattern))
        }
        GlideImageLoader2.loadImage(
            this,
            userEntity.getUserIconUrl(),
            findViewById<CircleImageView>(R.id.headImage),
            false
        )
    }

    private fun setBtnClicks() {
        findViewById<UserInfoItemView>(R.id.userNameText).run {
            setClickListener {
                startActivity(Intent(this@UserInfoActivity, EditUserNameActivity::class.java))
            }
        }
        findViewById<UserInfoItemView>(R.id.userSignText).run {
            setClickListener {
                startActivity(Intent(this@UserInfoActivity, EditUserSignActivity::class.java))
            }
        }
        findViewById<UserInfoItemView>(R.id.userBirthDay).run {
            setClickListener { onBirthDayClick() ;MobclickAgent.onEvent(this@UserInfoActivity, "user_info_page_click_birth")}
        }
        findViewById<RelativeLayout>(R.id.layoutUser).run {
            setOnClickListener { MobclickAgent.onEvent(this@UserInfoActivity, "user_info_page_click_headimage");onHeadImageClick()  }
        }
        findViewById<UserInfoItemView>(R.id.userGenderText).run {
            setClickListener {
                onGenderCkick()
                MobclickAgent.onEvent(this@UserInfoActivity, "user_info_page_click_gender")
            }
        }
    }

    private fun onGenderCkick() {
        val genders = listOf("男", "女")
        val pvOptions = OptionsPickerBuilder(this, OnOptionsSelectListener { options1, _, _, _ ->
            //返回的分别是三个级别的选中位置
            val user = CloneUtils.deepClone(ConfigUtil.getUserInfo(), UserEntity::class.java).apply {
                // options1 indexes the genders list: 0 gives "男", 1 gives "女".
                this.gender = genders[options1]
            }
            UserInfoUtils.updateUserInfo(user, updateCallback)
        })
            .setTitleBgColor(Color.parseColor("#ffffffff"))
            .setBgColor(Color.parseColor("#ffffffff"))
            .setSubmitText("修改")//确定按钮文字
            .setSubmitColor(Color.parseColor("#D66CEB"))//确定按钮文字颜色
            .setCancelText("请选择你的性别")//取消按钮文字
            .setCancelColor(Color.parseColor("#2F3034"))//取消按钮文字颜色
            .setOutSideCancelable(true)//点击外部是否取消

            .setDividerType(WheelView.DividerType.WRAP)
            .build<String>()
        // The picker has only one level, so only options1 in the listener carries meaning.
        pvOptions.setPicker(genders)
        pvOptions.show()
    }

    private fun onHeadImageClick() {
        XPopup.Builder(getContext())
            .asCustom(
                ChoiceDialog(
                    getContext(),
                    "从相册中选取",
                    "拍照",
                    { type ->
                        if (type == 1) {
                            // The ChoiceDialog callback passes 1 for the gallery and any other
                            // value opens the camera. Both branches produce a selection model, so
                            // the chained settings after the if/else apply to both: one image,
                            // compressed and cropped square, with the result sent under
                            // CHOICE_HEADER_REQUEST_CODE.
                            PictureSelector.create(this)
                                .openGallery(PictureMimeType.ofImage())
                                .imageEngine(GlideEngine.createGlideEngine())
                                .loadCacheResourcesCallback(GlideCacheEngine.createCacheEngine())
                        } else {
                            PictureSelector.create(this)
                                .openCamera(PictureMimeType.ofImage())
                                .imageEngine(GlideEngine.createGlideEngine())
                        }.maxSelectNum(1)
                            .isCamera(false)
                            .isCompress(true)
                            .cutOutQuality(75)
                            .minimumCompressSize(100)
                            .isEnableCrop(true)
                            .withAspectRatio(1,1)
                            .forResult(CHOICE_HEADER_REQUEST_CODE)
                    }
                )
            ).show()

    }

    /**
     * Used only to format the birthday text in initViews.
     */
    private val timePattern = "yyyy-MM-dd"

    private fun onBirthDayClick() {
        // The wheel starts at the stored birthday, or at epoch 0 when none is stored.
        val selectedDate = Calendar.getInstance().apply { timeInMillis = ConfigUtil.getUserInfo().birth ?: 0 }
        val startDate = Calendar.getInstance()
        // Calendar months are zero-based, so (1900, 0, 1) means 1 January 1900, the earliest
        // selectable date.
        startDate.set(1900, 0, 1)
        // The range ends at the current moment, so a future birthday cannot be chosen.
        val endDate = Calendar.getInstance()
        //时间选择器
        TimePickerBuilder(this, OnTimeSelectListener { date, v ->//选中事件回调
            val user = CloneUtils.deepClone(ConfigUtil.getUserInfo(), UserEntity::class.java).apply {
                // Stored as epoch milliseconds, the same unit initViews and onBirthDayClick read
                // back.
                birth = date.time
            }
            UserInfoUtils.updateUserInfo(user, updateCallback)
        })
            .setTitleBgColor(Color.parseColor("#ffffffff"))
            .setBgColor(Color.parseColor("#ffffffff"))
            .setSubmitText("修改")//确定按钮文字
            .setRangDate(startDate, endDate)
            .setSubmitColor(Color.parseColor("#D66CEB"))//确定按钮文字颜色
            .setCancelText("请选择你的生日")//取消按钮文字
            .setCancelColor(Color.parseColor("#2F3034"))//取消按钮文字颜色
            .setDividerType(WheelView.DividerType.WRAP)
            .setOutSideCancelable(true)//点击外部是否取消
            .setDate(selectedDate)
            .build()
            .show()
    }

    override fun onResume() {
        super.onResume()
        // Refreshes the display after returning from EditUserNameActivity or EditUserSignActivity.
        initViews()
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK is handled; a cancelled or failed pick falls through and nothing happens.
        when (resultCode) {
            RESULT_OK -> when (requestCode) {
                CHOICE_HEADER_REQUEST_CODE // 图片选择结果回调
                -> {
                    val list: List<LocalMedia?>? =
                        PictureSelector.obtainMultipleResult(data)
                    // Logs the raw selection as JSON at error level.
                    LogUtils.e(Gson().toJson(list))


                    if (list.isNullOrEmpty()) {
                        Toasty.warning(this, "未选择文件").show()
                    } else {
                        // Reads cutPath, the cropped file, because cropping is enabled, and uses
                        // only the first entry because selection is capped at one.
                        QiNiuUtils.uploadFileToQiniu(File(list[0]!!.cutPath)) { success, imageUrl ->
                            if (success) {
                                val user = CloneUtils.deepClone(ConfigUtil.getUserInfo(), UserEntity::class.java).apply {
                                    iconUrl = imageUrl
                                }
                                UserInfoUtils.updateUserInfo(user, updateCallback)
                            } else {
                                // When the upload fails, updateCallback is never reached and the
                                // user info is left as it was.
                                Toasty.warning(this, "修改失败").show()
                            }
                        }
                    }
                }
            }
        }
    }
}
