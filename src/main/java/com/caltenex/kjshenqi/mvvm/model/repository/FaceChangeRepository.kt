/*
 * Wraps FaceChangeApiService calls for face-swap pets. Each method checks its arguments, calls one
 * endpoint and hands the response to unpacking, which routes it to the success or failure
 * callback. Missing required arguments throw RuntimeException instead of going through failure, so
 * callers must handle exceptions as well as supply callbacks.
 */
package com.caltenex.kjshenqi.mvvm.model.repository

import com.caltenex.kjshenqi.entity.PetEntity
import com.caltenex.kjshenqi.mvvm.base.BaseRepository
import com.caltenex.kjshenqi.mvvm.extensions.unpacking
import com.caltenex.kjshenqi.mvvm.http.api.FaceChangeApiService
import com.caltenex.kjshenqi.mvvm.model.dto.PageDTO
import com.caltenex.kjshenqi.mvvm.model.dto.SaveChangeFaceDTO
import com.caltenex.kjshenqi.mvvm.model.vo.PageVO
import com.caltenex.kjshenqi.utils.ConfigUtil

class FaceChangeRepository(private val apiService: FaceChangeApiService) : BaseRepository() {

    /**
     * Requests one page of animals; when rows is omitted, each page asks for 8 items.
     */
    suspend fun getFaceAnimal(page: Int, rows: Int = 8,
                               success: (PageVO<PetEntity>) -> Unit, failure: (msg: String) -> Unit) {
        val response = apiService.getFaceAnimalApi(PageDTO(page, rows))
        response.unpacking(success, failure)
    }

    suspend fun getFacePhoto(aid: Int?,
                             success: (String?) -> Unit, failure: (msg: String?) -> Unit) {
        if (aid == null) {
            throw RuntimeException("at FaceChangeRepository.getFacePhoto:aid is null")
        }
        // 未登录用户直接返回空
        if (ConfigUtil.userInfo.id == -1L) {
            // No request is made in this case, and failure is never called.
            success(null)
            return
        }
        val response = apiService.getFacePhotoApi(mapOf("aid" to aid))
        response.unpacking(success, failure)
    }

    suspend fun saveChangeFace(aid: Int?, faceImg: String?,
                               success: (String?) -> Unit,
                               failure: (msg: String?) -> Unit) {
        if (aid == null) {
            throw RuntimeException("at FaceChangeRepository.saveChangeFace:aid is null")
        }
        if (faceImg == null) {
            throw RuntimeException("at FaceChangeRepository.saveChangeFace:faceImg is null")
        }
        // After the checks above, aid and faceImg are smart-cast to non-null here.
        val response = apiService.saveChangeFaceApi(SaveChangeFaceDTO(aid, faceImg))
        response.unpacking(success, failure)
    }

    /**
     * Callers get a deprecation warning pointing to getFaceAnimal, but the call still works: it
     * sends the aid to getPetDetailApi.
     */
    @Deprecated("该方法不适用于换脸宠物", ReplaceWith("getFaceAnimal()"))
    suspend fun getPetDetail(aid: Int?,
                             success: (PetEntity) -> Unit,
                             failure: (msg: String?) -> Unit) {
        if (aid == null) {
            throw RuntimeException("at FaceChangeRepository.getPetDetail:aid is null")
        }
        val response = apiService.getPetDetailApi(mapOf("aid" to aid))
        response.unpacking(success, failure)
    }

}
