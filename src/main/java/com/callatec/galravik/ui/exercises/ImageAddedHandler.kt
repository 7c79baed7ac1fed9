/*
 * Adds a picked image path to the fragment's image adapter, then enables the answer button when
 * images or typed text exist.
 */
package com.callatec.galravik.ui.exercises

class ImageAddedHandler(private val fragment: ExerciseFragment) : (String?) -> Unit {
    override fun invoke(imagePath: String?) {
        // A null path leaves both the adapter and the button unchanged.
        imagePath?.let {
            fragment.imageAdapter?.addImage(it)
            if (fragment.imageAdapter?.imageUrls?.isNotEmpty() == true || !fragment.mBinding?.etSubjectiveInput?.text.toString().isNullOrEmpty()) {
                fragment.mBinding?.btnSubjectMultipleBtn?.isEnabled = true
            } else {
                fragment.mBinding?.btnSubjectMultipleBtn?.isEnabled = false
            }
        }
    }
}
