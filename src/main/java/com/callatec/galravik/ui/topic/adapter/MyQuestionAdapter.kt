/*
 * Shows a user's question bank classifications as rows labelled by their group type names, with a
 * check mark on items flagged as checked. Taps on the row body and on the delete icon both go
 * through onItemChildClick with the bound position, so whoever handles those clicks must tell the
 * two views apart.
 */
package com.callatec.galravik.ui.topic.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.galravik.framework.adapter.BaseBindViewHolder
import com.galravik.framework.ext.gone
import com.galravik.framework.ext.visible
import com.galravik.network.repository.QuestionBankClassificationItem
import com.callatec.galravik.databinding.ItemMyQuestionBinding
import com.callatec.galravik.utils.BaseSAXAdapter

class MyQuestionAdapter(val mContext: Context) :
    BaseSAXAdapter<QuestionBankClassificationItem, ItemMyQuestionBinding>() {

    var selectorPosition = 0

    override fun onBindViewHolder(
        holder: BaseBindViewHolder<ItemMyQuestionBinding>,
        position: Int,
        item: QuestionBankClassificationItem?
    ) {
        holder.binding.apply {
            // The names ["A","B","C"] become "A-B-C". A null item or a null list leaves the text
            // null.
            tvName.text = item?.questionBankGroupTypeNameList?.joinToString("-")
            // Only the value 1 counts as checked; 0, any other number or a null item hides the
            // selector.
            if (item?.isChecked == 1) {
                ivSelector.visible()
            } else {
                ivSelector.gone()
            }
            // Both listeners are set again on every bind and capture the position passed to that
            // bind.
            main.setOnClickListener { onItemChildClick(main,position) }
            ivDelete.setOnClickListener { onItemChildClick(ivDelete,position) }
        }
    }

    override fun getViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ) = ItemMyQuestionBinding.inflate(layoutInflater, parent, false)
}
