/*
 * Builds an expandable second-level chapter row whose children become ChapterQuestionTypeItem sub
 * items. The constructor sets the initial expanded state and marks the final child as last. It
 * also copies the last-answered question id to every child and hands each child the same click
 * listener. A row click toggles expansion. onItemBind then draws the counts, the name, the expand
 * icon and the name indent. It also picks a background that is rounded at the bottom only when
 * nothing from this group is drawn below the row.
 */
package com.callatec.galravik.ui.exercises

import android.graphics.Color
import android.view.ViewGroup

import com.angcyo.dsladapter.DslAdapterItem
import com.angcyo.dsladapter.DslViewHolder
import com.galravik.framework.ext.gone
import com.galravik.framework.ext.visible
import com.galravik.framework.utils.DisplayUtil
import com.galravik.network.repository.HomeChapterListBeanItem
import com.callatec.galravik.R
import com.callatec.galravik.databinding.ItemChapterTwoBinding

class ChapterItem(
    var item: HomeChapterListBeanItem? = null,
    mOnChapterClickListener: OnChapterClickListener? = null
) : DslAdapterItem() {

    lateinit var binding: ItemChapterTwoBinding

    init {
        itemLayoutId = R.layout.item_chapter_two
        // The row starts expanded when this node holds the user's last answer or is flagged as
        // expanded.
        itemGroupExtend = item?.userAnswerNode == true || item?.isExpanded == true
        item?.children?.forEachIndexed { index, chapterListBeanX ->
            if (index == (item?.children?.size?.minus(1) ?: 1)) {
                chapterListBeanX.isLast = true
            }
            // Each child inherits the parent's last-answered question id, or an empty string when
            // that id is null.
            chapterListBeanX.userLastAnswerQuestionId =
                item?.userLastAnswerQuestionId ?: ""
            itemSubList.add(ChapterQuestionTypeItem(chapterListBeanX, mOnChapterClickListener))
        }

        //点击一二级展开收起动画
        itemClick = {
            closeOrOpenExtend()
        }
    }

    override fun onItemBind(
        itemHolder: DslViewHolder,
        itemPosition: Int,
        adapterItem: DslAdapterItem,
        payloads: List<Any>
    ) {
        super.onItemBind(itemHolder, itemPosition, adapterItem, payloads)
        binding = ItemChapterTwoBinding.bind(itemHolder.itemView)
        // item must be non-null by the time the row is bound, or this line throws.
        item!!.let { chapterListBeanX ->
            binding.apply {
                tvNumber.text =
                    "已练${chapterListBeanX.answerQuestionsCount}/${chapterListBeanX.totalQuestionsCount}"
                tvName.text = chapterListBeanX.name
                if (itemGroupExtend) {
                    ivExpand.setImageResource(R.drawable.icon_chapter_top2_close)
                } else {
                    ivExpand.setImageResource(R.drawable.icon_chapter_top2_open)
                }

                ivSelector.gone()


                // 当没有子节点时 要偏移8dp
                if (chapterListBeanX.children.isNullOrEmpty()) {
                    ivExpandEmpty.visible()
                    (tvName.layoutParams as ViewGroup.MarginLayoutParams).let {
                        it.marginStart = DisplayUtil.dpToPx(8)
                        tvName.layoutParams = it
                    }
                } else {
                    (tvName.layoutParams as ViewGroup.MarginLayoutParams).let {
                        it.marginStart = 0
                        tvName.layoutParams = it
                    }
                    ivExpandEmpty.gone()
                }

                // A last row that has children keeps a plain white bottom while expanded, since
                // its sub items are drawn below it. When collapsed, it takes the rounded bottom
                // shape.
                if (!chapterListBeanX.children.isNullOrEmpty()) {
                    //第二集如果是最后一个item 且第一级展开 那么底部无圆角
                    if (chapterListBeanX.isLast) {
                        if (itemGroupExtend) {
                            main.setBackgroundColor(Color.WHITE)
                        } else {
                            main.setBackgroundResource(R.drawable.shape_chapter_item_bottom)
                        }
                    } else {
                        main.setBackgroundColor(Color.WHITE)
                    }
                } else {
                    //没有子节点时 如果是最后一个item 那么底部圆角
                    if (chapterListBeanX.isLast) {
                        main.setBackgroundResource(R.drawable.shape_chapter_item_bottom)
                    } else {
                        main.setBackgroundColor(Color.WHITE)
                    }
                }


            }
        }
    }
}
