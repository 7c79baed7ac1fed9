/*
 * Single-item header adapter for the wrong-question screen, showing the total and today's
 * wrong-question counts plus an optional title with a selector icon. Taps on the title or the icon
 * call changeOverListener, which the owner supplies. Tapping today's background opens
 * ErrorBankExercisesActivity, or shows a tip when today's count is zero.
 */
package com.callatec.galravik.ui.wrong

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.chad.library.adapter4.BaseSingleItemAdapter
import com.galravik.framework.adapter.BaseBindViewHolder
import com.galravik.framework.ext.gone
import com.galravik.framework.ext.visible
import com.galravik.framework.toast.TipsToast
import com.galravik.network.repository.WrongQuestionCountBean
import com.callatec.galravik.databinding.HeadWrongTopBinding

class WrongHeaderAdapter :
    BaseSingleItemAdapter<WrongQuestionCountBean, BaseBindViewHolder<HeadWrongTopBinding>>() {

    /**
     * A no-op until the owner assigns it.
     */
    var changeOverListener: () -> Unit = {}

    override fun onBindViewHolder(
        holder: BaseBindViewHolder<HeadWrongTopBinding>,
        item: WrongQuestionCountBean?,
    ) {
        // A null item counts as 0, so both views show the placeholder text.
        updateWrongCountText(holder.binding.tvMyWrongCount, item?.errorQuestionsCount ?: 0)
        updateWrongCountText(holder.binding.tvTodayWrongCount, item?.todayErrorQuestionsCount ?: 0)

        // Only an empty non-null title hides the views; if the item or title is null, they are
        // shown with null text.
        if (item?.title?.isEmpty() == true) {
            holder.binding.tvTitle.gone()
            holder.binding.ivSelector.gone()
        } else {
            holder.binding.tvTitle.visible()
            holder.binding.ivSelector.visible()
            holder.binding.tvTitle.text = item?.title
        }
        holder.binding.tvTitle.setOnClickListener {
            changeOverListener()
        }
        holder.binding.ivSelector.setOnClickListener {
            changeOverListener()
        }

        holder.binding.ivTodayWrongBg.setOnClickListener {
            // Only an explicit zero shows the tip; any other value, including a null item, starts
            // the exercise screen.
            if (item?.todayErrorQuestionsCount == 0) {
                TipsToast.showTips("暂无错题")
            } else {
                ErrorBankExercisesActivity.start(context, null, null, null, "", 1, "今日错题")
            }
        }
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int,
    ): BaseBindViewHolder<HeadWrongTopBinding> {
        // Not attached here; the RecyclerView attaches the view itself.
        val binding = HeadWrongTopBinding.inflate(LayoutInflater.from(context), parent, false)
        return BaseBindViewHolder(binding)
    }

    /**
     * Zero shows a fixed placeholder instead of a number; for example, 5 shows "5道错题".
     */
    fun updateWrongCountText(view: TextView, count: Int) {
        if (count == 0) {
            view.text = "暂无错题"
        } else {
            view.text = "${count}道错题"
        }
    }
}
