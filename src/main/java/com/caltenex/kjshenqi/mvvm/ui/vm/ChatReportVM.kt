package com.caltenex.kjshenqi.mvvm.ui.vm

import android.app.Application
import com.obnevex.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * The chat report screen keeps its choice in the views; its coroutines report through this.
 */
class ChatReportVM(application: Application) : BaseViewModel(application)
