/*
 * Lets the user take or pick one square-cropped face photo with PictureSelector, then hands the
 * file to the activity-shared FaceChangeHomeVM and returns to the previous page. The photo comes
 * back through onActivityResult under the request code CHOOSE_FACE, and FaceChangeHomeFragment
 * observes the upload's result. This fragment's own view model only carries error messages.
 */
package com.caltenex.kjshenqi.mvvm.ui.fragment

import android.content.Intent
import android.os.Bundle
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.databinding.FragmentInterestFaceChangeBinding
import com.caltenex.kjshenqi.mvvm.base.BaseFragment
import com.caltenex.kjshenqi.mvvm.ui.vm.FaceChangeHomeVM
import com.caltenex.kjshenqi.mvvm.ui.vm.InterestFaceChangeVM
import com.caltenex.kjshenqi.utils.GlideEngine
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.obnevex.jetpackmvvm.ext.nav
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import java.io.File

/**
 * The interest face change: the user takes a photo of their face (camera or album), which is
 * uploaded as the face of the face pet; then back to the face-change home.
 */
class InterestFaceChangeFragment : BaseFragment<InterestFaceChangeVM, FragmentInterestFaceChangeBinding>() {

    override fun layoutId(): Int = R.layout.fragment_interest_face_change

    override fun initVM(): InterestFaceChangeVM = getViewModel()

    override fun initView(savedInstanceState: Bundle?) {
        mDataBinding.click = ClickProxy()
    }

    override fun lazyLoadData() {}

    override fun createObserver() {
        mViewModel.onErrorMsg.observe(viewLifecycleOwner) { showErrorMessage(it) }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Other request codes are left alone; when there is no media or no usable path, the page
        // stays open.
        if (requestCode != CHOOSE_FACE) return
        val media = PictureSelector.obtainMultipleResult(data)?.firstOrNull() ?: return
        // Uses the cropped file first, then the real path, then the plain path.
        val path = media.cutPath ?: media.realPath ?: media.path ?: return
        // The upload goes through the activity-shared view model, so it carries on and reports to
        // the home page after this fragment has left.
        getSharedViewModel<FaceChangeHomeVM>().saveUserChangeFace(File(path))
        nav()?.navigateUp()
    }

    inner class ClickProxy {
        fun backClick() {
            nav()?.navigateUp()
        }

        /** The face photo from the camera (true) or the album (false), cropped square. */
        fun pictureSelectorClick(camera: Boolean) {
            // Camera or gallery, one image, no camera tile in the gallery, and cropping at 1:1;
            // the result returns to onActivityResult under CHOOSE_FACE.
            val selector = PictureSelector.create(this@InterestFaceChangeFragment)
            (if (camera) selector.openCamera(PictureMimeType.ofImage()) else selector.openGallery(PictureMimeType.ofImage()))
                .imageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(1)
                .isCamera(false)
                .isEnableCrop(true)
                .withAspectRatio(1, 1)
                .forResult(CHOOSE_FACE)
        }
    }

    companion object {
        const val CHOOSE_FACE = 189
    }
}
