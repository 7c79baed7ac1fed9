/*
 * Builds a collapsible group header for the chapter list. It wraps each child chapter in an
 * InterviewChapterListAdapter sub-item, and a tap flips itemGroupExtend. onItemBind then picks the
 * header icon from that flag.
 */
package com.callatec.galravik.ui.interview.adapter

import android.content.Context
import com.angcyo.dsladapter.DslAdapterItem
import com.angcyo.dsladapter.DslViewHolder
import com.galravik.network.repository.InterviewChapterBean
import com.callatec.galravik.R
import com.callatec.galravik.databinding.ItemInterviewChapterGroupBinding

class InterviewChapterListGroupAdapter(context: Context, val interviewChapterBean: InterviewChapterBean) : DslAdapterItem() {
    init {
        itemLayoutId = R.layout.item_interview_chapter_group
        // The sub-items are created only once, here in init. Later changes to children are not
        // picked up.
        for (bean in interviewChapterBean.children) {
            itemSubList.add(InterviewChapterListAdapter(context, bean))
        }

        // Only the expanded flag is toggled here. The header icon follows it on the next bind.
        itemClick = {
            itemGroupExtend = !itemGroupExtend
        }

    }
    private lateinit var binding: ItemInterviewChapterGroupBinding
    override fun onItemBind(itemHolder: DslViewHolder, itemPosition: Int, adapterItem: DslAdapterItem, payloads: List<Any>) {
        super.onItemBind(itemHolder, itemPosition, adapterItem, payloads)
        binding = ItemInterviewChapterGroupBinding.bind(itemHolder.itemView)

        binding.tvTitle.text = interviewChapterBean.name

        // When expanded, the close icon is shown. When collapsed, the open icon is shown.
        if (itemGroupExtend){
            binding.ivExpand.setImageResource(R.drawable.icon_chapter_top2_close)
        }else{
            binding.ivExpand.setImageResource(R.drawable.icon_chapter_top2_open)
        }
    }
}
