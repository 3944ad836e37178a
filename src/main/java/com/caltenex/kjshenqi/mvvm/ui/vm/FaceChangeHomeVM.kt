package com.caltenex.kjshenqi.mvvm.ui.vm

import android.content.Context
import android.graphics.Bitmap
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.viewModelScope
import com.obnevex.jetpackmvvm.CustomException
import com.blankj.utilcode.util.EncryptUtils
import com.bumptech.glide.Glide
import com.caltenex.kjshenqi.entity.PetEntity
import java.io.File
import java.io.FileOutputStream
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// Bridges the callback-based repository call into a suspending result
internal suspend fun FaceChangeHomeVM.getPetDetail(aid: Int?): PetEntity? {
    // The repository reports through callbacks, so this suspends until onSuccess resumes with the
    // entity or onFailed resumes with a RuntimeException wrapping the message.
    return suspendCoroutine { continuation ->
        viewModelScope.launch {
            faceChangeRepository.getPetDetail(aid,
                onSuccess = {
                    continuation.resume(it)
                },
                onFailed = {
                    continuation.resumeWithException(RuntimeException(it))
                })
        }
    }
}

internal fun FaceChangeHomeVM.saveFaceSpine(activity:Context, url:String) {
    viewModelScope.launch {
        val petInfoEntity = nowFacePet.value ?: throw CustomException("未找到宠物资源")
        withContext(Dispatchers.IO) {
            // Glide's get() blocks until the bitmap is decoded at 344x384, so it must stay on
            // Dispatchers.IO.
            Glide.with(activity).asBitmap().load(url).submit(344, 384).get()
                .let { bitmap ->
                    val md5 = EncryptUtils.encryptMD5ToString(petInfoEntity.zipUrl)
                    val animal_lottie = FileOutputStream(
                        File("${activity.cacheDir.path}${File.separator}animal${File.separator}$md5${File.separator}tou${File.separator}${nowFacePet.value?.skinName}.png")
                    )
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, animal_lottie)
                    animal_lottie.close()
                }
        }
        // Set back on the launching dispatcher after withContext returns, so observers see true
        // only after the PNG is written.
        saveFaceSpineResult.value = true
    }
}

internal fun FaceChangeHomeVM.saveFirstFaceChange(){
    viewModelScope.launch {
        dataStore.edit {
            it[firstFaceChangeDataStore] = false
        }
    }
}

internal fun FaceChangeHomeVM.saveNowFacePetType(nowFacePetType:String){
    viewModelScope.launch {
        dataStore.edit {
            it[nowFacePetTypeDataStore] = nowFacePetType
        }
    }
}

internal fun FaceChangeHomeVM.onSaveUserChangeFaceSuccess(url:String){
    saveUserChangeFaceResult.value = Result.success(url)
}

internal fun FaceChangeHomeVM.onSaveUserChangeFaceError(it:String){
    onErrorMsg.value = it
}
