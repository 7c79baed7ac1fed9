/*
 * Marks a subjective answer as correct. It locks the input and stores the typed text and image
 * URLs with isRight 1 on the question bean. It saves the bean and refreshes results through the
 * fragment's listener. Unless the question is in wrong mode without revise mode, it also sends the
 * same answer to the view model.
 */
package com.callatec.galravik.ui.exercises

import com.lxj.xpopup.core.BasePopupView

class AnswerConfirmListener(private val fragment: ExerciseFragment) : (BasePopupView?) -> Unit {
    override fun invoke(popup: BasePopupView?) {
        fragment.showAnswer()
        fragment.setEditTextIsInput(false)
        fragment.isDoIt = true
        fragment.questionBean?.isDoIt = true
        fragment.questionBean?.userQuestion?.userAnswer = fragment.mBinding?.etSubjectiveInput?.text.toString()
        fragment.questionBean?.userQuestion?.userAnswerImages = fragment.imageAdapter?.imageUrls
        fragment.questionBean?.userQuestion?.isRight = 1
        //主观题答对
        fragment.mOnExerciseFragmentSaveDataListener?.saveData(fragment.questionBean)
        //刷新进度和思路
        fragment.mOnExerciseFragmentSaveDataListener?.launchResult()
        // The !! throws if questionBean or isWrongMode is null; plain wrong mode stops here, after
        // the local save.
        if (fragment.questionBean?.isWrongMode!! && fragment.questionBean?.isWrongReviseMode != true) {
            //错题反复练习不需要保存
            return
        }
        fragment.saveQuestionAnswerRequest.put("answerWay", if (fragment.questionBean?.isWrongReviseMode == true) "2" else "1")
        fragment.saveQuestionAnswerRequest.put("userAnswer", fragment.mBinding?.etSubjectiveInput?.text.toString())
        // With no image list, an empty string is sent instead.
        fragment.saveQuestionAnswerRequest.put("userAnswerImages", fragment.imageAdapter?.imageUrls ?: "")
        fragment.saveQuestionAnswerRequest.put("isRight", "1")
        fragment.mViewModel.saveUserQuestionAnswer(fragment.saveQuestionAnswerRequest)
    }
}
