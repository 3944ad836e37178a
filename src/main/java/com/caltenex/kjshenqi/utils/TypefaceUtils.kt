/*
 * Loads a bundled font from the app's assets, creating a new Typeface on every call.
 */
package com.caltenex.kjshenqi.utils

import android.content.Context
import android.graphics.Typeface
import kotlin.jvm.JvmStatic

class TypefaceUtils {
   companion object{
       @JvmStatic
       fun ZhanKuYaHei(context: Context): Typeface {
           return Typeface.createFromAsset(context.assets, "fonts/站酷酷黑.ttf")
       }
   }
}
