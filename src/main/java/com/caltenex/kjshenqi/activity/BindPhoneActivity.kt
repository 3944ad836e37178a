/*
 * Binds a phone number to the signed-in user through three requests. Two text watchers keep the
 * flags isPhoneValid and isCodeValid, and they switch the bind button's background whenever either
 * field changes. Tapping "get code" checks the phone format, then getAuthKey fetches a key for the
 * user, and getCode sends that key with the phone to request an SMS code and, on status 200,
 * starts the countdown. Tapping bind calls bindPhone only when both flags are set, and success
 * closes the screen. onDestroy stops the countdown and clears the handler's queue.
 */
package com.caltenex.kjshenqi.activity

import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat

import com.blankj.utilcode.util.LogUtils
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.request.base.ApiResponse
import com.caltenex.kjshenqi.request.base.RetrofitUtil
import com.caltenex.kjshenqi.request.services.SocialService
import com.caltenex.kjshenqi.utils.ConfigUtil
import com.caltenex.kjshenqi.utils.MyToast
import com.caltenex.kjshenqi.utils.PhoneUtil
import com.caltenex.kjshenqi.utils.VerificationTimer

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class BindPhoneActivity : AppCompatActivity() {

    private var etUserName: EditText? = null
    private var etCode: EditText? = null
    private var tvRegisterGetCode: TextView? = null
    private var tvBind: TextView? = null

    private var isPhoneValid = false
    private var isCodeValid = false

    var verificationTimer //自定义用于验证码倒计时的CountDownTimer
            : VerificationTimer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bind_phone)
        initView()
        initClick()
    }

    private fun initView() {
        etUserName = findViewById(R.id.et_userName)
        etCode = findViewById(R.id.et_code)
        tvRegisterGetCode = findViewById(R.id.tv_registerGetCode)
        tvBind = findViewById(R.id.tv_bind)

        // Passes 60 * 1000 = 60000 ms and 1000 ms, with tvRegisterGetCode as the view the timer
        // drives.
        verificationTimer = VerificationTimer(
            (60 * 1000).toLong(), 1000,
            tvRegisterGetCode,
            R.drawable.shape_ellipse_solid,
            R.drawable.shape_ellipse_solid
        )
    }

    private fun initClick() {
        etUserName?.addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(editable: Editable) {
                // Only the character count is checked, and whitespace counts too. For example, ten
                // digits plus a trailing space gives length 11 and sets the flag.
                isPhoneValid = editable.length == 11
                // Both watchers repeat this test so the button looks active only when both flags
                // are true, whichever field changed last.
                if (isPhoneValid && isCodeValid) {
                    val drawable = ResourcesCompat.getDrawable(
                        resources,
                        R.drawable.shape_ellipse_solid2, null
                    )
                    tvBind?.background = drawable
                } else {
                    val drawable = ResourcesCompat.getDrawable(
                        resources,
                        R.drawable.login_bg, null
                    )
                    tvBind?.background = drawable
                }
            }
        })

        etCode?.addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(editable: Editable) {
                // A code counts as complete at exactly 4 characters. Five characters clear the
                // flag again.
                isCodeValid = editable.length == 4
                if (isPhoneValid && isCodeValid) {
                    val drawable = ResourcesCompat.getDrawable(
                        resources,
                        R.drawable.shape_ellipse_solid2, null
                    )
                    tvBind?.background = drawable
                } else {
                    val drawable = ResourcesCompat.getDrawable(
                        resources,
                        R.drawable.login_bg, null
                    )
                    tvBind?.background = drawable
                }
            }
        })
//获取验证码
        tvRegisterGetCode?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                //点击之前验证手机号码
                val phone: String = etUserName?.text.toString()
                // trim { it <= ' ' } strips leading and trailing spaces and control characters,
                // and the format check runs on that trimmed text.
                if (!PhoneUtil.isMobileNO(phone.trim { it <= ' ' })) {
                    MyToast.showToast("请输入正确的手机号")
                    return
                }
                // This empty test runs on the untrimmed text and only after the format check has
                // passed.
                if (!TextUtils.isEmpty(etUserName?.text.toString())) {
                    //获取验证码
                    getAuthKey()
                } else {
                    MyToast.showToast("手机号不能为空")
                    return
                }
            }
        })

        //绑定手机号
        tvBind?.setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View?) {
                // Taps made while the button shows the inactive background do nothing. No toast
                // explains why.
                if (isPhoneValid && isCodeValid) {
                    bindPhone()
                }
            }
        })
    }

    private fun getAuthKey(){
        val socialService = RetrofitUtil.getDefaultRetrofit().create(
            SocialService::class.java
        )
        // The user id comes from getUserId() here, while getCode and bindPhone send
        // ConfigUtil.getUserInfo().id.
        socialService.getAuthKey(ConfigUtil.getUserInfo().getUserId()).enqueue(object :
            Callback<ApiResponse<Any>> {
            // A transport failure is only logged, so the user sees no message at this step.
            override fun onFailure(call: Call<ApiResponse<Any>>, t: Throwable) {
                LogUtils.e(t)
            }

            override fun onResponse(
                call: Call<ApiResponse<Any>>,
                response: Response<ApiResponse<Any>>
            ) {
                LogUtils.e(response.body()?.status)
                // Status 200 here is the field inside the body. With Retrofit, a non-2xx HTTP
                // reply has a null body and falls into the error toast.
                if (response.body() != null && response.body()?.status == 200) {
                    // The key is passed on as text. A null data field becomes the string "null"
                    // through Kotlin's nullable toString.
                    getCode(response.body()?.data.toString())
                }else{
                    MyToast.showToast("服务器错误")
                }
            }
        })
    }

    /**
     * Starts the second request, which sends the authKey from getAuthKey along with the current
     * phone text. The phone is read again at this point, so edits made since the click are what
     * get sent.
     */
    private fun getCode(data: String) {
        val phone: String = etUserName?.text.toString()
        val map = mapOf(
            "uid" to ConfigUtil.getUserInfo().id.toString(),
            "phone" to phone.trim { it <= ' ' },
            "authKey" to "$data"
        )
        RetrofitUtil.getDefaultRetrofit().create(
            SocialService::class.java
        ).getPhoneCode(map).enqueue(
            object :
                Callback<ApiResponse<Any>> {
                override fun onResponse(call: Call<ApiResponse<Any>>, response: Response<ApiResponse<Any>>) {
                    // Starts only when the body reports status 200. A transport failure
                    // leaves the timer idle and the button usable.
                    if (response.body()?.status == 200) {
                        verificationTimer?.start()
                    } else {
                        MyToast.showToast("服务器错误")
                    }
                }

                override fun onFailure(call: Call<ApiResponse<Any>>, t: Throwable) {
                    LogUtils.e(t)
                    MyToast.showToast("网络错误")
                }
            })
    }

    /**
     * Checks, in order, an empty phone, the phone format and an empty code, and toasts only the
     * first failure found.
     */
    private fun isInput(): Boolean {
        if (TextUtils.isEmpty(etUserName?.text.toString())) {
            MyToast.showToast("请输入手机号")
            return false
        }
        val phone: String = etUserName?.text.toString()
        if (!PhoneUtil.isMobileNO(phone.trim { it <= ' ' })) {
            MyToast.showToast("请输入正确的手机号")
            return false
        }
        if (TextUtils.isEmpty(etCode?.text.toString())) {
            MyToast.showToast("请输入验证码")
            return false
        }
        return true
    }

    /**
     * Sends the trimmed phone and code with the user's id. The caller has already checked the
     * flags, which look only at lengths.
     */
    private fun bindPhone() {
        val phoneNumber: String = etUserName?.text.toString()
        val code: String = etCode?.text.toString()
        val map = mapOf(
            "uid" to ConfigUtil.getUserInfo().id.toString(),
            "phone" to phoneNumber.trim { it <= ' ' },
            "code" to code.trim { it <= ' ' }
        )
        RetrofitUtil.getDefaultRetrofit().create(
            SocialService::class.java
        ).getUpdatePhone(map).enqueue(
            object :
                Callback<ApiResponse<Any>> {
                override fun onFailure(call: Call<ApiResponse<Any>>, t: Throwable) {
                    LogUtils.e(t)
                }

                override fun onResponse(
                    call: Call<ApiResponse<Any>>,
                    response: Response<ApiResponse<Any>>
                ) {
                    LogUtils.e(response.body()?.status)
                    if (response.body()?.status == 200) {
                        MyToast.showToast("绑定成功")
                        // Closes without setting a result, so the opening screen gets only the
                        // default result.
                        this@BindPhoneActivity.finish()
                    } else {
                        MyToast.showToast("绑定失败")
                    }
                }
            })
    }

    /**
     * Created without a Looper argument, so it binds to the looper of the thread that builds the
     * activity.
     */
    private val mHandler = Handler()
    private var runnable: Runnable? = null
    private var second = 60

    override fun onDestroy() {
        super.onDestroy()
        // Passing null removes every pending callback and message posted to mHandler.
        mHandler.removeCallbacksAndMessages(null)
        // Cancelling keeps a running countdown from updating the button after the activity is
        // destroyed.
        verificationTimer?.cancel()
    }
}
