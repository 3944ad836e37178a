/*
 * Bitmap helpers that save a bitmap as PNG into app storage, overlay one bitmap on another, and
 * rescale to exact pixel sizes.
 */
package com.caltenex.kjshenqi.mvvm.extensions

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import java.io.File
import java.io.FileOutputStream

fun Bitmap.saveImageToGallery(context: Context): File {
    val appDir = File(context.getExternalFilesDir(null), "extensions")
    if (!appDir.exists()) appDir.mkdir()
    // Names files by millisecond timestamp, so two saves in one millisecond reuse one file.
    val fileName = "${System.currentTimeMillis()}.png"
    val file = File(appDir, fileName)
    val fos = FileOutputStream(file)
    // PNG is lossless, so quality 100 has no effect; finally closes the stream even when
    // compression throws.
    try {
        compress(Bitmap.CompressFormat.PNG, 100, fos)
        fos.flush()
    } finally {
        fos.close()
    }
    return file
}

fun Bitmap.addBitmap(bitmap: Bitmap): Bitmap {
    val newBitmap: Bitmap = Bitmap.createBitmap(width, height,
        Bitmap.Config.ARGB_8888) //先创建一个带有指定宽高等属性的bitmap
    val canvas = Canvas(newBitmap) //创建一个以指定bitmap为画布的新画布
    canvas.drawBitmap(this, 0f, 0f, null)
    // With a 400x400 base and a 100x100 overlay, the offset is (100 - 25, 100 - 25) = (75, 75).
    canvas.drawBitmap(bitmap, (width / 4).toFloat() - bitmap.width / 4, (height / 4).toFloat() - bitmap.height / 4, null)
    return newBitmap
}

fun Bitmap.imageScale(dstW: Int, dstH: Int): Bitmap {
    // Axes scale independently: 200x100 to 100x100 gives 0.5 and 1.0, so aspect ratio is not kept.
    val scaleW: Float = dstW.toFloat() / width
    val scaleH: Float = dstH.toFloat() / height
    val matrix = Matrix()
    matrix.postScale(scaleW, scaleH)
    return Bitmap.createBitmap(this, 0, 0, width, height, matrix, true)
}
