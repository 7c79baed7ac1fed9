/*
 * Binds a single course item into a header view that shows prices, validity, description, sales
 * count, title, a gift marker and up to three highlight tags. onCreateViewHolder inflates the
 * layout, and onBindViewHolder fills it whenever the adapter's item is set. A null item leaves the
 * views as they were inflated. Tapping the spec row calls buyShop on the activity passed in, so
 * that activity must be a CourseDetailActivity.
 */
package com.callatec.galravik.ui.course

import android.app.Activity
import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.chad.library.adapter4.BaseSingleItemAdapter
import com.galravik.framework.adapter.BaseBindViewHolder
import com.galravik.framework.ext.gone
import com.galravik.framework.ext.invisible
import com.galravik.framework.ext.visible
import com.galravik.framework.utils.DataUtils
import com.galravik.network.repository.UserCourseAndCourseDto
import com.callatec.galravik.databinding.HeadCourseInfoBinding

/**
 * Adaptateur de l'en-tête cours
 *
 */
class CourseDetailHeaderAdapter(var mActivity: Activity) : BaseSingleItemAdapter<UserCourseAndCourseDto, BaseBindViewHolder<HeadCourseInfoBinding>>() {

    override fun onBindViewHolder(holder: BaseBindViewHolder<HeadCourseInfoBinding>, item: UserCourseAndCourseDto?) {
        if (item != null) {

            holder.binding.tvPrice.text = item.price.toString()
            // Assigning this flag replaces every other paint flag on the view, leaving only the
            // strike-through.
            holder.binding.tvPriceOld.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
            if (item.underlinePrice != null) {
                holder.binding.tvPriceOld.text = " ￥${item.underlinePrice} "
            } else {
                // Without an underline price the old price is set to empty text instead of keeping
                // earlier text.
                holder.binding.tvPriceOld.text = ""
            }
            // Course time type "0" builds a relative validity from validTo plus a unit chosen by
            // validType "0" to "3". For example, validType "1" with validTo 30 gives "30天", and an
            // unknown validType gives empty text. Any other time type shows an absolute end date
            // instead.
            if (item.courseTimeType == "0") {
                holder.binding.tvTimeTitle.text = "有效期:"
                holder.binding.tvTime.text = if (item.validType == "0") {
                    "${item.validTo}小时"
                } else if (item.validType == "1") {
                    "${item.validTo}天"
                } else if (item.validType == "2") {
                    "${item.validTo}个月"
                } else if (item.validType == "3") {
                    "${item.validTo}年"
                } else {
                    ""
                }
            } else {
                holder.binding.tvTimeTitle.text = "有效截止日期:"
                // validEndTime is reformatted by DataUtils to the yyyy-MM-dd pattern.
                holder.binding.tvTime.text = DataUtils.string2String(item.validEndTime, DataUtils.getSafeDateFormat("yyyy-MM-dd"))
            }
            // The description and its divider line are hidden together with gone, so they take no
            // space when the description is null or empty.
            if (item.courseDescription.isNullOrEmpty()) {
                holder.binding.tvCourseDescription.gone()
                holder.binding.viewLine.gone()
            } else {
                holder.binding.tvCourseDescription.visible()
                holder.binding.viewLine.visible()
            }
            holder.binding.tvCourseDescription.text = item.courseDescription
            holder.binding.tvShopCount.text = "${item.fakeSales}人已购买"
            holder.binding.tvTitle.text = item.name
            if (item.isHaveGiftGoods == 1) {
                holder.binding.tvIsShiwu.visible()
            } else {
                // invisible keeps the marker's space, so the header layout does not shift between
                // courses.
                holder.binding.tvIsShiwu.invisible()
            }
            // On découpe les points forts du cours
            val tags = item.highlight?.split(",") ?: arrayListOf()
            val tagViews = listOf(holder.binding.tvTag1, holder.binding.tvTag2, holder.binding.tvTag3)
            // On les affiche si besoin on remplis
            val isVisible = tags.isNotEmpty()

            // At most three tags are shown: "a,b,c,d" fills the three views with a, b and c and
            // drops d. isVisible is always true inside this loop, because the loop runs only when
            // tags is non-empty. An empty highlight string still gives one empty tag.
            tags.take(tagViews.size).forEachIndexed { index, tag ->
                val tagView = tagViews[index]
                tagView.text = tag
                tagView.isVisible = isVisible
            }
            // Views beyond the tag count are hidden, so two tags hide the third view, and four or
            // more hide none.
            tagViews.drop(tags.size).forEach {
                it.isVisible = false
            }
            //跳转规格列表
            holder.binding.rlGuige.setOnClickListener {
                (mActivity as CourseDetailActivity).buyShop()
            }
        }

    }

    /**
     * The binding is inflated with attachToParent false because RecyclerView attaches the item
     * view itself.
     */
    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): BaseBindViewHolder<HeadCourseInfoBinding> {
        return BaseBindViewHolder(HeadCourseInfoBinding.inflate(LayoutInflater.from(context), parent, false))
    }


}
