/*
 * A bottom sheet, held at half the screen height, that lists question bank classifications and
 * passes back the index of a chosen one. onCreate wraps each entry in a row item, adds them to the
 * adapter, preselects selectorPosition after the adapter's first dispatched update, and puts the
 * adapter's selector helper into single selection. A selection change calls selectListener with
 * the first selected index and then closes the sheet.
 */
package com.callatec.galravik.view

import android.app.Activity
import androidx.recyclerview.widget.LinearLayoutManager
import com.angcyo.dsladapter.DslAdapter
import com.angcyo.dsladapter.DslAdapterItem
import com.angcyo.dsladapter.OnItemSelectorListener
import com.angcyo.dsladapter.SelectorParams
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.util.XPopupUtils
import com.galravik.network.repository.QuestionBankClassificationItem
import com.callatec.galravik.R
import com.callatec.galravik.databinding.DialogSelectorQuestionBankTypeBinding

class SelectorQuestionBankTypeDialog(val mActivity: Activity,
                                     val datas: List<QuestionBankClassificationItem>,
                                     val title : String? = "选择类型",
                                     val selectorPosition: Int = 0,
                                     val selectListener: (position: Int) -> Unit) : BottomPopupView(mActivity) {

    lateinit var binding: DialogSelectorQuestionBankTypeBinding

    /**
     * Holds the row items in the same order as datas, so an index reported by the selector maps
     * back to datas by position.
     */
    val list = mutableListOf<HeadSelectorTypeItem>()
    val adapter: DslAdapter = DslAdapter()

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_selector_question_bank_type
    }

    /**
     * Minimum, preferred and maximum heights all return the same value, so the sheet stays at
     * exactly half the screen, for example 1000 pixels on a 2000-pixel screen.
     */
    override fun getMinimumHeight(): Int {
        return XPopupUtils.getScreenHeight(mActivity) / 2
    }

    override fun getPopupHeight(): Int {
        return XPopupUtils.getScreenHeight(mActivity) / 2
    }

    override fun getMaxHeight(): Int {
        return XPopupUtils.getScreenHeight(mActivity) / 2
    }

    override fun onCreate() {
        super.onCreate()
        for (item in datas) {
            val selectorTypeItem = HeadSelectorTypeItem(item)
            list.add(selectorTypeItem)
        }
        binding = DialogSelectorQuestionBankTypeBinding.bind(popupImplView)
        binding.ivClose.setOnClickListener { dismiss() }
        binding.tvTitle.text = title
        binding.recyclerView.layoutManager = LinearLayoutManager(mActivity)
        binding.recyclerView.adapter = adapter
        adapter.addLastItem(list)
        // The preselection waits for the first update dispatch so the rows are already in the
        // adapter when the helper selects one.
        adapter.onDispatchUpdatesOnce {
            // An out-of-range position, such as 5 with three entries, is ignored and the sheet
            // opens with no row selected.
            if (selectorPosition in list.indices) {
                it.itemSelectorHelper.selector(list[selectorPosition])
            }
        }
        // single selection
        adapter.itemSelectorHelper.selectorModel = 1
        adapter.updateItemDepend()
        adapter.itemSelectorHelper.onItemSelectorListener = object : OnItemSelectorListener {
            override fun onSelectorItemChange(
                selectorItems: List<DslAdapterItem>,
                selectorIndexList: List<Int>,
                isSelectorAll: Boolean,
                selectorParams: SelectorParams
            ) {
                // A change that leaves nothing selected produces an empty index list, so the
                // callback is skipped but the sheet still closes.
                if (selectorIndexList.size > 0) {
                    selectListener.invoke(selectorIndexList[0])
                }
                dismiss()
            }
        }
    }
}
