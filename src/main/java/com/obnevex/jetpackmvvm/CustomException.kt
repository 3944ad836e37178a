package com.obnevex.jetpackmvvm

/**
 * An error whose message is meant for the user: the view models' launchers hand it to onErrorMsg.
 */
class CustomException(message: String?) : RuntimeException(message)
