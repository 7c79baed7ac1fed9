package com.callatec.galravik.ui.user

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.galravik.framework.base.BaseMvvmActivity
import com.galravik.framework.ext.gone
import com.galravik.framework.ext.visible
import com.galravik.network.repository.LocationListBean
import com.callatec.galravik.databinding.ActivityAddAddressBinding
import com.callatec.galravik.ui.user.viewmodel.AddressViewModel
import com.callatec.galravik.utils.Constents

/**
 * 新增/编辑收货地址: receiver, phone, province / city / area (picked level by level from the
 * server's area list) and the street address. A new address made for an order (isSelect) is
 * answered with the broadcast Constents.ADDRESS_NEW_ADDRESS (extra addressId).
 */
class AddAddressActivity : BaseMvvmActivity<ActivityAddAddressBinding, AddressViewModel>() {
    companion object {
        fun start(context: Context, isSelect: Boolean, id: String? = null) {
            context.startActivity(
                Intent(context, AddAddressActivity::class.java).putExtra("isSelect", isSelect).putExtra("id", id)
            )
        }
    }

    private val regionAdapter = SelectorAddressAdapter()

    /** Province, city and area: ids and names, filled level by level. */
    private val regionIds = arrayOfNulls<String>(3)
    private val regionNames = arrayOfNulls<String>(3)
    private var level = 0
    private var id = ""

    override fun initView(savedInstanceState: Bundle?) {
        val isSelect = intent.getBooleanExtra("isSelect", false)
        id = intent.getStringExtra("id") ?: ""
        mBinding.rvRegion.layoutManager = LinearLayoutManager(this)
        mBinding.rvRegion.adapter = regionAdapter
        mBinding.tvRegion.setOnClickListener {
            level = 0
            mViewModel.getProvince()
        }
        regionAdapter.setOnItemClickListener { _, _, _ ->
            val item = regionAdapter.getSelectorItem()
            regionIds[level] = item.areaId
            regionNames[level] = item.name
            if (level < 2) {
                level++
                mViewModel.getArea(item.areaId)
            } else {
                mBinding.rvRegion.gone()
            }
            mBinding.tvRegion.text = regionNames.take(level + 1).filterNotNull().joinToString(" ")
        }
        mViewModel.provinceLiveData.observe(this) { showRegion(it) }
        mViewModel.areaLiveData.observe(this) { showRegion(it) }
        mViewModel.isShowLoading.observe(this) { if (it) showLoading() else dismissLoading() }

        mBinding.tvSave.setOnClickListener { save() }
        mViewModel.createAddressLiveData.observe(this) {
            if (it != null) {
                if (isSelect) sendBroadcast(Intent(Constents.ADDRESS_NEW_ADDRESS).putExtra("addressId", it.toString()))
                finish()
            }
        }
        mViewModel.updateAddressLiveData.observe(this) { if (it != null) finish() }
        mViewModel.getAddressLiveData.observe(this) { address ->
            address ?: return@observe
            mBinding.etName.setText(address.receiverName)
            mBinding.etPhone.setText(address.receiverPhone)
            mBinding.etAddress.setText(address.address)
            mBinding.cbDefault.isChecked = address.isDefault == 1
            mBinding.tvRegion.text = address.regionName.removeSuffix(address.address)
            regionIds[0] = address.provinceId.toString()
            regionIds[1] = address.cityId.toString()
            regionIds[2] = address.areaId.toString()
            level = 2
        }
        if (id.isNotEmpty()) {
            mBinding.titleBar.setMiddleText("编辑收货地址")
            mViewModel.getUserAddress(id)
        }
    }

    private fun showRegion(list: LocationListBean?) {
        list ?: return
        if (list.isEmpty()) {
            // the chosen level has no children: it is the area
            if (level > 0) level--
            mBinding.rvRegion.gone()
            return
        }
        regionAdapter.currentAddressPosition = -1
        regionAdapter.setData(list)
        mBinding.rvRegion.visible()
    }

    private fun save() {
        val name = mBinding.etName.text.toString().trim()
        val phone = mBinding.etPhone.text.toString().trim()
        val address = mBinding.etAddress.text.toString().trim()
        when {
            name.isEmpty() -> showToast("请输入收货人姓名")
            phone.length != 11 || !phone.startsWith("1") -> showToast("请输入正确手机号")
            regionIds[level] == null || mBinding.rvRegion.visibility == View.VISIBLE ->
                showToast("请选择所在地区")
            address.isEmpty() -> showToast("请输入详细地址")
            else -> {
                val map = mutableMapOf(
                    "receiverName" to name,
                    "receiverPhone" to phone,
                    "provinceId" to (regionIds[0] ?: ""),
                    "cityId" to (regionIds[1] ?: ""),
                    "areaId" to (regionIds[level] ?: ""),
                    "address" to address,
                    "isDefault" to if (mBinding.cbDefault.isChecked) "1" else "0"
                )
                if (id.isEmpty()) {
                    mViewModel.createAddress(map)
                } else {
                    map["id"] = id
                    mViewModel.updateAddress(map)
                }
            }
        }
    }
}
