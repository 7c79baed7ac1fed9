/*
 * Course detail list of images, one row for each string in the data list, each inflated from
 * ItemImageBinding.
 */
package com.callatec.galravik.ui.course

import android.view.LayoutInflater
import android.view.ViewGroup
import com.galravik.framework.adapter.BaseBindViewHolder
import com.galravik.glide.setUrlNoCompress
import com.callatec.galravik.databinding.ItemImageBinding
import com.callatec.galravik.utils.BaseSAXAdapter

//课程详情
class CourseDetailAdapter: BaseSAXAdapter<String, ItemImageBinding>() {

    override fun onBindViewHolder(
        holder: BaseBindViewHolder<ItemImageBinding>,
        position: Int,
        item: String?
    ) {
        val binding = holder.binding
        // The item string may be null and is passed as it is to setUrlNoCompress.
        binding.imageView.setUrlNoCompress(item)
    }

    override fun getViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ItemImageBinding {
        // The row is not attached to the parent here, because the RecyclerView adds it itself.
        return ItemImageBinding.inflate(layoutInflater, parent, false)
    }


}
