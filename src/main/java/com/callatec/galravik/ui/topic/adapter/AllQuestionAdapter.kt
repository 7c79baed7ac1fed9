/*
 * Binds question bank classification items into rows that show each item's name. Every row gets a
 * divider line except the final one, which keeps the last row's bottom edge clear.
 */
package com.callatec.galravik.ui.topic.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.galravik.framework.adapter.BaseBindViewHolder
import com.galravik.network.repository.QuestionBankClassificationItem
import com.callatec.galravik.databinding.ItemAllQuestionMenuBinding
import com.callatec.galravik.utils.BaseSAXAdapter

class AllQuestionAdapter : BaseSAXAdapter<QuestionBankClassificationItem, ItemAllQuestionMenuBinding>() {

    override fun onBindViewHolder(
        holder: BaseBindViewHolder<ItemAllQuestionMenuBinding>,
        position: Int,
        item: QuestionBankClassificationItem?
    ) {
        holder.binding.apply {
            tvName.text = item?.name
            // The divider is hidden under the last item
            if (position == itemCount - 1) {
                // Both branches set the visibility because recycled holders keep the state of the
                // row they showed before. With 3 items, only position 2 hides the line.
                line.visibility = View.GONE
            } else {
                line.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Inflated without attaching to the parent, so the RecyclerView adds the row itself.
     */
    override fun getViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ) = ItemAllQuestionMenuBinding.inflate(layoutInflater, parent, false)
}
