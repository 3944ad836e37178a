/*
 * Shows a VIP membership detail screen that offers two ways to pay: a one-off unlock priced from
 * payInfo.money, handled by the inherited pay(), and a VIP subscription chosen through
 * ChoiceVipTypeDialog. The static starter puts the isPayVip flag and the pay info into the
 * launching Intent. onCreate reads the flag back and, when it is true, swaps the two-button row
 * for a single full-width VIP button. Screen views and button taps are reported through
 * EventUtils.
 */
package com.caltenex.kjshenqi.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.base.BasePayActivity
import com.caltenex.kjshenqi.entity.PayInfoEntity
import com.caltenex.kjshenqi.request.utils.EventUtils
import com.caltenex.kjshenqi.view.dialog.ChoiceVipTypeDialog

import java.io.Serializable

class VipDetailActivity : BasePayActivity(), View.OnClickListener{

    private var isPayVip:Boolean=false

    public companion object {
        public fun startVipDetailActivity(context: Context,isPayVip:Boolean=false,payInfo: PayInfoEntity?=null) {
            var intent = Intent(context, VipDetailActivity::class.java)

            intent.putExtra("isPayVip",isPayVip)

            // The cast picks the Serializable overload of putExtra, so a non-null PayInfoEntity
            // that is not Serializable would throw ClassCastException here.
            intent.putExtra("PayInfoIntentKey",payInfo as Serializable?)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_vip_detail)

        // Defaults to false when the screen is launched without this extra.
        isPayVip=intent.getBooleanExtra("isPayVip",false)

        val unlockMoney = findViewById<TextView>(R.id.unlockMoney)
        // With a money value of 6, the label reads 6元; the empty-string prefix turns the value
        // into text.
        unlockMoney.text = "" + payInfo.money + "元"
        findViewById<RelativeLayout>(R.id.unlockBtn)?.setOnClickListener(this)
        findViewById<TextView>(R.id.openVipBtn)?.setOnClickListener(this)
        findViewById<TextView>(R.id.openVipMatchWidthBtn)?.setOnClickListener(this)

        // Both VIP buttons go to the same click branch, so this layout still opens the same
        // dialog.
        if (isPayVip){
            findViewById<LinearLayout>(R.id.btns)?.visibility=View.GONE
            findViewById<TextView>(R.id.openVipMatchWidthBtn)?.visibility=View.VISIBLE
        }

        findViewById<ImageView>(R.id.backBtn).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                onBackPressed()
            }
        })
        findViewById<TextView>(R.id.titleText).text="宠物会员特权"
        findViewById<TextView>(R.id.titleText).setTextColor(resources.getColor(R.color.white))

        EventUtils.postEventData("显示vip详情页")
    }


    override fun onClick(v: View?) {
        v?.let {
            when(v.id){
                R.id.unlockBtn->{
                    EventUtils.postEventData("VIP详情页点击付费按钮 "+payInfo.money+"元")
                    pay()
                }
                R.id.openVipBtn,R.id.openVipMatchWidthBtn->{
                    EventUtils.postEventData("VIP详情页点击开通vip按钮")
                    ChoiceVipTypeDialog(this).show()
                }
            }
        }
    }

}
