package com.caltenex.kjshenqi.interfaces

import com.caltenex.kjshenqi.entity.PetEntity

/**
 * Download or cancel, for the pet whose resource is missing.
 */
interface DownloadDialogListener {
    fun download(pet: PetEntity)
    fun cancelDownload()
}
