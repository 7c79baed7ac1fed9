/*
 * Header list item that shows a course title and lets the user switch category from a popup. A
 * click builds a fixed list of four named categories and shows it in a
 * SelectorQuestionBankTypeDialog through XPopup. The selected index updates titleString, and
 * updateItemDepend asks the adapter to refresh, so onItemBind writes the new title into the view.
 */
package com.callatec.galravik.ui.course

import android.app.Activity
import com.angcyo.dsladapter.DslAdapterItem
import com.angcyo.dsladapter.DslViewHolder
import com.lxj.xpopup.XPopup
import com.galravik.network.repository.QuestionBankClassificationItem
import com.callatec.galravik.R
import com.callatec.galravik.databinding.ItemSelectorCourseHeadBinding
import com.callatec.galravik.view.SelectorQuestionBankTypeDialog

class CourseDetailCatalogHeadItem(var mActivity: Activity, var titleString: String): DslAdapterItem() {

    private var binding: ItemSelectorCourseHeadBinding? = null

    init {
        itemLayoutId = R.layout.item_selector_course_head
        // The category list is rebuilt on every click, so index p in the callback always points
        // into this click's own list.
        itemClick = {
            val mList = mutableListOf<QuestionBankClassificationItem>()
            mList.add(QuestionBankClassificationItem(name = "教资面试", id = "1"))
            mList.add(QuestionBankClassificationItem(name = "教资笔试", id = "2"))
            mList.add(QuestionBankClassificationItem(name = "公考面试", id = "3"))
            mList.add(QuestionBankClassificationItem(name = "中级经济师", id = "4"))

            XPopup.Builder(mActivity).asCustom(SelectorQuestionBankTypeDialog(mActivity, mList, "切换课程", 0) { p ->
                titleString = mList[p].name.toString()
                // Without this refresh, titleString would change but the TextView would keep the
                // old text until it was bound again.
                updateItemDepend()
            }).show()
        }
    }

    override fun onItemBind(
        itemHolder: DslViewHolder,
        itemPosition: Int,
        adapterItem: DslAdapterItem,
        payloads: List<Any>
    ) {
        super.onItemBind(itemHolder, itemPosition, adapterItem, payloads)
        // The binding is recreated on each bind because the holder's view can belong to a recycled
        // row.
        binding = ItemSelectorCourseHeadBinding.bind(itemHolder.itemView)
        val tvTitle = binding?.tvTitle
        tvTitle?.text = titleString
    }

}
