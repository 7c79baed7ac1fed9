/*
 * Shows the outcome of one exercise run and reports the user's next choice back to the calling
 * screen through a result code. Callers build the launch intent with getIntent or start. initView
 * reads those extras, then asks ExercisesViewModel for answer statistics and fills the counters
 * and progress ring when they arrive. Each button ends the screen with its own code: 100 for back,
 * 101 for all analysis, 102 for wrong analysis, and 103 once a save or a batch delete succeeds, so
 * the caller can branch on the code.
 */
package com.callatec.galravik.ui.exercises

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import com.galravik.framework.base.BaseMvvmActivity
import com.galravik.framework.ext.gone
import com.galravik.framework.ext.visible
import com.callatec.galravik.databinding.ActivityExercisesResultBinding
import java.io.Serializable

/**
 * 练习结果结算界面
 */
class ExercisesResultActivity :
    BaseMvvmActivity<ActivityExercisesResultBinding, ExercisesViewModel>() {

    companion object {
        /**
         * Extra keys here must match the ones initView reads. The record map goes in under
         * "listRight".
         */
        fun getIntent(
            context: Context?,
            questionBankId: String,
            questionBankChapterId: String,
            questionType: Int,
            recordOfThisExercise: MutableMap<String?, Int> = mutableMapOf(),
            isAll: Boolean = false
        ): Intent {
            return Intent(context, ExercisesResultActivity::class.java).apply {
                putExtra("questionBankId", questionBankId)
                putExtra("questionBankChapterId", questionBankChapterId)
                putExtra("questionType", questionType)
                putExtra("isAll", isAll)
                // The cast is needed because putExtra has no map overload. The default
                // mutableMapOf() builds a LinkedHashMap, which is Serializable.
                putExtra("listRight", recordOfThisExercise as Serializable)
            }
        }

        fun start(
            context: Context?,
            questionBankId: String,
            questionBankChapterId: String,
            questionType: Int,
            recordOfThisExercise: MutableMap<String?, Int> = mutableMapOf(),
            isAll: Boolean = false
        ) {
            context?.startActivity(
                getIntent(
                    context,
                    questionBankId,
                    questionBankChapterId,
                    questionType,
                    recordOfThisExercise,
                    isAll
                )
            )
        }
    }

    /**
     * initView overwrites these defaults from the launch intent. A missing "isAll" extra reads as
     * false, not true.
     */
    var isAll = true
    var recordOfThisExercise = mutableMapOf<String, Int>()

    var questionBankId = ""
    var questionBankChapterId = ""
    var questionType = 0

    override fun initView(savedInstanceState: Bundle?) {
        isAll = intent.getBooleanExtra("isAll", false)
        // The map is read back under the same "listRight" key that getIntent wrote.
        recordOfThisExercise = intent.getSerializableExtra("listRight") as MutableMap<String, Int>
        questionBankId = intent.getStringExtra("questionBankId") ?: ""
        questionBankChapterId = intent.getStringExtra("questionBankChapterId") ?: ""
        questionType = intent.getIntExtra("questionType", 0)
        mBinding.tvAllAnalysis.setOnClickListener {
            setResult(101)
            finish()
        }
        // Unlike the all-analysis button, this result carries a data intent with isAll set to
        // true.
        mBinding.tvWrongAnalysis.setOnClickListener {
            val intent = Intent()
            intent.putExtra("isAll", true)
            setResult(102, intent)
            finish()
        }

        // Retry empties the local record and asks the view model to delete the stored answers for
        // this bank, chapter and type. The screen closes only when deleteBatchUserQuestionLiveData
        // delivers a non-null value.
        mBinding.tvRetry.setOnClickListener {
            recordOfThisExercise.clear()
            mViewModel.deleteBatchUserQuestion(
                questionBankId, questionBankChapterId,
                questionType.toString(), ""
            )
        }

        mBinding.titleBar.setLeftBackListener {
            setResult(100)
            finish()
        }

        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                setResult(100)
                finish()
            }
        })

        var savequestionAnswerLiveData = mViewModel.savequestionAnswerLiveData
        savequestionAnswerLiveData.observe(this) {
            if (it != null) {
                setResult(103)
                finish()
            }
        }
        mViewModel.deleteBatchUserQuestionLiveData.observe(this) {
            if (it != null) {
                // Here intent is the activity's own launch intent, because the local intent
                // belongs only to the wrong-analysis lambda. The result therefore carries the
                // original extras back.
                setResult(103, intent)
                finish()
            }
        }
        // This request is answered through myQuestionResultListLiveData, which is observed below.
        mViewModel.getUserQuestionAnswerStatisticsList(
            questionBankId,
            questionBankChapterId, questionType
        )

        mViewModel.myQuestionResultListLiveData.observe(this) {

            if (it != null) {

                if (questionType == TYPE_MULTIPLE_QUESTIONS) {
                    mBinding.tvRightHalfCount.visible()
                    mBinding.tvRightHalfTitle.visible()
                } else {
                    mBinding.tvRightHalfCount.gone()
                    mBinding.tvRightHalfTitle.gone()
                }

                // Unanswered means total minus right minus wrong; a null right or wrong count
                // counts as 0. For example, 20 questions with 12 right and 5 wrong shows 3. If the
                // total is null, the text becomes "null".
                mBinding.tvNoDoCount.text =
                    (it.qeuestionsCount
                        ?.minus((it.rightAnswerCount?.plus(it.errorAnswerCount ?: 0) ?: 0))).toString()
                mBinding.tvZhangjie.text = "章节：" + it.questionBankChapterName
                mBinding.tvAllCount.text = it.qeuestionsCount.toString()
                mBinding.tvRightCount.text = it.rightAnswerCount.toString()
                mBinding.tvRightHalfCount.text = it.halfErrorAnswerCount.toString()
                mBinding.tvWrongCount.text = it.errorAnswerCount.toString()
                // The ratio arrives as text such as "75%". Dropping the percent sign gives "75"
                // for the label and 75f for the progress ring, which also receives 500 as its
                // second argument. A null ratio leaves the ring at 0.
                mBinding.tvRightLv.text = it.rightRatio?.replace("%", "")
                mBinding.cbvProgress.setProgressNum(
                    it.rightRatio?.replace("%", "")?.toFloat() ?: 0f,
                    500
                )


            }

        }


    }

    override fun onDestroy() {
        super.onDestroy()
    }

}
