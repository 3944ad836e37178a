/*
 * Declares the face-change endpoints as suspend Retrofit POSTs. The face pet list is paged by a
 * JSON PageDTO body, and a face is saved by a JSON SaveChangeFaceDTO. The photo and pet-detail
 * queries send maps of integer form fields built by the caller.
 */
package com.caltenex.kjshenqi.mvvm.http.api

import com.caltenex.kjshenqi.mvvm.http.bean.ResponseWrapper
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import com.caltenex.kjshenqi.entity.PetEntity
import com.caltenex.kjshenqi.mvvm.model.dto.PageDTO
import com.caltenex.kjshenqi.mvvm.model.dto.SaveChangeFaceDTO
import com.caltenex.kjshenqi.mvvm.model.vo.PageVO
import retrofit2.http.FieldMap

/** Face change: the face pets, the user's face photo for a pet, saving a new one. */
interface FaceChangeApiService {
    @POST("faceChange/getFaceAnimal")
    suspend fun getFaceAnimalApi(@Body pageDTO: PageDTO): ResponseWrapper<PageVO<PetEntity>>

    /**
     * Each map entry becomes one form field; the photo answer may be null.
     */
    @FormUrlEncoded
    @POST("faceChange/getFacePhoto")
    suspend fun getFacePhotoApi(@FieldMap params: Map<String, Int>): ResponseWrapper<String?>

    @POST("faceChange/saveChangeFace")
    suspend fun saveChangeFaceApi(@Body saveChangeFaceDTO: SaveChangeFaceDTO): ResponseWrapper<String?>

    @FormUrlEncoded
    @POST("faceChange/getPetDetail")
    suspend fun getPetDetailApi(@FieldMap params: Map<String, Int>): ResponseWrapper<PetEntity>
}
