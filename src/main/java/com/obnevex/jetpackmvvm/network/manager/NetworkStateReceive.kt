/*
 * Turns connectivity broadcasts into NetState values on the shared NetworkStateManager live data,
 * and posts only when availability differs from the last posted state.
 */
package com.obnevex.jetpackmvvm.network.manager

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import com.obnevex.jetpackmvvm.network.NetworkUtil

/**
 * net work broadcast
 */
class NetworkStateReceive : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // Broadcasts with any other action are ignored.
        if (intent.action == ConnectivityManager.CONNECTIVITY_ACTION) {
            if (!NetworkUtil.isNetworkAvailable(context)) {
                // A null value matches neither branch, so nothing is posted while no NetState has
                // been set yet.
                if (NetworkStateManager.instance.mNetworkStateCallback.value?.isSuccess == true) {
                    //网络不可用,若之前可用则发送一条信息
                    NetworkStateManager.instance.mNetworkStateCallback.postValue(NetState(false))
                }
            } else if (NetworkStateManager.instance.mNetworkStateCallback.value?.isSuccess == false) {
                //网络可用,若之前不可用则发送一条信息
               NetworkStateManager.instance.mNetworkStateCallback.postValue(NetState(true))
            }
        }
    }
}
