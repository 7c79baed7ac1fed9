/*
 * Shows one interview question as four tabbed text pages plus a board image, and lets the user
 * toggle whether the question is collected. start() passes only the question id; initView reads it
 * and asks the view model to load the details. The details observer fills the title, collection
 * state, pager tabs, starting page and image. Each page selection sends the question's ids and the
 * 1-based stage to the view model, and the title bar's right button flips the collection state.
 */
package com.callatec.galravik.ui.interview

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.galravik.framework.base.BaseMvvmActivity
import com.galravik.glide.setUrl
import com.galravik.network.repository.IntetviewQuestionBean
import com.callatec.galravik.R
import com.callatec.galravik.databinding.ActivityInterviewQuestionBinding
import com.callatec.galravik.utils.Utils
import com.callatec.galravik.utils.showBigImage

class InterviewQuestionActivity : BaseMvvmActivity<ActivityInterviewQuestionBinding, InterviewViewModel>() {

    /**
     * Holds the last loaded details; stays null until the view model delivers them, so the page
     * callback sends empty ids until then.
     */
    var interviewQuestionBean: IntetviewQuestionBean? = null
    /**
     * Mirrors the title bar's right icon and text, and decides whether the next tap collects or
     * cancels.
     */
    var isCollection: Boolean = false
    var questionId: String = ""
    var questionBankId: String = ""
    var questionBankChapterId: String = ""
    var imageUrl: String = ""

    companion object {
        fun start(context: Context?, questionId: String?) {
            val intent = Intent(context, InterviewQuestionActivity::class.java)
                .apply {
                    putExtra("questionId", questionId)
                }
            context?.startActivity(intent)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // A missing extra becomes an empty string, which is still passed to getQuestionInfo.
        questionId = intent.getStringExtra("questionId") ?: ""
        // start() does not put this extra, so it is empty unless another caller supplies it; the
        // details observer overwrites it once they load.
        questionBankId = intent.getStringExtra("questionBankId") ?: ""
        mViewModel.getQuestionInfo(questionId)
        mViewModel.interviewQuestionDetailListLiveData.observe(this) {
            if (it !=null){
                interviewQuestionBean = it
                questionBankChapterId = interviewQuestionBean?.questionBankChapterId ?: ""
                questionBankId = interviewQuestionBean?.questionBankId ?: ""
                mBinding.tvTitle.text = interviewQuestionBean?.title
                // Only the value 1 counts as collected; null or any other value shows the
                // uncollected icon and text.
                if (interviewQuestionBean?.isStorage==1){
                    mBinding.titleBar.setRightIcon(R.drawable.icon_question_cancel_collection)
                    mBinding.titleBar.setRightText("已收藏")
                    isCollection = true
                }else{
                    mBinding.titleBar.setRightIcon(R.drawable.icon_question_collection)
                    mBinding.titleBar.setRightText("收藏")
                    isCollection = false
                }
                val titles = mutableListOf("题目","教案","试讲稿","答辩")
                // The fragment order must match titles, since both lists are bound by index.
                val fragments = mutableListOf<Fragment>(
                    InterviewQuestionFragment.newInstance(0,interviewQuestionBean?.content ?: ""),
                    InterviewQuestionFragment.newInstance(1,interviewQuestionBean?.plan ?: ""),
                    InterviewQuestionFragment.newInstance(2,interviewQuestionBean?.trial ?: ""),
                    InterviewQuestionFragment.newInstance(3,interviewQuestionBean?.defence ?: "")
                )
                Utils.vp2BindTabNoScroll(this,mBinding.tabLayout,mBinding.viewPager2,fragments,titles)
                // Resume at the stage the user last reached (stages are 1-based)
                interviewQuestionBean?.userQuestion?.stage?.let {
                    // The stored stage is 1-based and pages are 0-based, so stage 3 opens page 2;
                    // the jump is not animated.
                    mBinding.viewPager2.setCurrentItem((interviewQuestionBean?.userQuestion?.stage?:1) - 1,false)
                }
                imageUrl = interviewQuestionBean?.board ?: ""
                mBinding.ivImage.setUrl(imageUrl)
            }
        }
        mBinding.viewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback(){
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                val map = mutableMapOf<String,String>()
                map["questionBankId"] = interviewQuestionBean?.questionBankId ?:""
                map["questionBankChapterId"] = interviewQuestionBean?.questionBankChapterId ?: ""
                map["questionId"] = interviewQuestionBean?.id ?: ""
                // Page position 0 is sent as stage "1", and isRight is always sent as "1".
                map["stage"] = (position + 1).toString()
                map["isRight"] = "1"
                mViewModel.saveUserQuestionAnswer(map)

            }
        })
        mViewModel.savequestionAnswerLiveData.observe(this){
        }
        // Four pages means at most three neighbours, so this limit keeps every fragment alive once
        // it is created.
        mBinding.viewPager2.offscreenPageLimit = 4
        mBinding.ivImage.setOnClickListener {
            mBinding.ivImage.showBigImage(imageUrl,false)
        }
        // The icon, text and flag change at once, without waiting on the Utils call; the question
        // id comes from the intent rather than the loaded details.
        mBinding.titleBar.setRightOnClickListener {
            if (isCollection){
                Utils.cancelCollectionQuestion(questionBankId,questionBankChapterId,questionId)
                mBinding.titleBar.setRightIcon(R.drawable.icon_question_collection)
                mBinding.titleBar.setRightText("收藏")
                isCollection = false
            }else{
                Utils.collectionQuestion(questionBankId,questionBankChapterId,questionId)
                mBinding.titleBar.setRightIcon(R.drawable.icon_question_cancel_collection)
                mBinding.titleBar.setRightText("已收藏")
                isCollection = true
            }
        }
    }
}
