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
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class FaceChangeHomeVM(
    application: Application,
    private val faceChangeRepository: FaceChangeRepository,
    private val qiniuRepository: QiniuRepository,
    private val downloadRepository: DownloadRepository,
    private val dataStore: DataStore<Preferences>
) : BaseViewModel(application) {

    private val firstFaceChangeDataStore = booleanPreferencesKey("firstFaceChange")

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
    val facePhotoResult = MutableLiveData<Result<String>>()
    /**
     * True until saveFirstFaceChange has stored false, including when the key has never been
     * written.
     */
    val firstFaceChange: Flow<Boolean> = dataStore.data.map {
        it[firstFaceChangeDataStore] ?: true
    }
    val getSpineViewResult = MutableLiveData<Result<View>>()
    val saveUserChangeFaceResult = MutableLiveData<Result<String>>()
    val downloadFaceSpineResult = MutableLiveData<File>()
    val saveFaceSpineResult = MutableLiveData<Boolean>()
    val isPetWindow = MutableLiveData(SpineAnimateUtils.isShowSpinePet())
    val nowFacePet = MutableLiveData<PetEntity>()

    /**
     * 当前换脸宠物类型
     */
    private val nowFacePetTypeDataStore = stringPreferencesKey("nowFacePetType")

    /**
     * Falls back to SPINE_GIRL until a type has been saved.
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

    fun getSpineView(context: Context) = launch {
        // Requires a pet to be set in nowFacePet first; otherwise the launch fails with
        // CustomException.
        val nowFacePet = nowFacePet.value ?: throw CustomException("未找到宠物资源")
        // Only MainFaceChangeActivity can host the libGDX view. For any other context, nothing is
        // posted.
        if (context is MainFaceChangeActivity) {
            val isShowSpinePet = SpineAnimateUtils.isShowSpinePet()
            //如果开启了动态宠物窗口就不显示了
            if (!isShowSpinePet) {
                val view = context.initializeForView(
                    GirlSpineModel(nowFacePet),
                    AndroidApplicationConfiguration().apply {
                        // 8 bits for each of alpha, blue, green and red, so the GL surface carries
                        // an alpha channel.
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

    fun getFaceAnimal(
        page: Int = 1
    ) = needLoadingLaunch {
        try {
            when (val result = faceChangeRepository.getFaceList(page)) {
                is Success -> {
                    val data = result.getOrNull()?.petInfoList ?: arrayListOf()
                    if (data.isEmpty()) {
                        error.value = "没有更多宠物了哦"
                    } else {
                        // A non-empty page triggers a request for the next page. The chain ends at
                        // the first empty page, which posts the "no more pets" message.
                        getFaceAnimal(page + 1)
                    }
                }
                is Error -> {
                    error.value = result.exceptionOrNull()?.message
                }
            }
        } catch (e: Throwable) {
            error.value = e.message
        }
    }

    @Deprecated("该方法不适用于换脸宠物",replaceWith = ReplaceWith("getFaceAnimal()"),DeprecationLevel.ERROR)
    private suspend fun getPetDetail(aid: Int?): PetEntity =
        suspendCoroutine { continuation ->
            launch {
                when (val result = faceChangeRepository.getPetDetail(aid)) {
                    is Success -> {
                        continuation.resume(result.getOrNull()!!)
                    }
                    is Error -> {
                        error.value = result.exceptionOrNull()?.message
                    }
                }
            }
        }

    /**
     * 获取人脸照片
     */
    private suspend fun getFacePhoto() {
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
     * are ignored. It is set back only after getFacePhoto returns.
     */
    var downloadFaceSpineAndGetFacePhotoLock = true
    fun downloadFaceSpineAndGetFacePhoto(context: Context,url: String){
        if (downloadFaceSpineAndGetFacePhotoLock){
            downloadFaceSpineAndGetFacePhotoLock = false
            needLoadingLaunch {
                downloadFaceSpine(context,url)
                // The photo is fetched only after downloadFaceSpine has resumed with the unzipped
                // file.
                getFacePhoto()
                downloadFaceSpineAndGetFacePhotoLock = true
            }
        }
    }

    private suspend fun downloadFaceSpine(context: Context,url: String): File =
        suspendCoroutine { continuation ->
            val tmpPath = context.cacheDir.absolutePath + File.separator + "tmp"
            var desPath = ""
            val md5FileName = EncryptUtils.encryptMD5ToString(url)
            desPath = tmpPath + File.separator + md5FileName
            val file = File(desPath)
            // The archive is cached under tmp by the MD5 of its url, so the same url reuses the
            // file without downloading again. If unzipping fails, the archive is deleted so the
            // next call downloads it afresh.
            if (file.exists()) {
                try {
                    val unzipFiles = ZipUtils.unzipFile(
                        file.absolutePath,
                        context.cacheDir.path + File.separator + "animal" + File.separator + md5FileName
                    )
                    // Only the first extracted entry is posted and returned, both from the cache
                    // and after a download.
                    downloadFaceSpineResult.value = unzipFiles[0]
                    continuation.resume(unzipFiles[0])
                } catch (e: Exception) {
                    file.delete()
                    throw CustomException("解压资源错误，请重试")
                }
            } else {
                val tmpFile = File(tmpPath)
                // The download writes into tmp, so the directory must exist first.
                if (!tmpFile.exists()) {
                    tmpFile.mkdirs()
                }
                launch {
                    downloadRepository.downloadResources(url, desPath,context,
                        success = { shareFile ->
                            val unzipFiles = ZipUtils.unzipFile(shareFile.absolutePath,
                                context.cacheDir.path + File.separator + "animal" + File.separator + md5FileName)
                            downloadFaceSpineResult.value = unzipFiles[0]
                            continuation.resume(unzipFiles[0])
                        }) {
                        onErrorMsg.value = it
                    }
                }
            }
        }

    fun saveUserChangeFace(file: File) = needLoadingLaunch {
        qiniuRepository.getUploadToken(
            success = {token->
                launch {
                    // A blank token posts an error without attempting the upload.
                    if (token.isNotBlank()){
                        when(val result = qiniuRepository.uploadFile(file,token)){
                            is Success->{
                                // The value returned by the upload is saved as the face image. If
                                // nowFacePet or its id is null, aid is passed as null.
                                saveChangeFace(nowFacePet.value?.id?.toInt(), result.getOrNull()!!, success = {
                                    saveUserChangeFaceResult.value = Result.success(it)
                                }, failure = {
                                    onErrorMsg.value = it
                                })
                            }
                            is Error->{
                                onErrorMsg.value = result.exceptionOrNull()?.message
                            }
                        }
                    }else{
                        error.value = "获取上传token错误"
                    }
                }
            },
            failure = {
                error.value = it
            }
        )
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
        success: (String) -> Unit,
        failure: (String) -> Unit
    ) {
        faceChangeRepository.saveChangeFace(aid, faceImg, success, failure)
    }

    fun saveFaceBitmap(context: Context, bitmap: Bitmap, fileName: String): File {
        val file: File
        val filePath = context.cacheDir.path + File.separator + fileName
        file = File(filePath)
        val bos = FileOutputStream(file)
        // PNG is lossless, so Android ignores the quality value of 100. A file already present
        // under the same name is overwritten.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos)
        bos.close()
        return file
    }

    fun saveFaceSpine(context: Context, url: String?) = launch {
        copySpineToGalleryShare(
            context,
            url,
            success = { saveFaceSpineResult.value = true })
    }


}
