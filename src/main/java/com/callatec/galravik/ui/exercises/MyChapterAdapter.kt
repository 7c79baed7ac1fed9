/*
 * Binds each purchased question-bank entry to a course row showing the cover, name and formatted
 * validity date, plus a button that opens a chapter screen. The list base class calls
 * getViewBinding to inflate rows and onBindViewHolder to fill them. The click handler picks the
 * destination screen from the bank's class type.
 */
package com.callatec.galravik.ui.exercises

import android.view.LayoutInflater
import android.view.ViewGroup
import com.galravik.framework.adapter.BaseBindViewHolder
import com.galravik.framework.utils.DataUtils
import com.galravik.glide.setUrlRoundBorder
import com.galravik.network.repository.MyChapterListBeanItem
import com.callatec.galravik.databinding.ItemMyCourseBinding
import com.callatec.galravik.ui.interview.InterviewChapterActivity
import com.callatec.galravik.utils.BaseSAXAdapter

class MyChapterAdapter : BaseSAXAdapter<MyChapterListBeanItem, ItemMyCourseBinding>(){
    override fun onBindViewHolder(holder: BaseBindViewHolder<ItemMyCourseBinding>, position: Int, item: MyChapterListBeanItem?) {
        item?.let {
            holder.binding.ivImage.run {
                // Cover can hold several comma-separated URLs and only the first is shown, so
                // "a.png,b.png" gives "a.png". A missing cover yields a null URL.
                val urls = it.questionBankInfoRespVO?.cover?.split(",")
                val url = urls?.firstOrNull()
                setUrlRoundBorder(url, 8)
            }

            holder.binding.tvTitle.run {
                text = it.questionBankInfoRespVO?.name
            }

            val time = DataUtils.string2String(
                it.purchasingTime, DataUtils.getSafeDateFormat("yyyy.MM.dd")
            )

            val validTime = DataUtils.string2String(
                it.validityPeriod, DataUtils.getSafeDateFormat("yyyy.MM.dd")
            )
            holder.binding.run {
                btnNext.text = "去刷题"
                tvTime.text = "有效期：$validTime"

                // The destination is chosen at click time. Class type 1 opens ChapterActivity with
                // the bank id (empty string if absent), a flag true only when isFree is 0, and 1.
                // Any other type opens InterviewChapterActivity with the id and name. Nothing
                // happens when the item id is null.
                btnNext.setOnClickListener {
                    if (item.id !=null ){
                        if(item.questionBankInfoRespVO?.classType==1){
                            ChapterActivity.start(context,item.questionBankInfoRespVO?.id ?:"",item.questionBankInfoRespVO?.isFree==0,1)
                        }else{
                            InterviewChapterActivity.start(context,item.questionBankInfoRespVO?.id ?:"",item.questionBankInfoRespVO?.name ?:"")
                        }
                    }
                }
            }
        }

    }

    override fun getViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ItemMyCourseBinding {
        // attachToRoot is false because the RecyclerView attaches row views itself.
        return ItemMyCourseBinding.inflate(layoutInflater, parent, false)
    }


}
