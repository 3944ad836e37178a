/*
 * Shows a report screen where the user picks one of four radio options and submits. Layout taps
 * reach ClickProxy through the binding. Submitting shows a loading dialog, waits, then shows a
 * success message whose callback closes the screen. The view model comes from Koin and supplies
 * the coroutine exception handler.
 */
package com.caltenex.kjshenqi.mvvm.ui.activity

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.databinding.ActivityChatReportBinding
import com.caltenex.kjshenqi.mvvm.base.BaseActivity
import com.caltenex.kjshenqi.mvvm.ui.vm.ChatReportVM
import com.gyf.immersionbar.ImmersionBar
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.getViewModel

class ChatReportActivity : BaseActivity<ChatReportVM, ActivityChatReportBinding>() {
    override fun layoutId(): Int = R.layout.activity_chat_report

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).run {
            statusBarDarkFont(true)
            init()
        }
        mDataBinding.click = ClickProxy()
        // Starts with the first option selected.
        mDataBinding.radioGroup.check(mDataBinding.radioButton1.id)
    }

    inner class ClickProxy{

        //提交
        fun submitClick(){
            lifecycleScope.launch(mViewModel.coroutineExceptionHandler()) {
                showLoading("请稍等...")
                // No data is sent here; the wait is a fixed 2000 ms before success is shown.
                delay(2000)
                dismissLoading()
                showSuccessMessage("提交成功"){
                    backClick()
                }
            }
        }

        //返回
        fun backClick(){
            finish()
        }

        //选项
        fun radioButtonClick(index:Int){
            // Indexes are 1-based; any other value leaves the current selection unchanged.
            when(index){
                1 -> mDataBinding.radioGroup.check(mDataBinding.radioButton1.id)
                2 -> mDataBinding.radioGroup.check(mDataBinding.radioButton2.id)
                3 -> mDataBinding.radioGroup.check(mDataBinding.radioButton3.id)
                4 -> mDataBinding.radioGroup.check(mDataBinding.radioButton4.id)
            }
        }
    }

    override fun initVM(): ChatReportVM {
        return getViewModel()
    }
}
