/*
 * A list of addresses that acts just like ArrayList<AddressBean>, because each override only calls
 * the superclass. As a named subclass, it keeps its element type at runtime.
 */
package com.galravik.network.repository

class AddressListBean : ArrayList<AddressBean>() {
    override fun contains(element: AddressBean): Boolean {
        return super.contains(element)
    }

    override val size: Int
        get() = super.size

    override fun indexOf(element: AddressBean): Int {
        return super.indexOf(element)
    }

    override fun lastIndexOf(element: AddressBean): Int {
        return super.lastIndexOf(element)
    }

    override fun remove(element: AddressBean): Boolean {
        return super.remove(element)
    }

    override fun removeAt(index: Int): AddressBean {
        return super.removeAt(index)
    }
}
