/*
 * Shows an answer sheet as a grid in which title entries become full-width header rows and every
 * other entry becomes a numbered cell coloured by its answer state. The init block registers one
 * listener per view type and an onItemViewType rule that maps isTitle to the header type, so the
 * constants used in both places must match. Cell numbers come from the adapter's current item
 * order rather than from any field of the bean.
 */
package com.callatec.galravik.ui.exercises.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.galravik.framework.adapter.BaseBindViewHolder
import com.callatec.galravik.R
import com.callatec.galravik.bean.AnswerSheetBean
import com.callatec.galravik.databinding.ItemAnswerSheetBinding
import com.callatec.galravik.databinding.ItemAnswerSheetHeaderBinding
import com.callatec.galravik.utils.BaseSAXMultilItemAdapter

class AnswerSheetAdapter : BaseSAXMultilItemAdapter<AnswerSheetBean>() {


    companion object {
        const val TYPE_ITEM = 1
        const val TYPE_HEADER = 2
    }

    init {
        addItemType(TYPE_ITEM, object : BaseMultiItemAdapter.OnMultiItemAdapterListener<AnswerSheetBean, BaseBindViewHolder<ItemAnswerSheetBinding>> {
            // For items [header, q, q, header, q], position 4 takes five entries, counts three
            // non-title ones and shows "3". The count is recomputed on each bind, so inserting or
            // removing earlier items renumbers cells as they rebind.
            override fun onBind(holder: BaseBindViewHolder<ItemAnswerSheetBinding>, position: Int, answerSheetBean: AnswerSheetBean?) {
                holder.binding.run {
                    // Number counts only question cells up to this position, so header rows take
                    // no slot.
                    tvNumber.setText("${this@AnswerSheetAdapter.items.take(position + 1).count { !it.isTitle }}")

                    // A null bean or one not yet answered gets the neutral background with text_86
                    // colour. Answered cells get white text and a background picked by isRight:
                    // -10, 1 and 2 each have their own drawable, and any other value uses the
                    // error drawable.
                    if (answerSheetBean!=null && answerSheetBean.isDoit) {
                        if (answerSheetBean.isRight == -10) {
                            tvNumber.setBackgroundResource(R.drawable.shape_answer_sheet_do_bg)
                            tvNumber.setTextColor(Color.WHITE)
                        } else if (answerSheetBean.isRight == 1) {
                            tvNumber.setBackgroundResource(R.drawable.shape_answer_sheet_right_bg)
                            tvNumber.setTextColor(Color.WHITE)
                        } else if (answerSheetBean.isRight == 2){
                            tvNumber.setBackgroundResource(R.drawable.shape_answer_sheet_right_half_bg)
                            tvNumber.setTextColor(Color.WHITE)
                        } else {
                            tvNumber.setBackgroundResource(R.drawable.shape_answer_sheet_error_bg)
                            tvNumber.setTextColor(Color.WHITE)
                        }
                    }else{
                        tvNumber.setBackgroundResource(R.drawable.shape_answer_sheet_normal_bg)
                        tvNumber.setTextColor(context.getColor(R.color.text_86))
                    }
                }
            }

            override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): BaseBindViewHolder<ItemAnswerSheetBinding> {
                return BaseBindViewHolder(ItemAnswerSheetBinding.inflate(LayoutInflater.from(context), parent, false))
            }
        }).addItemType(TYPE_HEADER, object : BaseMultiItemAdapter.OnMultiItemAdapterListener<AnswerSheetBean, BaseBindViewHolder<ItemAnswerSheetHeaderBinding>> {
            // Returning true makes header rows span the whole grid row instead of filling one
            // cell.
            override fun isFullSpanItem(itemType: Int): Boolean {
                return true
            }

            // Header binding is empty, so the inflated layout is shown as it is, with no data from
            // the bean.
            override fun onBind(holder: BaseBindViewHolder<ItemAnswerSheetHeaderBinding>, position: Int, item: AnswerSheetBean?) {
            }

            override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): BaseBindViewHolder<ItemAnswerSheetHeaderBinding> {
                return BaseBindViewHolder(ItemAnswerSheetHeaderBinding.inflate(LayoutInflater.from(context), parent, false))
            }
        }).onItemViewType { position, list ->
            // 根据自定义规则返回ItemType，请注意，需要与addItemType的type相对应
            if (list[position].isTitle) TYPE_HEADER else TYPE_ITEM
        }
    }
}
