package com.callatec.galravik.ui.user.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.galravik.framework.adapter.BaseBindViewHolder
import com.galravik.framework.ext.gone
import com.galravik.framework.ext.visible
import com.galravik.network.repository.AddressBean
import com.callatec.galravik.databinding.ItemAddressBinding
import com.callatec.galravik.utils.BaseSAXAdapter

/** The user's addresses: receiver, phone, full address and the default mark; edit and delete go to the screen. */
class AddressListAdapter : BaseSAXAdapter<AddressBean, ItemAddressBinding>() {

    override fun onBindViewHolder(holder: BaseBindViewHolder<ItemAddressBinding>, position: Int, item: AddressBean?) {
        holder.binding.apply {
            tvName.text = "${item?.receiverName ?: ""}  ${item?.receiverPhone ?: ""}"
            tvAddress.text = item?.regionName
            if (item?.isDefault == 1) tvDefault.visible() else tvDefault.gone()
            tvEdit.setOnClickListener { onItemChildClick(tvEdit, position) }
            tvDelete.setOnClickListener { onItemChildClick(tvDelete, position) }
        }
    }

    override fun getViewBinding(layoutInflater: LayoutInflater, parent: ViewGroup, viewType: Int) =
        ItemAddressBinding.inflate(layoutInflater, parent, false)
}
