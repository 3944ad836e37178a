package com.obnevex.jetpackmvvm.network.manager

/**
 * netWork State
 */
class NetState(var isSuccess: Boolean = true)
