/*
 * Stores one node of a tree whose children are nodes of the same type, and passes whole trees
 * through an Android Parcel. writeToParcel writes the child list first, each child in full, then
 * the node's own fields; Creator reads them back in the same order and calls CREATOR for each
 * child. Both methods must change together, or every later value is read from the wrong place.
 */
package com.galravik.network.repository

import android.os.Parcel
import android.os.Parcelable

data class ChildrenBean(
        var children: MutableList<ChildrenBean>?,
        var id: String? = "",
        var level: Int? = 0,
        var requestTime: Long? = 0L,
        var parentId: String? = "",
        var name: String? = "",
        var createTime: String? = "",
        var updateTime: String? = "",
        var enabled: String? = ""
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null list writes only the 0 flag, while an empty list writes 1 and size 0, so the
        // reader rebuilds each case as it was.
        if (children == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(children!!.size)
            for (tmpChildren in children!!) {
                // Children carry no header of their own, so a node with two children is written as
                // flag 1, 2, the first child's whole subtree, then the second's.
                tmpChildren.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(id)
        // Nullable numbers need their own presence flag, but writeString already handles null
        // strings.
        if (level == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(level!!)
        }
        if (requestTime == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(requestTime!!)
        }
        parcel.writeString(parentId)
        parcel.writeString(name)
        parcel.writeString(createTime)
        parcel.writeString(updateTime)
        parcel.writeString(enabled)
    }

    class Creator : Parcelable.Creator<ChildrenBean> {
        override fun createFromParcel(parcel: Parcel): ChildrenBean {
            // A leading 0 marks a null value, 1 a present one
            val children: ArrayList<ChildrenBean>?
            if (parcel.readInt() == 0) {
                children = null
            } else {
                val size = parcel.readInt()
                children = ArrayList(size)
                repeat(size) {
                    children.add(CREATOR.createFromParcel(parcel))
                }
            }
            val id = parcel.readString()
            // The flag is read first, then the value only if the flag is not 0, which mirrors the
            // write side.
            val level = if (parcel.readInt() == 0) null else parcel.readInt()
            val requestTime = if (parcel.readInt() != 0) parcel.readLong() else null
            val parentId = parcel.readString()
            val name = parcel.readString()
            val createTime = parcel.readString()
            val updateTime = parcel.readString()
            val enabled = parcel.readString()
            return ChildrenBean(children, id, level, requestTime, parentId, name, createTime, updateTime, enabled)
        }

        override fun newArray(size: Int): Array<ChildrenBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ChildrenBean> = Creator()
    }
}
