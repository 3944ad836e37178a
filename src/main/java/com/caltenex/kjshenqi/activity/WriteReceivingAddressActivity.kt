/*
 * Collects a shipping address, receiver name and phone for buying a kit, then hands them to the
 * payment flow inherited from BasePayActivity. startWriteAddress packs the price and toy name into
 * an intent extra, and onCreate labels the screen from the base class's payInfo. The three fields
 * are prefilled with values ConfigUtil stored on the last submit. onResume swaps the form for a
 * notice when a BuyKit order is found.
 */
package com.caltenex.kjshenqi.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.LogUtils
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.base.BasePayActivity
import com.caltenex.kjshenqi.entity.PayInfoEntity
import com.caltenex.kjshenqi.request.utils.PayType
import com.caltenex.kjshenqi.utils.ConfigUtil
import com.caltenex.kjshenqi.utils.MyToast
import kotlinx.android.synthetic.main.activity_write_receiving_address.*

class WriteReceivingAddressActivity : BasePayActivity() {
    companion object {
        @JvmStatic
        fun startWriteAddress(context: Context, price: Int, toyName: String) {
            val intent = Intent(context, WriteReceivingAddressActivity::class.java)
            // The price Int is widened to Long, while the 0 and PayType.BuyKit arguments are the
            // same for every call.
            intent.putExtra("PayInfoIntentKey", PayInfoEntity(price.toLong(), toyName, 0, PayType.BuyKit))
            context.startActivity(intent)
        }
    }

    private var address = ""
    private var receiver = ""
    private var receiverPhone = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_write_receiving_address)

        toolbar?.findViewById<ImageView>(R.id.backBtn)?.setOnClickListener { finish() }
        buyBtn?.setOnClickListener { requestOrder() }

        toolbar?.findViewById<TextView>(R.id.titleText)?.text = "购买" + payInfo.effectName

        descriptionText?.text = "购买" + payInfo.effectName + "\n价格:" + payInfo.money

        // A null from ConfigUtil becomes an empty string, so a first visit shows blank fields.
        address = ConfigUtil.getStringValue("WriteReceivingAddressActivityAddress") ?: ""
        receiver = ConfigUtil.getStringValue("WriteReceivingAddressActivityReceiver") ?: ""
        receiverPhone = ConfigUtil.getStringValue("WriteReceivingAddressActivityReceiverPhone") ?: ""

        addressText?.setText(Editable.Factory.getInstance().newEditable(address))
        receiverText?.setText(Editable.Factory.getInstance().newEditable(receiver))
        receiverPhoneText?.setText(Editable.Factory.getInstance().newEditable(receiverPhone))
    }

    private fun requestOrder(){
        val addressValue = addressText.text.toString().trim()
        val receiverValue = receiverText.text.toString().trim()
        val receiverPhoneValue = receiverPhoneText.text.toString().trim()
        LogUtils.e(addressValue,receiverValue,receiverPhoneValue)
        // All three trimmed values must be non-empty; a field of only spaces counts as empty and
        // stops the order before anything is saved.
        if (addressValue.isEmpty() || receiverValue.isEmpty() || receiverPhoneValue.isEmpty()) {
            MyToast.showToast("所有信息不能为空")
            return
        }
        // These saved values prefill the form next time, even if the payment below fails.
        if (addressValue.isNotEmpty()){
            ConfigUtil.saveStringValue("WriteReceivingAddressActivityAddress",addressValue)
        }
        if (receiverValue.isNotEmpty()){
            ConfigUtil.saveStringValue("WriteReceivingAddressActivityReceiver", receiverValue)
        }
        if (receiverPhoneValue.isNotEmpty()){
            ConfigUtil.saveStringValue("WriteReceivingAddressActivityReceiverPhone", receiverPhoneValue)
        }
        // The receiver details are set on payInfo before pay(false) runs.
        payInfo.receiverAddress = addressValue
        payInfo.receiverName = receiverValue
        payInfo.receiverPhone = receiverPhoneValue
        pay(false)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including a return from payment. When a BuyKit order is found, the
        // form is hidden, the notice is shown, and removeOrder is called with the same arguments.
        if (checkHasOrderInDataBase(null, PayType.BuyKit.toString())){
            scrollView?.visibility = View.GONE
            noticeText?.visibility = View.VISIBLE
            removeOrder(null, PayType.BuyKit.toString())
        }
    }
}
