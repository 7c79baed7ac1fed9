/*
 * A bottom popup lists the given strings as single-select rows and reports the chosen index and
 * string to selectListener, then closes. onCreate wraps each string in a SelectorListTypeItem and
 * adds the rows to a DslAdapter. After the first adapter update is dispatched, it preselects
 * selectorPosition, or the first row when that value is negative. Shortly afterwards it scrolls
 * that row to the centre. The popup height is kept between 100dp and half the screen height.
 */
package com.callatec.galravik.view

import android.app.Activity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.angcyo.dsladapter.DslAdapter
import com.angcyo.dsladapter.DslAdapterItem
import com.angcyo.dsladapter.OnItemSelectorListener
import com.angcyo.dsladapter.SelectorParams
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.util.XPopupUtils
import com.galravik.framework.ext.scrollToCenterOfRecyclerView
import com.galravik.framework.utils.DisplayUtil
import com.callatec.galravik.R
import com.callatec.galravik.databinding.DialogSelectorQuestionBankTypeBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SelectorListPopup(
    val mActivity: Activity,
    val datas: List<String>,
    val title: String? = "选择类型",
    val selectorPosition: Int = 0,
    val selectListener: (Int, String) -> Unit
) : BottomPopupView(mActivity) {


    lateinit var binding: DialogSelectorQuestionBankTypeBinding

    /**
     * Rows are added in the same order as datas, so an adapter index can be used directly as an
     * index into datas.
     */
    val list: MutableList<SelectorListTypeItem> = mutableListOf()


    val adapter = DslAdapter()

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_selector_question_bank_type
    }

    override fun getMinimumHeight(): Int {
        return DisplayUtil.dpToPx(100)
    }

    override fun getMaxHeight(): Int {
        return XPopupUtils.getScreenHeight(mActivity) / 2
    }

    override fun onCreate() {
        super.onCreate()

        datas.forEach {
            list.add(SelectorListTypeItem(it))
        }

        binding = DialogSelectorQuestionBankTypeBinding.bind(popupImplView)
        binding.ivClose.setOnClickListener {
            dismiss()
        }
        binding.tvTitle.text = title

        binding.recyclerView.layoutManager = LinearLayoutManager(mActivity)
        binding.recyclerView.adapter = adapter

        adapter.addLastItem(list)

        adapter.onDispatchUpdatesOnce {
            // A position at or past the list size selects nothing, and a negative one falls back
            // to row 0. Example with 3 items: -1 selects row 0, 2 selects row 2, and 5 selects
            // nothing.
            if (selectorPosition < list.size) {
                if (selectorPosition < 0) {
                    it.itemSelectorHelper.selector(list[0])
                } else {
                    it.itemSelectorHelper.selector(list[selectorPosition])
                }
            }
        }

        // single selection mode
        adapter.itemSelectorHelper.selectorModel = 1
        adapter.updateItemDepend()

        adapter.itemSelectorHelper.onItemSelectorListener = object : OnItemSelectorListener {
            override fun onSelectorItemChange(
                selectorItems: MutableList<DslAdapterItem>,
                selectorIndexList: MutableList<Int>,
                isSelectorAll: Boolean,
                selectorParams: SelectorParams
            ) {
                // When the index list is non-empty, its first entry is reported. When the change
                // leaves nothing selected, the preset position is reported instead, or 0 if that
                // position is negative. Both branches close the popup.
                if (selectorIndexList.size > 0) {
                    selectListener(selectorIndexList[0], datas[selectorIndexList[0]])
                    dismiss()
                } else {
                    if (selectorPosition < 0) {
                        selectListener(0, datas[0])
                    } else {
                        selectListener(selectorPosition, datas[selectorPosition])
                    }
                    dismiss()
                }
            }
        }

        // Waits 100 ms so the rows are laid out before scrolling. Positions outside the list skip
        // the scroll.
        this.lifecycleScope.launch {
            delay(100)
            if (selectorPosition < 0 || selectorPosition >= list.size) return@launch
            binding.recyclerView.scrollToCenterOfRecyclerView(selectorPosition)
        }

    }


}
