/*
 * Shows tracking entries for the tracking number passed in the intent. initView sends the number
 * to the ViewModel and then observes trackingOrderLiveData. Each emitted list goes to the adapter
 * and sets the header line. A copy button puts the number on the clipboard.
 */
package com.callatec.galravik.ui.order

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.galravik.framework.base.BaseMvvmActivity
import com.callatec.galravik.databinding.ActivityLogisticsInfoBinding
import com.callatec.galravik.ui.order.adapter.LogisticsInfoAdapter
import com.callatec.galravik.utils.Utils

/**
 * 查询物流信息
 */
class LogisticsInfoActivity : BaseMvvmActivity<ActivityLogisticsInfoBinding, MyOrderViewModel>() {

    val adapter = LogisticsInfoAdapter()
    /**
     * Set only in initView and read again by the copy click handler.
     */
    var logisticsId = ""//物流编号 物流单号

    companion object {
        /**
         * A null context builds the intent but starts nothing, because of the safe call.
         */
        fun start(context: Context?, logisticsId: String?) {
            val intent = Intent(context, LogisticsInfoActivity::class.java)
            intent.putExtra("logisticsId", logisticsId)
            context?.startActivity(intent)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // A missing extra becomes "" so later code can use isNotEmpty. The tracking request is
        // still sent with that empty value.
        logisticsId = intent.getStringExtra("logisticsId") ?: ""
        mBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        mBinding.recyclerView.adapter = adapter
        mViewModel.getPackageTracking(logisticsId)
        mViewModel.trackingOrderLiveData.observe(this) { data ->
            if (data != null) {
                adapter.setData(data)
                if (data.size > 0) {
                    // The company comes from the first entry only. For example, com "A" and number
                    // "123" give "A  123", with two spaces.
                    mBinding.tvWuliu.text = data[0].com + "  " + logisticsId
                } else {
                    mBinding.tvWuliu.text = "暂无物流信息"
                }
            }
        }
        mBinding.tvCopy.setOnClickListener {
            // With an empty number the click does nothing.
            if (logisticsId.isNotEmpty()) {
                Utils.copyText(this, logisticsId)
            }
        }
    }
}
