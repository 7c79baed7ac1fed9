/*
 * Adapter for the collected question banks list; it fills each row with the bank's name and its
 * error question count followed by a fixed suffix.
 */
package com.callatec.galravik.ui.collection.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.galravik.framework.adapter.BaseBindViewHolder
import com.galravik.network.repository.CollectionQuestionBankBean
import com.callatec.galravik.databinding.ItemCollectionHomeBinding
import com.callatec.galravik.utils.BaseSAXAdapter

class MyCollectionInterviewChapterAdapter : BaseSAXAdapter<CollectionQuestionBankBean, ItemCollectionHomeBinding>() {
    override fun onBindViewHolder(
        holder: BaseBindViewHolder<ItemCollectionHomeBinding>,
        position: Int,
        item: CollectionQuestionBankBean?
    ) {
        // A null item leaves the name empty.
        holder.binding.tvName.text = item?.name
        holder.binding.tvNumber.text = "${item?.errorQuestionsCount}" + "道"

    }

    override fun getViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ItemCollectionHomeBinding {
        // attachToParent is false because the RecyclerView adds the row view itself.
        return ItemCollectionHomeBinding.inflate(layoutInflater, parent, false)
    }
}
