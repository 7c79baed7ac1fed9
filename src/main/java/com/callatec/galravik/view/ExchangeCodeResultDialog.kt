/*
 * Shows a centered popup that looks up the exchange records for a code and lists them. onCreate
 * binds the layout and wires the list adapter. It then fetches on an IO coroutine, by redemption
 * code when type is 0 or by tracking number otherwise, and posts the result back to the main
 * thread to fill the list. A row child click or the close icon dismisses the popup.
 */
package com.callatec.galravik.view

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.util.XPopupUtils
import com.galravik.framework.ext.divider
import com.galravik.framework.utils.DisplayUtil
import com.galravik.network.manager.ApiManager
import com.galravik.network.repository.ExchangeLastListBeanItem
import com.callatec.galravik.R
import com.callatec.galravik.databinding.DialogExchangeCodeResultBinding
import com.callatec.galravik.ui.user.adapter.ExchangeCodeResultAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ExchangeCodeResultDialog(
    mContext: Context, val type: Int, var code: String
) :
    CenterPopupView(mContext) {

    private lateinit var mBinding: DialogExchangeCodeResultBinding
    /**
     * Only appended to or cleared, and the same instance is handed to the adapter on each update.
     */
    private var mList = mutableListOf<ExchangeLastListBeanItem>()
    private val adapter = ExchangeCodeResultAdapter()
    override fun getImplLayoutId() = R.layout.dialog_exchange_code_result
    override fun onCreate() {
        super.onCreate()
        mBinding = DialogExchangeCodeResultBinding.bind(this.contentView)

        mBinding.recyclerView.layoutManager = LinearLayoutManager(context)
        mBinding.recyclerView.adapter = adapter
        adapter.apply {
            setStateViewEnable(false)
            // A child click reported by the adapter closes the dialog.
            itemChildClick = { dismiss() }
        }
        mBinding.recyclerView.divider(0, DisplayUtil.dpToPx(8), false)
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val data = if (type == 0) {
                    ApiManager.getUserLastCommodityExchanggeUseGoodsListByRedemptionCode(code)
                } else {
                    ApiManager.getUserLastCommodityExchanggeUseGoodsListByTrackingNumber(code)
                }
                // Adapter updates belong on the main thread, so the result is switched back there
                // before touching the list.
                CoroutineScope(Dispatchers.Main).launch {
                    // A null response or null data list clears the rows instead of keeping earlier
                    // ones.
                    if (data?.data != null) {
                        mList.addAll(data.data!!)
                        adapter.setData(mList)
                    } else {
                        mList.clear()
                        adapter.setData(mList)
                    }
                }
            } catch (e: Exception) {
                // a failed request leaves the list untouched
            }
        }
        mBinding.ivClose.setOnClickListener {
            dismiss()
        }
    }

    /**
     * Width is 90% of the app width, so 1080 px gives 972 px; getMaxWidth returns the same value
     * so the cap matches.
     */
    override fun getPopupWidth(): Int {
        return (XPopupUtils.getAppWidth(context) * 0.9f).toInt()
    }

    override fun getMaxWidth(): Int {
        return (XPopupUtils.getAppWidth(context) * 0.9f).toInt()
    }
}
