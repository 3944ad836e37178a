package com.obnevex.jetpackmvvm.base.viewmodel

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch as scopeLaunch

/**
 * The view models' base: coroutines in viewModelScope whose failures end as a message (onErrorMsg,
 * or the error callback given), and a loading state the screens show while needLoadingLaunch runs.
 */
open class BaseViewModel(application: Application) : AndroidViewModel(application) {

    val mContext: Context get() = getApplication()

    /** Messages for the user (toasts in the screens' base). */
    val onErrorMsg = MutableLiveData<String>()

    /** Errors of a whole load (an empty page, no token...). */
    val error = MutableLiveData<String>()

    /** true while a needLoadingLaunch block runs. */
    val loading = MutableLiveData<Boolean>()

    fun launch(block: suspend CoroutineScope.() -> Unit): Job = launch(block) { onErrorMsg.value = it }

    fun launch(block: suspend CoroutineScope.() -> Unit, error: (String) -> Unit): Job =
        viewModelScope.scopeLaunch {
            try {
                block()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                error(e.message ?: e.toString())
            }
        }

    fun needLoadingLaunch(block: suspend CoroutineScope.() -> Unit): Job =
        needLoadingLaunch(block) { onErrorMsg.value = it }

    fun needLoadingLaunch(block: suspend CoroutineScope.() -> Unit, error: (String) -> Unit): Job {
        loading.value = true
        return launch({
            try {
                block()
            } finally {
                loading.value = false
            }
        }, error)
    }

    /** For coroutines the screens start themselves: a failure becomes a message. */
    fun coroutineExceptionHandler() = CoroutineExceptionHandler { _, e ->
        onErrorMsg.postValue(e.message ?: e.toString())
    }
}
