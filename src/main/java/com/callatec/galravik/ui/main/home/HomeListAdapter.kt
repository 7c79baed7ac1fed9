/*
 * Binds each home-list row to a HomeItem: a title, an answered/total count with a progress bar, an
 * expand/collapse state, action buttons whose visibility and text depend on the isFree, payStatus
 * and isUserAnswerQuestionBank flags, and up to three tags taken from a comma-separated highlight
 * string. Because holders are recycled, the branches set each affected view's visibility
 * explicitly. The two button click handlers first consult Constents.checkNeedLogin and may start a
 * payment request in the background. They then either open ChapterActivity or
 * InterviewChapterActivity by classType, or forward the click through onItemChildClick.
 */
package com.callatec.galravik.ui.main.home

import android.view.LayoutInflater
import android.view.ViewGroup
import com.galravik.framework.adapter.BaseBindViewHolder
import com.galravik.framework.ext.gone
import com.galravik.framework.ext.invisible
import com.galravik.framework.ext.visible
import com.galravik.network.manager.ApiManager
import com.galravik.network.repository.HomeItem
import com.callatec.galravik.R
import com.callatec.galravik.databinding.ItemHomeQuestionBinding
import com.callatec.galravik.ui.exercises.ChapterActivity
import com.callatec.galravik.ui.interview.InterviewChapterActivity
import com.callatec.galravik.utils.BaseSAXAdapter
import com.callatec.galravik.utils.Constents
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Row views come from getViewBinding and are filled in onBindViewHolder, which receives a nullable
 * item for each position.
 */
class HomeListAdapter :
    BaseSAXAdapter<HomeItem, ItemHomeQuestionBinding>() {
    var isShowProgress = true

    override fun onBindViewHolder(
        holder: BaseBindViewHolder<ItemHomeQuestionBinding>,
        position: Int, item: HomeItem?
    ) {
        // When item is null no view is updated, but the click listeners below are still attached,
        // and their null checks make every click do nothing past the login check.
        if (item != null) {
            holder.binding.tvTitle.text = item.name

            if (item.totalQuestionsCount != 0) {
                // Float division avoids integer truncation, and the ratio is clamped to 1 so that
                // an answered count above the total still shows a full bar: 60 of 50 gives 100.
                var fl = item.answerQuestionsCount.toFloat() / item.totalQuestionsCount
                if (fl > 1) fl = 1f
                holder.binding.tvCount.text = "${item.answerQuestionsCount}/${item.totalQuestionsCount}"
                holder.binding.pbProgress.max = 100
                if (item.answerQuestionsCount == 0) holder.binding.pbProgress.progress = 0
                else {
                    // keep a minimal visible progress once anything has been answered
                    val pu = (fl * 100).toInt()
                    // For example, 3 answered of 50 gives 0.06, so pu is 6 and the bar is raised
                    // to 9, while 30 of 50 gives 60 unchanged.
                    holder.binding.pbProgress.progress = if (pu < 9) 9 else pu
                }
            } else {
                // A zero total skips the division, so the bar is simply reset to empty.
                holder.binding.pbProgress.max = 100
                holder.binding.pbProgress.progress = 0
            }

            if (item.isOpen) {
                holder.binding.ivOpenOrClose.setImageResource(R.drawable.icon_home_question_close)
                holder.binding.llHideBtn.visible()
                // Only the first row can show ivLastStudy, and only when it is expanded, has an
                // answer record and has payStatus 1; every other path hides it.
                if (position == 0) {
                    if (item.isUserAnswerQuestionBank == 1){//有做题记录
                        if (item.payStatus == 1) holder.binding.ivLastStudy.visible() else holder.binding.ivLastStudy.gone()
                    } else holder.binding.ivLastStudy.gone()
                } else holder.binding.ivLastStudy.gone()
            } else {
                holder.binding.ivOpenOrClose.setImageResource(R.drawable.icon_home_question_open)
                holder.binding.llHideBtn.gone()
                holder.binding.ivLastStudy.gone()
            }
            // These three views are made visible first, so the branches below only need to hide
            // what their case does not use, which also undoes hiding left over from a previous
            // bind of this holder.
            holder.binding.ivState.visible()
            holder.binding.ivStartPlay.visible()
            holder.binding.viewKong.visible()
            // This gives four layouts. With isFree 1, payStatus 1 and a record, both buttons show.
            // With payStatus 1 and no record, only the join button shows. With payStatus not 1,
            // the join button and the buy icon show. With any other isFree value, the start button
            // shows, and the join button appears only when there is a record.
            if (item.isFree == 1) {
                if (item.payStatus == 1) {
                    if (item.isUserAnswerQuestionBank == 1){//有做题记录
                        holder.binding.llJoinQuestion.visible()
                        holder.binding.llStartPlay.visible()
                        holder.binding.tvStartPlay.text = "继续练"
                        holder.binding.tvJoinQuestion.text = "进入题库"
                    } else {
                        holder.binding.llJoinQuestion.visible()
                        holder.binding.llStartPlay.gone()
                        holder.binding.viewKong.gone()
                        holder.binding.tvJoinQuestion.text = "查看题库"
                    }
                    holder.binding.ivState.gone()
                } else {
                    //未购买
                    holder.binding.llJoinQuestion.visible()
                    holder.binding.llStartPlay.gone()
                    holder.binding.viewKong.gone()
                    holder.binding.tvJoinQuestion.text = "查看题库"
                    holder.binding.ivState.visible()
                    holder.binding.ivState.setImageResource(R.drawable.icon_home_state_buy)
                }
            } else {//免费
                if (item.isUserAnswerQuestionBank == 1){//有做题记录
                    holder.binding.llJoinQuestion.visible()
                    holder.binding.llStartPlay.visible()
                    holder.binding.tvStartPlay.text = "继续练"
                    holder.binding.tvJoinQuestion.text = "进入题库"
                } else {
                    holder.binding.llJoinQuestion.gone()
                    holder.binding.llStartPlay.visible()
                    holder.binding.viewKong.gone()
                    holder.binding.tvStartPlay.text = "开始学习"
                    holder.binding.ivStartPlay.gone()
                }
                holder.binding.ivState.visible()
                holder.binding.ivState.setImageResource(R.drawable.icon_home_state_free)
            }
            if (item.highlight.isNotEmpty()) {
                // A non-empty string always splits into at least one part, so one of the three
                // branches below always runs; parts beyond the third are ignored, so "a,b,c,d"
                // shows a, b and c.
                val strings = item.highlight.split(",")
                if (strings.size >= 3) {
                    holder.binding.tvTag1.visible()
                    holder.binding.tvTag2.visible()
                    holder.binding.tvTag3.visible()
                    holder.binding.tvTag1.text = strings[0]
                    holder.binding.tvTag2.text = strings[1]
                    holder.binding.tvTag3.text = strings[2]
                } else if (strings.size == 2) {
                    holder.binding.tvTag1.visible()
                    holder.binding.tvTag2.visible()
                    holder.binding.tvTag3.gone()
                    holder.binding.tvTag1.text = strings[0]
                    holder.binding.tvTag2.text = strings[1]
                } else if (strings.size == 1) {
                    holder.binding.tvTag1.visible()
                    holder.binding.tvTag2.gone()
                    holder.binding.tvTag3.gone()
                    holder.binding.tvTag1.text = strings[0]
                }
            } else {
                // tvTag1 is made invisible rather than gone, so it keeps its space in the layout
                // while the other two collapse.
                holder.binding.tvTag1.invisible()
                holder.binding.tvTag2.gone()
                holder.binding.tvTag3.gone()
            }
        }
        holder.binding.llJoinQuestion.setOnClickListener {
            if (Constents.checkNeedLogin()) return@setOnClickListener
            // The payment request runs on the IO dispatcher in its own scope and is not awaited,
            // so the screen below opens straight away.
            if (item?.isFree == 0 && item.payStatus == 0) {
                CoroutineScope(Dispatchers.IO).launch {
                    val map = mapOf("goodsId" to item.id, "goodsType" to "2")
                    ApiManager.getAliPay(map)
                }
            }
            if (item != null) {
                if (item.classType == 1) {
                    // The third argument is true when isFree is 0; the null-id fallback to an
                    // empty string applies only to the interview screen.
                    ChapterActivity.start(context, item.id, item.isFree == 0, item.payStatus)
                } else InterviewChapterActivity.start(context, item.id ?: "", item.name)
            }
        }
        holder.binding.llStartPlay.setOnClickListener {
            if (Constents.checkNeedLogin()) return@setOnClickListener
            if (item?.isFree == 0 && item.payStatus == 0) {
                CoroutineScope(Dispatchers.IO).launch {
                    val map = mapOf("goodsId" to item.id, "goodsType" to "2")
                    ApiManager.getAliPay(map)
                }
            }
            // With an answer record, the click is handed to the adapter's child-click callback
            // with this view and position instead of opening a screen here.
            if (item?.isUserAnswerQuestionBank == 1) onItemChildClick(holder.binding.llStartPlay, position)
            else if (item != null) {
                if (item.classType == 1) {
                    ChapterActivity.start(context, item.id, item.isFree == 0, item.payStatus)
                } else InterviewChapterActivity.start(context, item.id ?: "", item.name)
            }
        }
    }

    /**
     * The row is inflated with attachToRoot false because the RecyclerView attaches it itself.
     */
    override fun getViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ):
            ItemHomeQuestionBinding =
        ItemHomeQuestionBinding.inflate(layoutInflater, parent, false)
}
