/*
 * Holds the pet and the user's coins given to setData and reads them once, when the popup is
 * created. So setData and both listeners must be set before the dialog is shown. The exchange
 * button's text and action are chosen by comparing the user's coins with the pet's price.
 */
package com.caltenex.kjshenqi.mvvm.ui.dialog

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.mvvm.model.vo.CoinPetVO
import com.caltenex.kjshenqi.utils.GlideImageLoader2
import com.lxj.xpopup.core.BottomPopupView

/**
 * 萌币兑换宠物: the pet, its price and the user's coins; exchange when the coins reach the price,
 * else the way to more coins.
 */
class DebrisCoinPetDialog(context: Context) : BottomPopupView(context) {
    private var coinPetVO: CoinPetVO? = null
    private var coin: Int = 0
    /**
     * Both listeners start as no-ops, so a listener left unset makes its button do nothing.
     */
    private var onExchange: (CoinPetVO) -> Unit = {}
    private var onMoreCoin: () -> Unit = {}

    fun setData(coinPetVO: CoinPetVO, coin: Int) {
        this.coinPetVO = coinPetVO
        this.coin = coin
    }

    fun setOnExchangeClickListener(listener: (CoinPetVO) -> Unit) {
        onExchange = listener
    }

    fun setOnMoreCoinClickListener(listener: () -> Unit) {
        onMoreCoin = listener
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_debris_coin_pet

    override fun onCreate() {
        super.onCreate()
        // Without setData the layout stays unfilled, and even the close button is left without a
        // handler.
        val pet = coinPetVO ?: return
        val price = pet.coin ?: 0
        findViewById<TextView>(R.id.textName).text = pet.name
        findViewById<TextView>(R.id.textCoin).text = "${price}萌币"
        findViewById<TextView>(R.id.textMyCoin).text = "我的萌币：$coin"
        GlideImageLoader2.loadImage(context, pet.imgurl, findViewById<ImageView>(R.id.imagePet))
        findViewById<ImageView>(R.id.imageClose).setOnClickListener { dismiss() }
        val exchange = findViewById<TextView>(R.id.textExchange)
        // An equal amount allows the exchange. With price 300, 300 coins offer 立即兑换 and 250 coins
        // offer more coins; a null price counts as 0.
        if (coin >= price) {
            exchange.text = "立即兑换"
            exchange.setOnClickListener { onExchange(pet) }
        } else {
            exchange.text = "萌币不足，获取更多"
            exchange.setOnClickListener { onMoreCoin() }
        }
    }
}
