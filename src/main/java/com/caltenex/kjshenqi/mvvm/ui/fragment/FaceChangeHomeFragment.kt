/*
 * Shows the face pet of the chosen figure with the user's face photo, and handles switching
 * figures, the desktop overlay and navigation to the photo page. The view model is shared with the
 * activity, so InterestFaceChangeFragment's upload ends in the same saveUserChangeFaceResult this
 * page observes. Loading starts with getFaceAnimal(1). Each new nowFacePet value then requests its
 * spine view and face photo, whose results replace the pet view and the photo. A saved face shows
 * the congratulation panel and reloads the photo.
 */
package com.caltenex.kjshenqi.mvvm.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.databinding.FragmentFaceChangeHomeBinding
import com.caltenex.kjshenqi.mvvm.base.BaseFragment
import com.caltenex.kjshenqi.mvvm.ui.vm.FaceChangeHomeVM
import com.caltenex.kjshenqi.mvvm.ui.vm.getFaceAnimal
import com.caltenex.kjshenqi.spine.SpineAnimateUtils
import com.caltenex.kjshenqi.utils.GlideImageLoader2
import com.obnevex.jetpackmvvm.ext.nav
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel

/**
 * The face-change home (start page of MainFaceChangeActivity's host_fragment): the face pet of the
 * chosen figure (girl or man) with the user's face, switching the figure, putting the pet on the
 * desktop, and the interest face change, where the user's photo is taken.
 */
class FaceChangeHomeFragment : BaseFragment<FaceChangeHomeVM, FragmentFaceChangeHomeBinding>() {

    override fun layoutId(): Int = R.layout.fragment_face_change_home

    override fun initVM(): FaceChangeHomeVM = getSharedViewModel()

    override fun initView(savedInstanceState: Bundle?) {
        mDataBinding.vm = mViewModel
        mDataBinding.click = ClickProxy()
    }

    override fun lazyLoadData() {
        mViewModel.getFaceAnimal(1)
    }

    override fun createObserver() {
        // Collected in the view lifecycle's scope, so the collection stops when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            mViewModel.firstFaceChange.collect {
                mDataBinding.constraintFirst.visibility = if (it) View.VISIBLE else View.GONE
            }
        }
        // Every change of the current figure, including the first, rebuilds the spine view for the
        // activity and reloads the face photo.
        mViewModel.nowFacePet.observe(viewLifecycleOwner) {
            mViewModel.getSpineView(requireActivity())
            mViewModel.getFacePhotoOnly()
        }
        mViewModel.getSpineViewResult.observe(viewLifecycleOwner) { result ->
            result.getOrNull()?.let {
                mDataBinding.relativeSpine.removeAllViews()
                mDataBinding.relativeSpine.addView(it)
            }
        }
        mViewModel.facePhotoResult.observe(viewLifecycleOwner) { result ->
            result.getOrNull()?.let { GlideImageLoader2.loadImage2(context, it, mDataBinding.imageView4, false, 0, true) }
        }
        // Fires after the photo from the interest page is saved; the photo is fetched again to
        // show the new face.
        mViewModel.saveUserChangeFaceResult.observe(viewLifecycleOwner) {
            mDataBinding.constraintCongratulationsObtain.visibility = View.VISIBLE
            mViewModel.getFacePhotoOnly()
        }
        mViewModel.onErrorMsg.observe(viewLifecycleOwner) { showErrorMessage(it) }
        mViewModel.error.observe(viewLifecycleOwner) { showErrorMessage(it) }
    }

    inner class ClickProxy {
        fun backClick() {
            requireActivity().finish()
        }

        fun interestFaceChangeClick() {
            nav()?.navigate(R.id.action_faceChangeHomeFragment_to_interestFaceChangeFragment)
        }

        /** Switches between the girl and the man figure and keeps the choice. */
        fun figureChangeClick() {
            val girl = mViewModel.faceGirlSpineResult.value
            val man = mViewModel.faceManSpineResult.value
            // When the current figure is the girl, the next one is the man; otherwise (the man, or
            // nothing yet) it is the girl.
            val next = if (mViewModel.nowFacePet.value == girl) man else girl
            // If the figure needed has not loaded, the click does nothing and no choice is saved.
            next ?: return
            mViewModel.saveNowFacePetType(if (next == girl) FaceChangeHomeVM.SPINE_GIRL else FaceChangeHomeVM.SPINE_MAN)
            // Setting nowFacePet triggers the observer above, which loads the new figure's spine
            // view and photo.
            mViewModel.nowFacePet.value = next
        }

        /** Puts the face pet on the desktop, or takes it off. */
        fun openOrClosePet() {
            val pet = mViewModel.nowFacePet.value ?: return
            if (SpineAnimateUtils.isShowSpinePet()) SpineAnimateUtils.closeSpine(pet) else SpineAnimateUtils.showSpine(pet)
            // isPetWindow is set from the overlay state read back after the toggle, not from the
            // branch taken.
            mViewModel.isPetWindow.value = SpineAnimateUtils.isShowSpinePet()
        }

        fun openDynamic() {
            mDataBinding.constraintCongratulationsObtain.visibility = View.GONE
        }

        fun closeConstraintFirst() {
            mDataBinding.constraintFirst.visibility = View.GONE
            mViewModel.saveFirstFaceChange()
        }
    }
}
