/*
 * Requests a page of face pets, publishes the first entry as the girl spine and a second one as
 * the man spine, then uses the stored pet type to pick the current pet.
 */
package com.caltenex.kjshenqi.mvvm.ui.vm

import com.obnevex.jetpackmvvm.CustomException

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

fun FaceChangeHomeVM.getFaceAnimal(page: Int) {
    needLoadingLaunch {
        faceChangeRepository.getFaceAnimal(page, success = {
            when {
                // A null response or empty list throws here, so nothing is published.
                it == null || it.data.isNullOrEmpty() -> throw CustomException("没有获取到宠物数据")
                else -> {
                    //请求成功
                    faceGirlSpineResult.value = it.data[0]
                    // With exactly one entry the man spine keeps its previous value; entries past
                    // the second are ignored.
                    if (it.data.size == 2) {
                        faceManSpineResult.value = it.data[1]
                    }

                    launch {
                        val nowFacePetType = nowFacePetType.first()
                        when {
                            // With no stored type, "man" is saved but nowFacePet is left unset on
                            // this pass.
                            nowFacePetType == null -> saveNowFacePetType("man")
                            nowFacePetType == "girl" -> faceGirlSpineResult.value?.apply {
                                nowFacePet.value = this
                            }
                            nowFacePetType == "man" -> faceManSpineResult.value?.apply {
                                nowFacePet.value = this
                            }
                        }
                    }
                }
            }
        }, failure = {
            //请求失败
            onErrorMsg.value = it
        })
    }
}
