package com.caltenex.kjshenqi.base

import android.content.Context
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

    // The app's ObjectBox store (opened on first use).
    val boxStore: BoxStore
        get() = MyApplication.boxStore2

    override fun onResume() {
        super.onResume()
        if (isOpenUMengPageAnalysis()) MobclickAgent.onResume(this)
    }

    override fun onPause() {
        super.onPause()
        if (isOpenUMengPageAnalysis()) MobclickAgent.onPause(this)
    }

    // ---- orders (vip-pay): the pay screens record each order locally; a paid one unlocks its item

    open fun isRegisterImmersionBar(): Boolean = false


    fun saveOrderToLocalDataBase(prepayId: String?, aid: Long?, payType: PayType) {
        boxStore.boxFor(PayOrderEntity::class.java)
            .put(PayOrderEntity(prepayId = prepayId ?: "", aid = aid ?: 0, payType = payType.toString()))
    }

    /** A paid order of this type (for this item, when aid is given) is recorded. */
    fun checkHasOrderInDataBase(aid: Long?, payType: String): Boolean =
        paidOrders(aid, payType).isNotEmpty()

    fun removeOrder(aid: Long?, payType: String) {
        boxStore.boxFor(PayOrderEntity::class.java).remove(paidOrders(aid, payType))
    }

    private fun paidOrders(aid: Long?, payType: String): List<PayOrderEntity> =
        boxStore.boxFor(PayOrderEntity::class.java).all
            .filter { it.status && it.payType == payType && (aid == null || it.aid == aid) }

    // ---- pets-home: screens pass themselves as the context

    fun getContext(): Context = this
}
