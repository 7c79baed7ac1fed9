/*
 * Binds each redeemed-goods entry to a result row and sends the row's button to the matching study
 * screen. Binding fills the cover, name and validity, and labels the button by userGoodsType. The
 * click handler reads the same fields to pick VideoActivity, ChapterActivity or
 * InterviewChapterActivity, then reports the item through itemChildClick.
 */
package com.callatec.galravik.ui.user.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.galravik.framework.adapter.BaseBindViewHolder
import com.galravik.glide.setUrlRoundBorder
import com.galravik.network.repository.ExchangeLastListBeanItem
import com.callatec.galravik.databinding.ItemDialogExchangeResultBinding
import com.callatec.galravik.ui.exercises.ChapterActivity
import com.callatec.galravik.ui.interview.InterviewChapterActivity
import com.callatec.galravik.ui.video.VideoActivity
import com.callatec.galravik.utils.BaseSAXAdapter

class ExchangeCodeResultAdapter :
    BaseSAXAdapter<ExchangeLastListBeanItem, ItemDialogExchangeResultBinding>() {
    /**
     * Called with the clicked item only after one of the screens has been started; the default
     * does nothing.
     */
    var itemChildClick: (item: ExchangeLastListBeanItem?) -> Unit = {}

    override fun onBindViewHolder(
        holder: BaseBindViewHolder<ItemDialogExchangeResultBinding>,
        position: Int,
        item: ExchangeLastListBeanItem?
    ) = with(holder.binding) {

        item?.let {
            // cover may hold several comma-separated URLs and only the first is shown, so
            // "a.jpg,b.jpg" loads a.jpg with a corner value of 8.
            ivImage.setUrlRoundBorder(it.cover.split(",").firstOrNull(), 8)
            tvTitle.text = it.userGoodsName
            tvTime.text = "有效期:" + it.validtoStringTime

            // Both branches set the label because rows are reused and would otherwise keep an
            // earlier item's text.
            if (it.userGoodsType == "1") {
                btnNext.text = "去看课"
            }else{
                btnNext.text = "去刷题"
            }
        }

        btnNext.setOnClickListener {
            if (context != null) {
                //类型1 为课程 其他为刷题
                if (item?.userGoodsType == "1") {
                    //这里做跳转 跳转到课程
                    VideoActivity.start(context, item?.userGoodsid ?: "")
                }else{
                    //跳转到刷题页面 classType为1进入章节页 其他进入面试章节页
                    if (item?.classType == 1) {
                        ChapterActivity.start(context, item?.userGoodsid ?: "",false,1)
                    }else{
                        InterviewChapterActivity.start(context, item?.userGoodsid ?: "",item?.userGoodsName)
                    }

                }

                itemChildClick.invoke(item)

            }
        }


    }

    override fun getViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ) = ItemDialogExchangeResultBinding.inflate(layoutInflater, parent, false)

}
