package com.callatec.galravik.ui.wrong

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.lxj.xpopup.XPopup
import com.galravik.framework.base.BaseMvvmActivity
import com.galravik.framework.utils.StatusBarSettingHelper
import com.galravik.network.repository.QuestionBeanItem
import com.galravik.network.repository.WrongQuestionBeanItem
import com.callatec.galravik.R
import com.callatec.galravik.databinding.ActivityErrorBankExercisesBinding
import com.callatec.galravik.ui.exercises.ExerciseFragment
import com.callatec.galravik.ui.exercises.OnExerciseFragmentSaveDataListener
import com.callatec.galravik.ui.exercises.TYPE_COMBINATION_QUESTIONS
import com.callatec.galravik.utils.Constents
import com.callatec.galravik.utils.Utils
import com.callatec.galravik.view.AnswerSheetDialog

/**
 * The wrong questions of one question type of a chapter (type 0), or of today (type 1), one page
 * each: they can be answered again without being saved, collected, removed from the book, seen
 * all at once (MultiQuestionPreviewActivity) or practised again (ReviseWrongQuestionExercisesActivity).
 */
class ErrorBankExercisesActivity : BaseMvvmActivity<ActivityErrorBankExercisesBinding, WrongQuestionViewModel>(),
    View.OnClickListener, OnExerciseFragmentSaveDataListener {

    companion object {
        fun start(
            context: Context?,
            questionBankId: String?,
            chapterId: String?,
            questionType: Int?,
            questionTypeId: String,
            type: Int,
            title: String = ""
        ) {
            context?.startActivity(Intent(context, ErrorBankExercisesActivity::class.java).apply {
                putExtra("questionBankId", questionBankId)
                putExtra("chapterId", chapterId)
                putExtra("questionType", questionType ?: 0)
                putExtra("questionTypeId", questionTypeId)
                putExtra("type", type)
                putExtra("title", title)
            })
        }
    }

    private var questionBankId = ""
    private var chapterId = ""
    private var questionType = 0
    private var questionTypeId = ""
    private var type = 0
    private var title = ""

    val fragments = mutableListOf<ExerciseFragment>()
    val questionList = mutableListOf<WrongQuestionBeanItem>()
    private val adapter by lazy { WrongViewPagerAdapter(supportFragmentManager, lifecycle, fragments) }

    private val preview = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        when (it.resultCode) {
            RESULT_OK -> mBinding.viewpager.setCurrentItem(it.data?.getIntExtra("position", 0) ?: 0, false)
            Constents.REMOVE_ALL_WRONG_QUESTION -> finish()
        }
    }

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                // re-practice tells no ids: the book is asked again
                Constents.DELETE_QUESTION_ERROR_RECEIVER -> intent.getStringArrayExtra("ids")?.let { removePages(it.toList()) }
                    ?: mViewModel.getUserQuestionErrorList(requestMap())
                Constents.DELETE_QUESTION_COLLECTION_RECEIVER -> {
                    val position = intent.getIntExtra("position", -1)
                    fragments.getOrNull(position)?.isCollection = intent.getIntExtra("isCollection", 0) == 1
                    changeCollectionState()
                }
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mBinding.titleBar.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            topMargin = StatusBarSettingHelper.getStatusBarHeight(this@ErrorBankExercisesActivity)
        }
        questionBankId = intent.getStringExtra("questionBankId") ?: ""
        chapterId = intent.getStringExtra("chapterId") ?: ""
        questionType = intent.getIntExtra("questionType", 0)
        questionTypeId = intent.getStringExtra("questionTypeId") ?: ""
        type = intent.getIntExtra("type", 0)
        title = intent.getStringExtra("title") ?: ""

        listOf(mBinding.ivBack, mBinding.llCollection, mBinding.llWrongRemove, mBinding.llFuXi,
            mBinding.llMultiQuestionPreview, mBinding.llAnswerCard).forEach { it.setOnClickListener(this) }

        mViewModel.isShowLoading.observe(this) { if (it == true) showLoading() else dismissLoading() }
        mViewModel.userQuestionErrorListLiveData.observe(this) { data ->
            if (data.isNullOrEmpty() && questionList.isNotEmpty()) return@observe finish()   // all practised right again
            questionList.clear()
            fragments.clear()
            data?.let { questionList.addAll(it) }
            initViewPager()
        }

        val filter = IntentFilter().apply {
            addAction(Constents.DELETE_QUESTION_ERROR_RECEIVER)
            addAction(Constents.DELETE_QUESTION_COLLECTION_RECEIVER)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            registerReceiver(receiver, filter, RECEIVER_NOT_EXPORTED)
        } else {
            registerReceiver(receiver, filter)
        }

        mViewModel.getUserQuestionErrorList(requestMap())
    }

    private fun requestMap(): Map<String, String> =
        if (type == 1) mapOf("isToday" to "1")
        else mapOf(
            "questionBankId" to questionBankId,
            "questionBankChapterId" to chapterId,
            "questionType" to "$questionType",
            "questionTypeId" to questionTypeId,
            "isToday" to "0"
        )

    private fun initViewPager() {
        questionList.forEach { item ->
            item.appQuestionRespVO?.let {
                it.isStorage = item.isStorage
                it.wrongId = item.id
                it.isWrongMode = true
                it.isWrongTodayMode = type == 1
                fragments.add(ExerciseFragment.newInstance(it, true))
            }
        }
        adapter.setFragments(fragments.toList<Fragment>())
        if (mBinding.viewpager.adapter == null) {
            mBinding.viewpager.adapter = adapter
            mBinding.viewpager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) = updatePage(position)
            })
        }
        updatePage(mBinding.viewpager.currentItem.coerceAtMost(fragments.size - 1).coerceAtLeast(0))
    }

    private fun updatePage(position: Int) {
        mBinding.tvPage.text = "${position + 1}"
        mBinding.tvPageAll.text = "/${fragments.size}"
        mBinding.pbProgress.max = fragments.size
        mBinding.pbProgress.progress = position + 1
        changeCollectionState()
    }

    /** Drops the pages of the removed wrong-question records; an empty book closes the screen. */
    private fun removePages(ids: List<String>) {
        if (ids.isEmpty()) return
        val keep = questionList.filter { it.id !in ids }
        if (keep.size == questionList.size) return
        questionList.clear()
        questionList.addAll(keep)
        fragments.clear()
        initViewPager()
        if (questionList.isEmpty()) finish()
    }

    private fun changeCollectionState() {
        val fragment = fragments.getOrNull(mBinding.viewpager.currentItem) ?: return
        if (fragment.isCollection) {
            mBinding.ivCollection.setImageResource(R.drawable.icon_question_cancel_collection)
            mBinding.tvCollection.text = "取消收藏"
        } else {
            mBinding.ivCollection.setImageResource(R.drawable.icon_question_collection)
            mBinding.tvCollection.text = "收藏"
        }
    }

    override fun onClick(v: View?) {
        val position = mBinding.viewpager.currentItem
        when (v) {
            mBinding.ivBack -> finish()
            mBinding.llCollection -> {
                val fragment = fragments.getOrNull(position) ?: return
                fragment.isCollection = !fragment.isCollection
                changeCollectionState()
                val q = fragment.questionBean
                if (fragment.isCollection) Utils.collectionQuestion(q?.questionBankId, q?.questionBankChapterId, q?.id)
                else Utils.cancelCollectionQuestion(q?.questionBankId, q?.questionBankChapterId, q?.id)
            }
            mBinding.llWrongRemove -> {
                val id = questionList.getOrNull(position)?.id ?: return
                mViewModel.deleteQuestionErrorByIds(listOf(id))
                sendBroadcast(Intent(Constents.DELETE_QUESTION_ERROR_RECEIVER).putExtra("ids", arrayOf(id)))
                showToast("已移除")
            }
            mBinding.llFuXi -> {
                if (fragments.isEmpty()) return
                val q = questionList[position]
                ReviseWrongQuestionExercisesActivity.start(this, q.questionBankId, q.questionBankChapterId, q.questionType)
            }
            mBinding.llMultiQuestionPreview -> preview.launch(
                Intent(this, MultiQuestionPreviewActivity::class.java)
                    .putExtra("position", position)
                    .putExtra("questionType", questionType)
                    .putExtra("questionBankId", questionBankId)
                    .putExtra("questionTypeId", questionTypeId)
                    .putExtra("questionBankChapterId", chapterId)
                    .putExtra("name", title)
                    .putExtra("isToday", type)
            )
            mBinding.llAnswerCard -> {
                if (fragments.isEmpty()) return
                XPopup.Builder(this).isDestroyOnDismiss(true).enableDrag(false)
                    .asCustom(AnswerSheetDialog(this, questionList.mapNotNull { it.appQuestionRespVO }.toMutableList()) {
                        mBinding.viewpager.setCurrentItem(it, false)
                    })
                    .show()
            }
        }
    }

    override fun saveData(questionBean: QuestionBeanItem?) {
    }

    override fun launchResult() {
    }

    override fun nextQuestion() {
        val fragment = fragments.getOrNull(mBinding.viewpager.currentItem) ?: return
        val group = fragment.mBinding?.viewpager
        if (fragment.questionType == TYPE_COMBINATION_QUESTIONS && group != null && group.currentItem < fragment.groupFragments.size - 1) {
            group.currentItem = group.currentItem + 1
        } else if (mBinding.viewpager.currentItem < fragments.size - 1) {
            mBinding.viewpager.currentItem = mBinding.viewpager.currentItem + 1
        }
    }

    override fun onDestroy() {
        unregisterReceiver(receiver)
        super.onDestroy()
    }
}
