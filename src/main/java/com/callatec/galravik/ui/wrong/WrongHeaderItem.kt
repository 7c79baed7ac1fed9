/*
 * Binds a list header row that shows two counts, an optional title with a selector icon, and a
 * tappable background that opens ErrorBankExercisesActivity. Each bind reads the mutable counts
 * and title again, so callers change them and rebind to refresh.
 */
package com.callatec.galravik.ui.wrong

import android.widget.TextView
import com.angcyo.dsladapter.DslAdapterItem
import com.angcyo.dsladapter.DslViewHolder
import com.galravik.framework.ext.gone
import com.galravik.framework.ext.visible
import com.galravik.framework.toast.TipsToast
import com.callatec.galravik.R
import com.callatec.galravik.databinding.HeadWrongTopBinding

class WrongHeaderItem(var totalCount: Int = 0,
                      var totalTodayCount: Int = 0,
                      val title: String = "",
                      var changeOverListener: () -> Unit = {}) : DslAdapterItem() {

    // Assigned on every bind, so reading it before the first onItemBind throws.
    lateinit var binding: HeadWrongTopBinding

    init {
        itemLayoutId = R.layout.head_wrong_top
    }

    override fun onItemBind(
        itemHolder: DslViewHolder,
        itemPosition: Int,
        adapterItem: DslAdapterItem,
        payloads: List<Any>
    ) {
        super.onItemBind(itemHolder, itemPosition, adapterItem, payloads)

        binding = HeadWrongTopBinding.bind(itemHolder.itemView)

        updateWrongCountText(binding.tvMyWrongCount, totalCount)
        updateWrongCountText(binding.tvTodayWrongCount, totalTodayCount)


        // An empty title hides both views, so changeOverListener cannot be triggered from this
        // header.
        if (title.isEmpty()) {
            binding.tvTitle.gone()
            binding.ivSelector.gone()
        } else {
            binding.tvTitle.visible()
            binding.ivSelector.visible()
            binding.tvTitle.text = title
        }

        binding.tvTitle.setOnClickListener {
            changeOverListener.invoke()
        }
        binding.ivSelector.setOnClickListener {
            changeOverListener.invoke()
        }
        // The check uses totalTodayCount at tap time. When it is zero, a toast is shown instead of
        // starting the activity.
        binding.ivTodayWrongBg.setOnClickListener {
            if(totalTodayCount == 0){
                TipsToast.showTips("暂无错题")
            }else{
                ErrorBankExercisesActivity.start(itemHolder.context, null, null, null, "", 1)
            }
        }
    }

    /**
     * 显示错题数量，数量为 0 时显示暂无错题
     */
    fun updateWrongCountText(view: TextView, count: Int) {
        // A count of 3 gives "3道错题". Only zero uses the fixed text.
        view.text =  if (count == 0) "暂无错题" else "${count}道错题"
    }
}
