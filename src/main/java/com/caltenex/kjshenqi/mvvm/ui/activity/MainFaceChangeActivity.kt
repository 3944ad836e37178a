package com.caltenex.kjshenqi.mvvm.ui.activity

import android.os.Bundle
import com.badlogic.gdx.backends.android.AndroidApplication
import com.caltenex.kjshenqi.databinding.ActivityMainFaceChangeBinding

/**
 * The face-change screen: a libGDX host (FaceChangeHomeVM.getSpineView draws the face pet through
 * initializeForView) whose layout holds the pages' container, host_fragment.
 */
class MainFaceChangeActivity : AndroidApplication() {

    lateinit var mDataBinding: ActivityMainFaceChangeBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mDataBinding = ActivityMainFaceChangeBinding.inflate(layoutInflater)
        setContentView(mDataBinding.root)
    }
}
