/*
 * Binds each collected question bank to a list row showing its name and a question count followed
 * by "道". The isError flag decides whether that count is the error-question total or the
 * stored-question total.
 */
package com.callatec.galravik.ui.collection

import android.view.LayoutInflater
import android.view.ViewGroup
import com.galravik.framework.adapter.BaseBindViewHolder
import com.galravik.network.repository.CollectionQuestionBankBean
import com.callatec.galravik.databinding.ItemCollectionHomeBinding
import com.callatec.galravik.utils.BaseSAXAdapter

class MyCollectionAdapter :
    BaseSAXAdapter<CollectionQuestionBankBean, ItemCollectionHomeBinding>() {

    /**
     * Read on every bind, so it must be set before rows are bound; changing it alone does not
     * rebind rows already shown.
     */
    var isError: Boolean = false

    override fun onBindViewHolder(
        holder: BaseBindViewHolder<ItemCollectionHomeBinding>,
        position: Int,
        item: CollectionQuestionBankBean?
    ) {
        holder.binding.tvName.text = item?.name
        if (isError) {
            holder.binding.tvNumber.text = "${item?.errorQuestionsCount}道"
        } else {
            holder.binding.tvNumber.text = "${item?.storageQuestionsCount}道"
        }
    }

    override fun getViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ItemCollectionHomeBinding {
        // attachToParent is false because the RecyclerView attaches the row itself.
        return ItemCollectionHomeBinding.inflate(layoutInflater, parent, false)
    }

}
