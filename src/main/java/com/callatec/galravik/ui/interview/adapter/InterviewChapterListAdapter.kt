/*
 * Builds one row of the interview chapter list: onItemBind fills the row layout from
 * interviewChapterBean, and the click handler set in init opens InterviewQuestionActivity or shows
 * a purchase tip. Both read the same fields, isFree, payStatus and isTrialStudy, so the icon shown
 * matches what a tap does. When isFree is 1, opening needs payStatus or isTrialStudy to be 1. Any
 * other isFree value opens the chapter directly.
 */
package com.callatec.galravik.ui.interview.adapter

import android.content.Context
import com.angcyo.dsladapter.DslAdapterItem
import com.angcyo.dsladapter.DslViewHolder
import com.galravik.framework.ext.gone
import com.galravik.framework.ext.visible
import com.galravik.framework.toast.TipsToast
import com.galravik.network.repository.InterviewChapterBean
import com.callatec.galravik.R
import com.callatec.galravik.databinding.ItemInterviewChapterCenterBinding
import com.callatec.galravik.ui.interview.InterviewQuestionActivity

class InterviewChapterListAdapter(context: Context, var interviewChapterBean: InterviewChapterBean) : DslAdapterItem() {
init {
    itemLayoutId = R.layout.item_interview_chapter_center
    itemClick = {

            if (interviewChapterBean.isFree == 1) {
                // Example: isFree 1, payStatus 0, isTrialStudy 1 opens the chapter, and onItemBind
                // shows tryAgain for the same case.
                if (interviewChapterBean.payStatus == 1 || interviewChapterBean.isTrialStudy == 1) {
                    InterviewQuestionActivity.start(context, interviewChapterBean.id)
                } else {
                    TipsToast.showTips("购买后查看")
                }
            } else {
                InterviewQuestionActivity.start(context, interviewChapterBean.id)
            }

        }
    }
    /**
     * Reassigned on every bind, because the item can be bound to different recycled holders.
     */
    private lateinit var binding: ItemInterviewChapterCenterBinding
    override fun onItemBind(itemHolder: DslViewHolder, itemPosition: Int, adapterItem: DslAdapterItem, payloads: List<Any>) {
        super.onItemBind(itemHolder, itemPosition, adapterItem, payloads)
        binding = ItemInterviewChapterCenterBinding.bind(itemHolder.itemView)
        // Recycled holders keep their old visibility, so all four markers are hidden first. Every
        // branch below then shows exactly one.
        binding.lock.gone()
        binding.arror.gone()
        binding.tryAgain.gone()
        binding.lastStudy.gone()

        binding.text.text = interviewChapterBean.name

        if (interviewChapterBean.isFree == 1) {
            if (interviewChapterBean.payStatus == 1) {
                // Comparing with true makes a null userAnswerNode count as false, so the arrow is
                // shown.
                if (interviewChapterBean.userAnswerNode == true) {
                    binding.lastStudy.visible()
                }else{
                    binding.arror.visible()
                }
            } else {
                if (interviewChapterBean.isTrialStudy == 1) {
                    binding.tryAgain.visible()
                } else {
                    binding.lock.visible()
                }
            }
        } else {
            if (interviewChapterBean.userAnswerNode == true) {
                binding.lastStudy.visible()
            }else{
                binding.arror.visible()
            }
        }

    }
}
