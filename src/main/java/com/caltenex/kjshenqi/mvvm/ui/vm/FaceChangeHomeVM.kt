/*
 * A view model for the face-change screen. It keeps the selected pet in nowFacePet, and most
 * actions read it from there. Those actions download and unzip the pet's spine archive into the
 * cache, fetch and upload face photos, and write a new head image into the extracted spine folder.
 * Results go to the UI through MutableLiveData fields, while the first-run flag and the chosen pet
 * type persist in a Preferences DataStore. nowFacePet must be set before getSpineView,
 * getFacePhotoOnly, downloadFaceSpineAndGetFacePhoto or saveFaceSpine runs, or those calls throw
 * CustomException.
 */
package com.caltenex.kjshenqi.mvvm.ui.vm

import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.lifecycle.MutableLiveData
import com.obnevex.jetpackmvvm.CustomException
import com.obnevex.jetpackmvvm.base.viewmodel.BaseViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch as scopeLaunch
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration
import com.blankj.utilcode.util.EncryptUtils
import com.blankj.utilcode.util.ZipUtils
import com.bumptech.glide.Glide
import com.caltenex.kjshenqi.entity.PetEntity
import com.caltenex.kjshenqi.mvvm.model.GirlSpineModel
import com.caltenex.kjshenqi.mvvm.model.repository.DownloadRepository
import com.caltenex.kjshenqi.mvvm.model.repository.FaceChangeRepository
import com.caltenex.kjshenqi.mvvm.model.repository.QiniuRepository
import com.caltenex.kjshenqi.mvvm.ui.activity.MainFaceChangeActivity
import com.caltenex.kjshenqi.spine.SpineAnimateUtils
import java.io.File
import java.io.FileOutputStream
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class FaceChangeHomeVM(
    application: Application,
    internal val faceChangeRepository: FaceChangeRepository,
    private val qiniuRepository: QiniuRepository,
    internal val downloadRepository: DownloadRepository,
    internal val dataStore: DataStore<Preferences>
) : BaseViewModel(application) {

    /**
     * An absent key reads as true in firstFaceChange, so a fresh install counts as a first run
     * until saveFirstFaceChange writes false.
     */
    internal val firstFaceChangeDataStore = booleanPreferencesKey("firstFaceChange")

    companion object {
        const val SPINE_GIRL = "girl"
        const val SPINE_MAN = "man"
    }

    /**
     * 正在换脸阶段
     * */
    var isFaceChange = false

    val faceGirlSpineResult = MutableLiveData<PetEntity>()
    val faceManSpineResult = MutableLiveData<PetEntity>()
    val facePhotoResult = MutableLiveData<Result<String?>>()
    val firstFaceChange: Flow<Boolean> = dataStore.data.map {
        it[firstFaceChangeDataStore] ?: true
    }
    val getSpineViewResult = MutableLiveData<Result<View>>()
    val saveUserChangeFaceResult = MutableLiveData<Result<String?>>()
    val downloadFaceSpineResult = MutableLiveData<File>()
    val saveFaceSpineResult = MutableLiveData<Boolean>()
    /**
     * Read once at construction, so it does not follow later changes to the pet window setting
     * unless someone assigns it again.
     */
    val isPetWindow = MutableLiveData(SpineAnimateUtils.isShowSpinePet())
    val nowFacePet = MutableLiveData<PetEntity>()

    /**
     * 当前换脸宠物类型
     */
    internal val nowFacePetTypeDataStore = stringPreferencesKey("nowFacePetType")

    /**
     * Falls back to SPINE_GIRL when no type has been saved yet.
     */
    val nowFacePetType: Flow<String> = dataStore.data.map {
        it[nowFacePetTypeDataStore] ?: SPINE_GIRL
    }

    fun saveFirstFaceChange(): Job = launch {
        dataStore.edit {
            it[firstFaceChangeDataStore] = false
        }
    }

    fun saveNowFacePetType(nowFacePetType: String): Job = launch {
        dataStore.edit {
            it[nowFacePetTypeDataStore] = nowFacePetType
        }
    }

    /**
     * This only posts a view when the context is MainFaceChangeActivity, since initializeForView
     * is called on that activity. If the floating pet window is on, a static Glide-loaded preview
     * image is used instead of a second animated spine view. Otherwise a libGDX view is built with
     * 8 bits for each RGBA channel.
     */
    fun getSpineView(context: Context) = launch {
        val nowFacePet = nowFacePet.value ?: throw CustomException("未找到宠物资源")
        if (context is MainFaceChangeActivity) {
            val isShowSpinePet = SpineAnimateUtils.isShowSpinePet()
            //如果开启了动态宠物窗口就不显示了
            if (!isShowSpinePet) {
                val view = context.initializeForView(
                    GirlSpineModel(nowFacePet),
                    AndroidApplicationConfiguration().apply {
                        a = 8
                        b = 8
                        g = 8
                        r = 8
                    })
                getSpineViewResult.value = Result.success(view)
            }
            if (isShowSpinePet) {
                val view = ImageView(context)
                Glide.with(context).load(nowFacePet.previewImageUrl).into(view)
                getSpineViewResult.value = Result.success(view)
            }

        }
    }

    /**
     * 获取人脸照片
     */
    private suspend fun getFacePhoto() {
        // The photo is looked up by the pet id converted to Int, and the result arrives through
        // the repository's success or failure callback.
        val petEntity = nowFacePet.value ?: throw CustomException("未找到宠物资源")
        faceChangeRepository.getFacePhoto(
            petEntity.id.toInt(),
            success = { facePhotoResult.value = Result.success(it) },
            failure = { onErrorMsg.value = it })
    }

    fun getFacePhotoOnly() = needLoadingLaunch {
        getFacePhoto()
    }

    /**
     * Cleared while a download-and-photo run is in progress, so repeat calls before it finishes
     * are ignored. It is set back when the run ends, whether it succeeds or fails.
     */
    var downloadFaceSpineAndGetFacePhotoLock = true
    /**
     * The download has to finish before getFacePhoto runs, because both suspend in order inside
     * one loading coroutine. A failed download skips the photo request.
     */
    fun downloadFaceSpineAndGetFacePhoto(context: Context,url: String){
        if (downloadFaceSpineAndGetFacePhotoLock){
            downloadFaceSpineAndGetFacePhotoLock = false
            needLoadingLaunch {
                try {
                    downloadFaceSpine(context,url)
                    getFacePhoto()
                } finally {
                    downloadFaceSpineAndGetFacePhotoLock = true
                }
            }
        }
    }

    /**
     * The cache key is the MD5 of the URL. The zip lives at cacheDir/tmp/<md5> and is extracted to
     * cacheDir/animal/<md5>, so a repeat call with the same URL skips the network and only unzips
     * again. The first extracted file is posted and also returned.
     */
    private suspend fun downloadFaceSpine(context: Context,url: String): File =
        suspendCoroutine { continuation ->
            val tmpPath = context.cacheDir.absolutePath + File.separator + "tmp"
            var desPath = ""
            val md5FileName = EncryptUtils.encryptMD5ToString(url)
            desPath = tmpPath + File.separator + md5FileName
            val file = File(desPath)
            if (file.exists()) {
                try {
                    val unzipFiles = ZipUtils.unzipFile(
                        file.absolutePath,
                        context.cacheDir.path + File.separator + "animal" + File.separator + md5FileName
                    )
                    downloadFaceSpineResult.value = unzipFiles[0]
                    continuation.resume(unzipFiles[0])
                } catch (e: Exception) {
                    // Deleting a zip that fails to unzip makes the next call download it again
                    // instead of failing on the same file. The CustomException thrown here, before
                    // any resume, reaches the caller.
                    file.delete()
                    throw CustomException("解压资源错误，请重试")
                }
            } else {
                val tmpFile = File(tmpPath)
                if (!tmpFile.exists()) {
                    // Creates the tmp folder so the download has a parent directory to write
                    // desPath into.
                    tmpFile.mkdirs()
                }
                launch({
                    downloadRepository.downloadFaceSpine(url, desPath) { shareFile ->
                            val unzipFiles = ZipUtils.unzipFile(shareFile.absolutePath,
                                context.cacheDir.path + File.separator + "animal" + File.separator + md5FileName)
                            downloadFaceSpineResult.value = unzipFiles[0]
                            continuation.resume(unzipFiles[0])
                        }
                }) {
                    // Download errors resume the waiting caller with a CustomException built from
                    // what the error handler receives, so downloadFaceSpineAndGetFacePhoto stops
                    // before fetching the photo.
                    continuation.resumeWithException(CustomException(it))
                }
            }
        }

    /**
     * The steps are: get an upload token, upload the file to get a key, then save that key against
     * the current pet id. A null or blank token skips both the upload and the save, and only sets
     * error.
     */
    fun saveUserChangeFace(file: File) = needLoadingLaunch {
        val token = qiniuRepository.getToken()
        if (!token.isNullOrBlank()) {
            val key = qiniuRepository.uploadSingleImage(file, token)
            saveChangeFace(nowFacePet.value?.id?.toInt(), key!!, success = {
                saveUserChangeFaceResult.value = Result.success(it)
            }, failure = {
                onErrorMsg.value = it
            })
        } else {
            error.value = "获取上传token错误"
        }
    }

    /**
    * 保存自己上传的换脸照片
    * @param aid 宠物id
    * @param faceImg 自己的换脸照片七牛云链接
    * @param success 成功回调
    * @param failure 失败回调
    * */
    private suspend fun saveChangeFace(
        aid: Int?,
        faceImg: String,
        success: (String?) -> Unit,
        failure: (String?) -> Unit
    ) {
        faceChangeRepository.saveChangeFace(aid, faceImg, success, failure)
    }

    /**
     * Writes the bitmap as a PNG named fileName in cacheDir and replaces any file of that name.
     * The quality value of 100 has no effect on PNG output.
     */
    fun saveFaceBitmap(context: Context, bitmap: Bitmap, fileName: String): File {
        val file: File
        val filePath = context.cacheDir.path + File.separator + fileName
        file = File(filePath)
        val bos = FileOutputStream(file)
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos)
        bos.close()
        return file
    }

    /**
     * Glide's submit().get() blocks until the image is decoded at 344x384, so that work runs on
     * Dispatchers.IO. The result flag is set only after the file is written.
     */
    fun saveFaceSpine(context: Context, url: String?) = launch {
        val petInfoEntity = nowFacePet.value ?: throw CustomException("未找到宠物资源")
        withContext(Dispatchers.IO) {
            Glide.with(context).asBitmap().load(url).submit(344, 384).get()
                .let { bitmap ->
                    val md5 = EncryptUtils.encryptMD5ToString(petInfoEntity.zipUrl)
                    // The target is cacheDir/animal/<md5 of zipUrl>/tou/<skinName>.png. This uses
                    // the same MD5 naming as downloadFaceSpine, so it replaces the head image
                    // inside that extracted spine folder when the downloaded URL was the pet's
                    // zipUrl.
                    val animal_lottie = FileOutputStream(
                        File("${context.cacheDir.path}${File.separator}animal${File.separator}$md5${File.separator}tou${File.separator}${nowFacePet.value?.skinName}.png")
                    )
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, animal_lottie)
                    animal_lottie.close()
                }
        }
        saveFaceSpineResult.value = true
    }
}

// Bridges the callback-based repository call into a suspending result
internal suspend fun FaceChangeHomeVM.getPetDetail(aid: Int?): PetEntity? {
    // The repository call runs in its own viewModelScope coroutine, not in the caller's.
    // suspendCoroutine ignores cancellation, so the caller waits until either callback fires. A
    // failure message is rethrown as a RuntimeException.
    return suspendCoroutine { continuation ->
        viewModelScope.scopeLaunch {
            faceChangeRepository.getPetDetail(aid,
                success = {
                    continuation.resume(it)
                },
                failure = {
                    continuation.resumeWithException(RuntimeException(it))
                })
        }
    }
}

/**
 * Posts the saved image URL through the same LiveData that saveUserChangeFace uses on success.
 */
internal fun FaceChangeHomeVM.onSaveUserChangeFaceSuccess(url:String?){
    saveUserChangeFaceResult.value = Result.success(url)
}

/**
 * Sends the failure text to the shared onErrorMsg LiveData, the same channel the photo and save
 * failures use.
 */
internal fun FaceChangeHomeVM.onSaveUserChangeFaceError(it:String){
    onErrorMsg.value = it
}
