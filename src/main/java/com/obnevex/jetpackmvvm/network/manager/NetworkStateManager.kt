package com.obnevex.jetpackmvvm.network.manager

import androidx.lifecycle.MutableLiveData

/**
 * Holds the last network state that NetworkStateReceive saw, for screens to observe; the app
 * starts as connected.
 */
class NetworkStateManager private constructor() {

    val mNetworkStateCallback = MutableLiveData(NetState(true))

    companion object {
        val instance: NetworkStateManager by lazy { NetworkStateManager() }
    }
}
