package com.caltenex.kjshenqi.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.interfaces.DefalutListenser as DefaultListener

/**
 * 基础消息对话框  包括标题 消息 确认按钮
 */
class DefaultDialog : Dialog {

    private var titleStr = "提示"
    private var messageStr = ""
    private var confirmStr = "确定"
    private var cancelStr = "取消"
    private var listener: DefaultListener? = null
    private var confirmListener: (() -> Unit)? = null
    private var closeListener: (() -> Unit)? = null

    constructor(context: Context) : super(context, R.style.Dialog)

    /**
     * @param listener 接口回调实现类
     */
    constructor(context: Context, listener: DefaultListener) : super(
        context, R.style.Dialog
    ) {
        this.listener = listener
    }

    /**
     * @param confirmListener 点击确认按钮时的回调
     */
    constructor(context: Context, confirmListener: () -> Unit) : super(
        context, R.style.Dialog
    ) {
        this.confirmListener = confirmListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.default_dialog_layout)
        setCanceledOnTouchOutside(false)
        setCancelable(false)

        findViewById<Button>(R.id.confirmBtn).setOnClickListener {
            listener?.sure()
            confirmListener?.invoke()   //执行confirmListener的Invoke()
            dismiss()
        }

        findViewById<ImageView>(R.id.cancelBtn).setOnClickListener {
            listener?.cancel()
            closeListener?.invoke()
            dismiss()
        }
    }

    @Deprecated("关闭按钮改成图片后  此方法无效")
    fun setCancelText(text: String): DefaultDialog {
        cancelStr = text.trim()
        return this
    }

    fun setConfirmText(text: String): DefaultDialog {
        confirmStr = text.trim()
        return this
    }

    fun setTitleText(text: String): DefaultDialog {
        titleStr = text.trim()
        return this
    }

    fun setMessageText(text: String): DefaultDialog {
        messageStr = text.trim()
        return this
    }

    fun setConfirmListener(confirmListener: () -> Unit): DefaultDialog {
        this.confirmListener = confirmListener
        return this
    }

    /**
     * 设置点击关闭按钮事件监听
     */
    fun setCloseListener(closeListener: () -> Unit): DefaultDialog {
        this.closeListener = closeListener
        return this
    }

    @Deprecated("关闭按钮改成图片后  此方法无效")
    fun hideCancelBtn(): DefaultDialog {
        return this
    }

    override fun show() {
        super.show()
        val confirmButton: Button = findViewById(R.id.confirmBtn)
        confirmButton.text = confirmStr
        val messageTextView: TextView = findViewById(R.id.messageText)
        messageTextView.text = messageStr
        val titleTextView: TextView = findViewById(R.id.titleText)
        titleTextView.text = titleStr
    }

}
