package com.caltenex.kjshenqi.base

import android.os.Bundle
import com.caltenex.kjshenqi.cat.activity.CatInformationActivity
import com.caltenex.kjshenqi.cat.entity.Food
import com.caltenex.kjshenqi.cat.entity.Message
import com.caltenex.kjshenqi.cat.entity.Sundries
import com.caltenex.kjshenqi.cat.entity.Toy
import com.caltenex.kjshenqi.cat.util.ThingsConfig
import io.objectbox.Box
import org.greenrobot.eventbus.EventBus

/**
 * Base of the cat's screens: the boxes of the cat's things (filled from ThingsConfig the first
 * time) and its message box.
 */
open class CatBaseActivity : BaseActivity() {

    val foodBox: Box<Food> by lazy { MyApplication.boxStore2.boxFor(Food::class.java) }
    val toyBox: Box<Toy> by lazy { MyApplication.boxStore2.boxFor(Toy::class.java) }
    val sundriesBox: Box<Sundries> by lazy { MyApplication.boxStore2.boxFor(Sundries::class.java) }

    fun getMessageBoxStore(): Box<Message> = MyApplication.boxStore2.boxFor(Message::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (foodBox.isEmpty) foodBox.put(ThingsConfig.getFoodList())
        if (toyBox.isEmpty) toyBox.put(ThingsConfig.getToyList())
        if (sundriesBox.isEmpty) sundriesBox.put(ThingsConfig.getSundriesList())
        // The desktop ball and tail ask for the cat's screens through EventBus.
        if (!EventBus.getDefault().isRegistered(CatInformationActivity.Opener)) {
            EventBus.getDefault().register(CatInformationActivity.Opener)
        }
    }
}
