package com.caltenex.kjshenqi.interfaces

/**
 * What the login dialogs tell their opener: shown, WeChat chosen, QQ chosen.
 */
interface LoginDialogListener {
    fun onDialogShow()
    fun onWeiXinLogin()
    fun onQQLogin()
}
