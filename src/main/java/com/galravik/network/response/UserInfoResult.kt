/*
 * Carries one user's profile as nullable strings plus an integer sex code, and lets Android pass
 * it between components through a Parcel. writeToParcel writes the fields in constructor order.
 * Creator.createFromParcel reads them back positionally in that same order, and Android finds the
 * Creator through the static CREATOR field.
 */
package com.galravik.network.response

import android.os.Parcel
import android.os.Parcelable

data class UserInfoResult(
    val url: String?,
    val account: String?,
    var avatar: String?,
    val phonenumber: String?,
    /**创建时间*/
    val createTime: String?,
    /**创建人*/
    val createBy: String?,
    /**最后更新人*/
    val updateBy: String?,
    val delFlag: String?,
    val remark: String?,
    val superAdmin: String?,
    val id: String?,
    val userType: String?,
    val email: String?,
    val loginDate: String?,
    val loginIp: String?,
    val nickName: String?,
    val password: String?,
    val userId: String?,
    val sex: Int,
    val status: String?,
    /**租户id*/
    val tenantId: String?,
    val updateTime: String?,
    val userName: String?,
    val birthday: String?,
) : Parcelable {
    class Creator : Parcelable.Creator<UserInfoResult> {
        override fun createFromParcel(parcel: Parcel): UserInfoResult {
            // Arguments are matched by position only, so the nineteenth read must be readInt for
            // sex and every other read a string.
            return UserInfoResult(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
            )
        }

        /**
         * Used when unmarshalling arrays; it returns null slots of the requested size for Parcel
         * to fill.
         */
        override fun newArray(size: Int): Array<UserInfoResult?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserInfoResult> = Creator()
    }

    /**
     * Zero means the written data holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order and types here must mirror createFromParcel exactly, or every later field shifts.
     * A null string written here reads back as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
        parcel.writeString(account)
        parcel.writeString(avatar)
        parcel.writeString(phonenumber)
        parcel.writeString(createTime)
        parcel.writeString(createBy)
        parcel.writeString(updateBy)
        parcel.writeString(delFlag)
        parcel.writeString(remark)
        parcel.writeString(superAdmin)
        parcel.writeString(id)
        parcel.writeString(userType)
        parcel.writeString(email)
        parcel.writeString(loginDate)
        parcel.writeString(loginIp)
        parcel.writeString(nickName)
        parcel.writeString(password)
        parcel.writeString(userId)
        parcel.writeInt(sex)
        parcel.writeString(status)
        parcel.writeString(tenantId)
        parcel.writeString(updateTime)
        parcel.writeString(userName)
        parcel.writeString(birthday)
    }
}
