/*
 * RecyclerView adapter over String items that inflates ItemExaminationListBinding rows through
 * BaseSAXAdapter. Binding a row currently sets nothing on it.
 */
package com.callatec.galravik.ui.examination

import android.view.LayoutInflater
import android.view.ViewGroup
import com.galravik.framework.adapter.BaseBindViewHolder
import com.callatec.galravik.databinding.ItemExaminationListBinding
import com.callatec.galravik.utils.BaseSAXAdapter

class ExaminationListAdapter : BaseSAXAdapter<String, ItemExaminationListBinding>() {

    override fun getViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ItemExaminationListBinding {
        // attachToRoot is false because the RecyclerView adds the row view itself. The parent is
        // passed only so that the row layout's layout params are resolved.
        return ItemExaminationListBinding.inflate(layoutInflater, parent, false)
    }

    override fun onBindViewHolder(
        holder: BaseBindViewHolder<ItemExaminationListBinding>,
        position: Int,
        item: String?
    ) {

    }
}
