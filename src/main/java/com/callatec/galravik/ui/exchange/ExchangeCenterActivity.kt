/*
 * Lists items for a code passed in the intent and submits the ones the user picks. Type 0 loads
 * via getuseExchanggeList with a fixed number to pick, and any other type loads via
 * getProductCodeList, where every item may be picked. Selection is kept as item positions in the
 * adapter's mSelectorIdList. It is capped by maxSelectorCount, which the observers set from the
 * loaded data, while the click handlers keep the count text, the all-select icon and the button
 * state in step. A true exchangeResultLiveData ends the screen with RESULT_OK.
 */
package com.callatec.galravik.ui.exchange

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.galravik.framework.base.BaseMvvmActivity
import com.galravik.framework.ext.color
import com.galravik.framework.ext.gone
import com.galravik.framework.ext.visible
import com.galravik.network.repository.ExchangeRequest
import com.galravik.network.repository.ExchangeRequestItem
import com.callatec.galravik.R
import com.callatec.galravik.databinding.ActivityExchangeCenterBinding

class ExchangeCenterActivity :
    BaseMvvmActivity<ActivityExchangeCenterBinding, ExchangeViewModel>() {


    companion object {
        fun start(context: Context, code: String, type: Int) {
            val intent = Intent(context, ExchangeCenterActivity::class.java)
            intent.putExtra("code", code)
            intent.putExtra("type", type)
            context.startActivity(intent)
        }
        /**
         * Builds the same intent as start but returns it, so a caller can launch it for a result
         * and read the RESULT_OK set when the exchange succeeds.
         */
        fun getIntent(context: Context, code: String, type: Int): Intent {
            val intent = Intent(context, ExchangeCenterActivity::class.java)
            intent.putExtra("code", code)
            intent.putExtra("type", type)
            return intent
        }
    }


    /**
     * 0 selects the exchange-list flow; any other value selects the product-code flow.
     */
    var type = 0
    val exchangeAdapter = ExchangeCenterAdapter()

    /**
     * Defaults hold until data arrives; exchangeNum is the exact selection count required on
     * submit in type 0.
     */
    var exchangeTotal = 1
    var exchangeNum = 1

    var code = ""

    override fun initView(savedInstanceState: Bundle?) {
        // A missing extra becomes an empty string, which is still passed to the view model
        // requests.
        code = intent.getStringExtra("code") ?: ""
        type = intent.getIntExtra("type", 0)
        mBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        mBinding.recyclerView.adapter = exchangeAdapter
        mBinding.ivClose.setOnClickListener {
            mBinding.topBg.gone()
        }
        // A tap toggles the position, but adding is ignored once the cap is reached: with a cap of
        // 2 and positions 0 and 3 chosen, tapping 5 does nothing, while tapping 3 removes it.
        exchangeAdapter.setOnItemClickListener { adapter, view, position ->
            if (!exchangeAdapter.mSelectorIdList.contains(position)) {
                if (exchangeAdapter.mSelectorIdList.size < exchangeAdapter.maxSelectorCount) {
                    exchangeAdapter.mSelectorIdList.add(position)
                    exchangeAdapter.notifyItemChanged(position)
                }
            } else {
                exchangeAdapter.mSelectorIdList.remove(position)
                exchangeAdapter.notifyItemChanged(position)
            }
            // The footer is rebuilt from the new size: empty disables the button, and the
            // all-select icon is checked only when size equals the cap.
            if (exchangeAdapter.mSelectorIdList.size == 0) {
                mBinding.ivSelector.setImageResource(R.drawable.icon_check_box)
                mBinding.tvCount.setTextColor(color(R.color.text_4e))
                mBinding.btnExchange.isEnabled = false
            } else {
                mBinding.tvCount.setTextColor(color(R.color.theme_color))
                mBinding.btnExchange.isEnabled = true
                if (exchangeAdapter.mSelectorIdList.size == exchangeAdapter.maxSelectorCount) {
                    mBinding.ivSelector.setImageResource(R.drawable.icon_check_box_selector)
                } else {
                    mBinding.ivSelector.setImageResource(R.drawable.icon_check_box)
                }
            }
            mBinding.tvCount.text = exchangeAdapter.mSelectorIdList.size.toString()
        }
        // Type 0 data sets the cap to exchangeNum and shows total and pick count, e.g. total 5 and
        // num 2 give "兑换类型：5选2".
        mViewModel.exchangeListLiveData.observe(this) {
            it?.let {
                exchangeAdapter.setData(it.commodityList)
                exchangeAdapter.maxSelectorCount = it.exchangeNum
                exchangeTotal = it.exchangeTotal
                exchangeNum = it.exchangeNum
                mBinding.titleBar.rightTextView.text = "兑换类型：${it.exchangeTotal}选${it.exchangeNum}"
            }

        }
        // For the other type every item may be chosen, so cap, total and required count all equal
        // the list size.
        mViewModel.exchangeOrderListLiveData.observe(this) {
            it?.let {
                exchangeAdapter.setData(it)
                exchangeAdapter.maxSelectorCount =it.size
                exchangeTotal =it.size
                exchangeNum = it.size
                mBinding.titleBar.rightTextView.text = ""
            }
        }
        // The observers above are already registered, so the response of whichever request is made
        // here reaches them.
        if (type == 0) {
            mBinding.llCount.visible()
            mBinding.llAllSelector.gone()
            mViewModel.getuseExchanggeList(code)
        } else {
            mBinding.llCount.gone()
            mBinding.llAllSelector.visible()
            mViewModel.getProductCodeList(code)
        }
        // If all allowed positions are chosen, this clears them; otherwise it selects positions 0
        // up to the cap, e.g. 4 items with cap 4 give [0, 1, 2, 3].
        mBinding.llAllSelector.setOnClickListener {
            if (exchangeAdapter.mSelectorIdList.size == exchangeAdapter.maxSelectorCount) {
                exchangeAdapter.mSelectorIdList.clear()
                mBinding.ivSelector.setImageResource(R.drawable.icon_check_box)
                mBinding.btnExchange.isEnabled = false
            } else {
                exchangeAdapter.mSelectorIdList.clear()
                for (index in 0 until exchangeAdapter.maxSelectorCount) {
                    exchangeAdapter.mSelectorIdList.add(index)
                }
                mBinding.ivSelector.setImageResource(R.drawable.icon_check_box_selector)
                mBinding.btnExchange.isEnabled = true
            }
            // The whole list is redrawn because many positions may have changed at once.
            exchangeAdapter.notifyDataSetChanged()
        }
        mBinding.btnExchange.setOnClickListener {
            if (type == 0) {
                // Type 0 needs exactly exchangeNum picks; with exchangeNum 2 and one pick, only
                // the toast is shown.
                if (exchangeAdapter.mSelectorIdList.size == exchangeNum) {
                    val list = arrayListOf<ExchangeRequestItem>()
                    // With no loaded items, nothing is sent and no toast appears.
                    if (exchangeAdapter.items.size > 0) {
                        // Request items follow the order of mSelectorIdList and carry each item's
                        // id and type as memberType.
                        for (index in exchangeAdapter.mSelectorIdList) {
                            list.add(
                                ExchangeRequestItem(
                                    exchangeAdapter.items[index].id,
                                    memberType = exchangeAdapter.items[index].type.toString()
                                )
                            )
                        }
                        mViewModel.getuseExchanggeCode(ExchangeRequest(code, list))
                    }
                }else{
                    showToast("请选择${exchangeNum}个兑换项")
                }
            } else {
                // Any non-zero selection is accepted here, and each request item also carries the
                // item's goodsCode, with an empty second argument.
                if (exchangeAdapter.mSelectorIdList.size > 0) {
                    val list = arrayListOf<ExchangeRequestItem>()
                    if (exchangeAdapter.items.size > 0) {
                        for (index in exchangeAdapter.mSelectorIdList) {
                            list.add(
                                ExchangeRequestItem(
                                    exchangeAdapter.items[index].id,
                                    "",
                                    exchangeAdapter.items[index].type.toString(),
                                    exchangeAdapter.items[index].goodsCode
                                )
                            )
                        }
                        mViewModel.useCrawlingCode(ExchangeRequest(code, list))
                    }
                }else{
                    showToast("请至少选择1个兑换项")
                }
            }
        }
        // Only true finishes the screen; false or null leaves it open for another try.
        mViewModel.exchangeResultLiveData.observe(this) {
            if (it == true) {
                setResult(RESULT_OK)
                finish()
            }
        }
        // The loading dialog follows the view model's flag, shown on true and dismissed on false.
        mViewModel.isShowLoading.observe(this) {
            if (it) {
                showLoading()
            } else {
                dismissLoading()
            }
        }
    }



}
