package com.caltenex.kjshenqi.mvvm.ui.vm

import android.app.Application
import com.obnevex.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * The interest face-change page (pick a photo from the album or the camera).
 */
class InterestFaceChangeVM(application: Application) : BaseViewModel(application)
