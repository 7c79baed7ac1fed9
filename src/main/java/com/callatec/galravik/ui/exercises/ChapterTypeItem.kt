/*
 * Builds a collapsible header row for one chapter in a DslAdapter list, with its child nodes as
 * sub-items. The constructor turns each child into a ChapterItem when its questionType is -1, and
 * into a ChapterQuestionTypeItem otherwise. A click toggles the expansion through
 * closeOrOpenExtend. onItemBind then shows the progress text and the icon and background that
 * match the current itemGroupExtend.
 */
package com.callatec.galravik.ui.exercises

import com.angcyo.dsladapter.DslAdapterItem
import com.angcyo.dsladapter.DslViewHolder
import com.galravik.framework.ext.gone
import com.galravik.network.repository.HomeChapterListBeanItem
import com.callatec.galravik.R
import com.callatec.galravik.databinding.ItemChapterTopBinding

/**
 *菜单
 */
class ChapterTypeItem(
    var item: HomeChapterListBeanItem?=null,
    mOnChapterClickListener: OnChapterClickListener?=null
) : DslAdapterItem() {
    init {//初始化布局
        itemLayoutId = R.layout.item_chapter_top
        itemIsGroupHead = true
        // Starts expanded when either flag is true; a null item starts collapsed.
        itemGroupExtend = item?.userAnswerNode == true|| item?.isExpanded==true
        item?.children?.forEachIndexed { i, it ->
            if (i == (item?.children?.size?.minus(1) ?: 1)) {
                it.isLast=true
            }
            if (it.questionType == -1) {
                itemSubList.add(ChapterItem(it,mOnChapterClickListener))
            }else{
                // Question-type children inherit the parent's last answered id, or an empty string
                // when it is null.
                it.userLastAnswerQuestionId=item?.userLastAnswerQuestionId?:""
                itemSubList.add(ChapterQuestionTypeItem(it,mOnChapterClickListener))
            }
        }
        itemClick = {
            //变更展开状态
            closeOrOpenExtend()
        }
    }

    lateinit var  binding:ItemChapterTopBinding
    override fun onItemBind(
        itemHolder: DslViewHolder,
        itemPosition: Int,
        adapterItem: DslAdapterItem,
        payloads: List<Any>
    ) {
        super.onItemBind(itemHolder, itemPosition, adapterItem, payloads)
        // Rebound from the recycled view on every bind.
        binding= ItemChapterTopBinding.bind(itemHolder.itemView)
        (item as HomeChapterListBeanItem).let { item->
            binding.tvNumber.text = "已练"+item.answerQuestionsCount+"/"+item.totalQuestionsCount
            binding.tvName.text=item.name
            if (itemGroupExtend){
                binding.ivExpand.setImageResource(R.drawable.icon_chapter_top_close)
                binding.main.setBackgroundResource(R.drawable.shape_chapter_item12_top)
            }else{
                binding.ivExpand.setImageResource(R.drawable.icon_chapter_top_open)
                binding.main.setBackgroundResource(R.drawable.shape_chapter_radus_12_bg)
            }
            binding.ivSelector.gone()

        }
    }

}
