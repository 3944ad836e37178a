package com.caltenex.kjshenqi.base

import androidx.appcompat.app.AppCompatActivity
import com.caltenex.kjshenqi.entity.PayOrderEntity
import com.caltenex.kjshenqi.request.utils.PayType
import com.umeng.analytics.MobclickAgent
import io.objectbox.BoxStore

/**
 * The screens' base: page analytics unless a screen turns it off.
 */
open class BaseActivity : AppCompatActivity() {

    open fun isOpenUMengPageAnalysis(): Boolean = true

    override fun onResume() {
        super.onResume()
        if (isOpenUMengPageAnalysis()) MobclickAgent.onResume(this)
    }

    override fun onPause() {
        super.onPause()
        if (isOpenUMengPageAnalysis()) MobclickAgent.onPause(this)
    }

    open fun isRegisterImmersionBar(): Boolean = false

    val boxStore: BoxStore get() = MyApplication.boxStore

    /**
     * Keeps a WeChat order in the local store, to be checked after the payment.
     */
    fun saveOrderToLocalDataBase(prepayId: String?, aid: Long?, payType: PayType) {
        try {
            boxStore.boxFor(PayOrderEntity::class.java)
                .put(PayOrderEntity(prepayId = prepayId ?: "", aid = aid ?: 0, payType = payType.toString()))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
