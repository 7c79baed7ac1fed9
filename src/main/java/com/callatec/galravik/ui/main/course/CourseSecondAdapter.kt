/*
 * Shows one list that mixes header rows and course rows. The type lookup reads each item's isHead
 * flag and returns TITLE_TYPE or ITEM_TYPE. The adapter then uses the listener registered for that
 * type to create and bind the view holder. A header row shows the item's oneClass text. A course
 * row shows the name, price, sales count, a struck-through old price, whether the course is
 * bought, and up to three tags taken from highlight. Each course bind resets every visibility and
 * price style it may change, so a recycled holder keeps nothing from its previous item.
 */
package com.callatec.galravik.ui.main.course

import android.content.Context
import android.graphics.Paint
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.galravik.framework.ext.gone
import com.galravik.framework.ext.invisible
import com.galravik.framework.ext.visible
import com.galravik.framework.utils.DisplayUtil
import com.galravik.network.repository.UserCourseAndCourseDto
import com.callatec.galravik.R
import com.callatec.galravik.databinding.ItemCourseFirstBinding
import com.callatec.galravik.databinding.ItemCourseSecondBinding
import com.callatec.galravik.utils.BaseSAXMultilItemAdapter

/**
 * The mutable list is the backing data. Header and course entries share the UserCourseAndCourseDto
 * type and are told apart only by isHead.
 */
class CourseSecondAdapter(data: MutableList<UserCourseAndCourseDto>) :
    BaseSAXMultilItemAdapter<UserCourseAndCourseDto>(data) {
    class TitleVH(val viewBinding: ItemCourseFirstBinding) :
        RecyclerView.ViewHolder(viewBinding.root)

    class ItemVH(val viewBinding: ItemCourseSecondBinding) :
        RecyclerView.ViewHolder(viewBinding.root)

    init {
        /**
         * addItemType returns the adapter, so the course type and the type lookup are chained onto
         * the same registration.
         */
        addItemType(
            TITLE_TYPE,
            object : BaseMultiItemAdapter.OnMultiItemAdapterListener<UserCourseAndCourseDto, TitleVH> {

                override fun onBind(holder: TitleVH, position: Int, item: UserCourseAndCourseDto?) {
                    holder.viewBinding.apply {
                        ivSelector.setImageResource(R.drawable.ripple_login_btn_theme)
                        ivSelector.visible()
                        tvText.visible()

                        tvText.text = item?.oneClass
                        tvText.typeface = Typeface.DEFAULT
                        tvText.setTextColor(context.getColor(R.color.text_45))
                        // Indents the header 10dp from the left and 20dp from the top, with no
                        // right or bottom padding.
                        main.setPadding(DisplayUtil.dpToPx(10), DisplayUtil.dpToPx(20), 0, DisplayUtil.dpToPx(0));
                    }
                }

                override fun onCreate(
                    context: Context,
                    parent: ViewGroup,
                    viewType: Int
                ): TitleVH {
                    val binding = ItemCourseFirstBinding.inflate(LayoutInflater.from(context))
                    return TitleVH(binding)
                }
            })
            .addItemType(ITEM_TYPE,
                object : BaseMultiItemAdapter.OnMultiItemAdapterListener<UserCourseAndCourseDto, ItemVH> {

                    override fun onBind(
                        holder: ItemVH,
                        position: Int,
                        item: UserCourseAndCourseDto?
                    ) {
                        holder.viewBinding.apply {
                            tvTitle.text = item?.name
                            // The price is reset to 20sp bold on every bind because the free
                            // branch below shrinks it to 14sp normal; without the reset, a
                            // recycled free row would keep the small style.
                            tvPrice.textSize = 20f
                            tvPrice.typeface = Typeface.DEFAULT_BOLD
                            tvPrice.text = item?.price.toString()

                            tvXiaoLiang.text = "销量:${item?.fakeSales}"
                            tvPriceOld.text=" ${item?.underlinePrice} "
                            // OR-ing in the strike-through flag keeps the view's other paint flags
                            // and does nothing extra when a recycled holder already has it.
                            tvPriceOld.paintFlags = holder.viewBinding.tvPriceOld.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG;
                            // An isFree of 1 shows a price. If isBuy is also 1, the bought icon
                            // replaces the price; otherwise the unit, price and old price are
                            // shown. Any other isFree value, or a null item, shows the free label
                            // instead.
                            if(item?.isFree==1){
                                if(item.isBuy==1){
                                    ivIsBuy.visible()
                                    tvDanwei.invisible()
                                    tvPrice.invisible()
                                    tvPriceOld.gone()
                                }else{
                                    ivIsBuy.gone()
                                    tvDanwei.visible()
                                    tvPrice.visible()
                                    tvPriceOld.visible()
                                }
                            }else{
                                ivIsBuy.gone()
                                tvDanwei.gone()
                                tvPriceOld.gone()
                                tvPrice.visible()
                                tvPrice.text = "免费"
                                tvPrice.textSize = 14f
                                tvPrice.typeface = Typeface.DEFAULT
                            }

                            // Up to three comma-separated highlight tags
                            val listTag=item?.highlight?.split(",")
                            // Tags after the third are dropped, so "a,b,c,d" shows a, b and c. A
                            // null highlight or a null item hides all three tag views.
                            if(listTag!=null && listTag.size>=3){
                                tvTag1.text=listTag[0]
                                tvTag2.text=listTag[1]
                                tvTag3.text=listTag[2]
                                tvTag1.visibility=View.VISIBLE
                                tvTag2.visibility=View.VISIBLE
                                tvTag3.visibility=View.VISIBLE
                            }else if(listTag!=null && listTag.size==2){
                                tvTag1.text=listTag[0]
                                tvTag2.text=listTag[1]
                                tvTag1.visibility=View.VISIBLE
                                tvTag2.visibility=View.VISIBLE
                                tvTag3.visibility=View.GONE
                            }else if(listTag!=null && listTag.size==1){
                                tvTag1.text=listTag[0]
                                tvTag1.visibility=View.VISIBLE
                                tvTag2.visibility=View.GONE
                                tvTag3.visibility=View.GONE
                            }else{
                                tvTag1.visibility=View.GONE
                                tvTag2.visibility=View.GONE
                                tvTag3.visibility=View.GONE
                            }

                        }
                    }

                    override fun onCreate(
                        context: Context,
                        parent: ViewGroup,
                        viewType: Int
                    ): ItemVH {
                        // Inflating against the parent with attachToRoot false gives the row
                        // layout params from the RecyclerView, which attaches the row itself.
                        val binding = ItemCourseSecondBinding.inflate(LayoutInflater.from(context), parent, false)
                        return ItemVH(binding)
                    }
                }).onItemViewType { i, list ->
                return@onItemViewType if (list[i].isHead) TITLE_TYPE
                else
                    ITEM_TYPE
            }
    }
}
