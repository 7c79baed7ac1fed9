package com.callatec.galravik.ui.user

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.galravik.framework.base.BaseMvvmActivity
import com.callatec.galravik.R
import com.callatec.galravik.databinding.ActivityAddressListBinding
import com.callatec.galravik.ui.user.adapter.AddressListAdapter
import com.callatec.galravik.ui.user.viewmodel.AddressViewModel
import com.callatec.galravik.utils.Constents
import com.callatec.galravik.utils.showSimpleDialog

/**
 * 收货地址: the user's addresses, to edit, delete or add. In select mode (from an order) a tap on an
 * address answers with the broadcast Constents.ADDRESS_SELECTOR (extra addressId) and closes.
 */
class AddressListActivity : BaseMvvmActivity<ActivityAddressListBinding, AddressViewModel>() {
    companion object {
        fun start(context: Context, isSelect: Boolean = false) {
            context.startActivity(Intent(context, AddressListActivity::class.java).putExtra("isSelect", isSelect))
        }
    }

    private val adapter = AddressListAdapter()

    override fun initView(savedInstanceState: Bundle?) {
        val isSelect = intent.getBooleanExtra("isSelect", false)
        mBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        mBinding.recyclerView.adapter = adapter
        adapter.emptyBinding?.tvEmpty?.text = "暂无收货地址"
        adapter.setOnItemClickListener { _, _, position ->
            if (isSelect) {
                sendBroadcast(Intent(Constents.ADDRESS_SELECTOR).putExtra("addressId", adapter.items[position].id))
                finish()
            }
        }
        adapter.addOnItemChildClickListener(R.id.tvEdit) { _, _, position ->
            AddAddressActivity.start(this, isSelect, adapter.items[position].id)
        }
        adapter.addOnItemChildClickListener(R.id.tvDelete) { _, _, position ->
            val id = adapter.items[position].id
            showSimpleDialog("删除地址", "确定删除此地址吗？") { mViewModel.deleteAddress(id) }
        }
        mBinding.tvAddAddress.setOnClickListener { AddAddressActivity.start(this, isSelect) }
        mViewModel.isShowLoading.observe(this) { if (it) showLoading() else dismissLoading() }
        mViewModel.getAddressListLiveData.observe(this) { adapter.setData(it) }
        mViewModel.deleteAddressLiveData.observe(this) { if (it != null) mViewModel.getUserAddressList() }
    }

    override fun onResume() {
        super.onResume()
        mViewModel.getUserAddressList()
    }
}
