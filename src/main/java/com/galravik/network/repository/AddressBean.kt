/*
 * An address record that can travel in Android Parcels and through Java serialization. Its
 * Parcelable code is written by hand, which is why the lint check for a creator is suppressed.
 */
package com.galravik.network.repository

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

@SuppressLint("ParcelCreator")
data class AddressBean(
    val address: String, // 物资地址(xxx区xxx街道)
    val areaId: Int,
    val cityId: Int,
    val id: String,
    val isDefault: Int, // 0:非默认 ;1:默认
    val provinceId: Int,
    val receiverName: String, // 收件人
    val receiverPhone: String,
    val regionName: String, // 地址 xxx省xxx市xxx区xxx街道
    val userId: String
) : Parcelable, Serializable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match the read order in createFromParcel exactly, because a Parcel has
     * no field names.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(address)
        dest.writeInt(areaId)
        dest.writeInt(cityId)
        dest.writeString(id)
        dest.writeInt(isDefault)
        dest.writeInt(provinceId)
        dest.writeString(receiverName)
        dest.writeString(receiverPhone)
        dest.writeString(regionName)
        dest.writeString(userId)
    }

    /**
     * The companion is named CREATOR, so it appears as the static CREATOR field that Android looks
     * up when it unparcels the class.
     */
    companion object CREATOR : Parcelable.Creator<AddressBean> {
        override fun createFromParcel(parcel: Parcel): AddressBean {
            // Each string is read with !!, which holds because the non-null constructor fields
            // mean writeToParcel never writes a null string.
            return AddressBean(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<AddressBean?> {
            return arrayOfNulls(size)
        }
    }
}
