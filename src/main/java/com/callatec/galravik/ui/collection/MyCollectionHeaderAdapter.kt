/*
 * Shows one header row whose title is the adapter's single String item. The home activity sets
 * that item to the chosen exam-type name and opens the type selector when the header is clicked.
 */
package com.callatec.galravik.ui.collection

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.chad.library.adapter4.BaseSingleItemAdapter
import com.galravik.framework.adapter.BaseBindViewHolder
import com.callatec.galravik.databinding.HeadCollectionBinding

class MyCollectionHeaderAdapter : BaseSingleItemAdapter<String, BaseBindViewHolder<HeadCollectionBinding>>() {


    override fun onBindViewHolder(holder: BaseBindViewHolder<HeadCollectionBinding>, item: String?) {
        // A null item leaves the title empty.
        holder.binding.tvTitle.text = item
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): BaseBindViewHolder<HeadCollectionBinding> {
        // Wraps the inflated binding so onBindViewHolder can reach tvTitle through holder.binding.
        return BaseBindViewHolder(
            HeadCollectionBinding.inflate(
                LayoutInflater.from(context),
                parent,
                false
            )
        )
    }
}
