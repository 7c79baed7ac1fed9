/*
 * Part-shadow popup that lists the given items in a three-column grid, with one item marked as
 * selected. onCreate binds the layout, hands the selected index to the adapter and loads the data.
 * Tapping an item dismisses the popup and passes the tapped index to onItemClick. Its height is
 * capped at half the screen minus 100dp.
 */
package com.callatec.galravik.view

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter4.BaseQuickAdapter
import com.lxj.xpopup.impl.PartShadowPopupView
import com.lxj.xpopup.util.XPopupUtils
import com.galravik.network.repository.ChildrenBean
import com.callatec.galravik.R
import com.callatec.galravik.databinding.PopupCourseTopSelectorTypeBinding

class CourseSelectorTypePopup(
    val mActivity: Activity,
    val mList: MutableList<ChildrenBean>,
    val selectorPosition: Int = 0,
    val onItemClick: (Int) -> Unit
) : PartShadowPopupView(mActivity) {

    private lateinit var binding: PopupCourseTopSelectorTypeBinding

    private val adapter: CourseSelectorTypeAdapter = CourseSelectorTypeAdapter()

    override fun getImplLayoutId() = R.layout.popup_course_top_selector_type


    override fun onCreate() {
        super.onCreate()
        // Must follow super.onCreate, because the inflated layout is the first child of
        // attachPopupContainer.
        binding = PopupCourseTopSelectorTypeBinding.bind(attachPopupContainer.getChildAt(0))
        binding.ivClose.setOnClickListener { dismiss() }
        binding.recyclerView.layoutManager = GridLayoutManager(mActivity, 3)
        binding.recyclerView.adapter = adapter
        adapter.setStateViewEnable(false)
        // This is set before setData, so the first bind already highlights it. For example, 2
        // marks the third cell of the first grid row.
        adapter.selectorPosition = selectorPosition
        adapter.setData(mList)
        // The position is the index into mList, so the caller can look up the chosen ChildrenBean
        // directly.
        adapter.setOnItemClickListener { adapter: BaseQuickAdapter<ChildrenBean, *>, view: View, position: Int ->
            dismiss()
            onItemClick(position)
        }
    }

    override fun getMaxHeight(): Int {
        // For example, a 2000px screen at density 3 gives 1000 - 300 = 700px.
        return XPopupUtils.getScreenHeight(context) / 2 - XPopupUtils.dp2px(context, 100f)
    }
}
