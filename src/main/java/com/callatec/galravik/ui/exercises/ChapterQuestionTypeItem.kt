/*
 * Binds a third-level question-type row under a ChapterItem. It shows the name, the
 * practised/total count, a last-answered marker, a study button and a bottom shape. The button
 * colours depend on a tag on the host RecyclerView. Tapping the button passes the bean to the
 * shared OnChapterClickListener.
 */
package com.callatec.galravik.ui.exercises

import android.graphics.Color

import com.angcyo.dsladapter.DslAdapterItem
import com.angcyo.dsladapter.DslViewHolder
import com.galravik.framework.ext.gone
import com.galravik.framework.ext.visible
import com.galravik.network.repository.HomeChapterListBeanItem
import com.callatec.galravik.R
import com.callatec.galravik.databinding.ItemChapterThreeBinding

class ChapterQuestionTypeItem(
    var item: HomeChapterListBeanItem? = null,
    val mOnChapterClickListener: OnChapterClickListener? = null
) : DslAdapterItem() {

    lateinit var binding: ItemChapterThreeBinding

    init {
        itemLayoutId = R.layout.item_chapter_three
    }


    override fun onItemBind(
        itemHolder: DslViewHolder,
        itemPosition: Int,
        adapterItem: DslAdapterItem,
        payloads: List<Any>
    ) {
        super.onItemBind(itemHolder, itemPosition, adapterItem, payloads)
        binding = ItemChapterThreeBinding.bind(itemHolder.itemView)

        // item must be non-null when the row is bound, or this line throws.
        item!!.let { chapterListBeanX ->
            binding.apply {
                tvName.text = chapterListBeanX.name
                tvNumber.text =
                    "已练${chapterListBeanX.answerQuestionsCount}/${chapterListBeanX.totalQuestionsCount}"


                //展示上次作答问题的节点
                if (chapterListBeanX.userAnswerNode) {
                    tvLastDo.visible()
                } else {
                    tvLastDo.gone()
                }
                //练题树点击第三级的背景色处理
                if (adapterItem.itemDslAdapter?._recyclerView?.tag == true) {
                    cardToStudy.setCardBackgroundColor(Color.parseColor("#E8F3FF"))
                    tvToStudy.setTextColor(itemHolder.context.getColor(R.color.theme_color))
                } else {
                    cardToStudy.setCardBackgroundColor(Color.parseColor("#E5E6EB"))
                    tvToStudy.setTextColor(Color.WHITE)
                }
                //最后一集底部圆角
                if (chapterListBeanX.isLast) {
                    main.setBackgroundResource(R.drawable.shape_chapter_item_bottom)
                } else {
                    main.setBackgroundColor(Color.WHITE)
                }

                cardToStudy.setOnClickListener {
                    // Nothing happens on click when no listener was passed.
                    mOnChapterClickListener?.onQuestionTypeClick(chapterListBeanX)
                }

                ivSelector.gone()

            }
        }
    }
}
