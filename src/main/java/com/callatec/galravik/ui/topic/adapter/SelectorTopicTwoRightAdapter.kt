/*
 * Binds question bank classification items into plain rows that show only each item's name, with
 * one ItemSelectorTopicTwoRightBinding inflated per row.
 */
package com.callatec.galravik.ui.topic.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.galravik.framework.adapter.BaseBindViewHolder
import com.galravik.network.repository.QuestionBankClassificationItem
import com.callatec.galravik.databinding.ItemSelectorTopicTwoRightBinding
import com.callatec.galravik.utils.BaseSAXAdapter

class SelectorTopicTwoRightAdapter : BaseSAXAdapter<QuestionBankClassificationItem, ItemSelectorTopicTwoRightBinding>() {

    override fun onBindViewHolder(
        holder: BaseBindViewHolder<ItemSelectorTopicTwoRightBinding>,
        position: Int,
        item: QuestionBankClassificationItem?
    ) {
       // Only the name is set, so these rows carry no selection state or click listeners of their
       // own. A null item leaves the text null.
       holder.binding.apply {
           tvName.text = item?.name
       }
    }

    /**
     * Inflated unattached, so the RecyclerView adds the row itself.
     */
    override fun getViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ) = ItemSelectorTopicTwoRightBinding.inflate(layoutInflater, parent, false)
}
