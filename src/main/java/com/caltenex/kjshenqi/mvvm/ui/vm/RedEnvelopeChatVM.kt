package com.caltenex.kjshenqi.mvvm.ui.vm

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.caltenex.kjshenqi.mvvm.model.repository.RedEnvelopeRepository
import com.caltenex.kjshenqi.mvvm.model.vo.RedEnvelopeChatVO
import com.caltenex.kjshenqi.mvvm.model.vo.RedEnvelopeDebrisVO
import com.obnevex.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * The red-envelope chat: the message typed (two-way bound), the red-envelope ads watched today
 * ("n/30"), the chat lines, and opening a red envelope for coins or debris.
 */
class RedEnvelopeChatVM(application: Application, private val redEnvelopeRepository: RedEnvelopeRepository) :
    BaseViewModel(application) {

    val myMessage = MutableLiveData("")
    val adCount = MutableLiveData(0)
    val chatList = MutableLiveData<ArrayList<RedEnvelopeChatVO>>(arrayListOf())
    val coinResult = MutableLiveData<Int>()
    val debrisResult = MutableLiveData<RedEnvelopeDebrisVO>()
    val upperLimitResult = MutableLiveData<Boolean>()

    fun redPacketAdCount() = launch {
        redEnvelopeRepository.redPacketAdCount({ adCount.value = it }, { onErrorMsg.value = it })
    }

    /** Adds what the user typed as a chat line and clears the box; a blank message is not sent. */
    fun sendMessage() {
        val text = myMessage.value
        if (text.isNullOrBlank()) return
        chatList.value = chatList.value!!.apply { add(RedEnvelopeChatVO(RedEnvelopeChatVO.myText, text, null, null)) }
        myMessage.value = ""
    }

    /** Opens the red envelope of a chat line: coins, or debris of the line's kind. */
    fun openRedEnvelope(item: RedEnvelopeChatVO) = needLoadingLaunch {
        if (item.itemType == RedEnvelopeChatVO.otherCoinRedEnvelope) {
            redEnvelopeRepository.redEnvelopeCoin({
                item.isRedEnvelopeReceive = true
                coinResult.value = it
            }, { onErrorMsg.value = it }, { upperLimitResult.value = true })
        } else {
            redEnvelopeRepository.redEnvelopeDebris(item.itemType, {
                item.isRedEnvelopeReceive = true
                debrisResult.value = it
            }, { onErrorMsg.value = it }, { upperLimitResult.value = true })
        }
    }
}
