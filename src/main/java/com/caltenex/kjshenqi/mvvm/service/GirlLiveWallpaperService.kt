/*
 * Runs a libGDX scene as an Android live wallpaper, driven by a GirlSpineTestModel listener.
 */
package com.caltenex.kjshenqi.mvvm.service

import com.badlogic.gdx.ApplicationListener
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration
import com.badlogic.gdx.backends.android.AndroidLiveWallpaperService
import com.caltenex.kjshenqi.mvvm.model.GirlSpineTestModel

class GirlLiveWallpaperService : AndroidLiveWallpaperService() {

	override fun onCreateApplication() {
		super.onCreateApplication()
		val listener: ApplicationListener = GirlSpineTestModel()
		val config = AndroidApplicationConfiguration()
		// Requests 8 bits for each of the alpha, blue, green and red channels on the rendering
		// surface.
		config.a = 8
		config.b = 8
		config.g = 8
		config.r = 8
		initialize(listener, config)
	}
}
