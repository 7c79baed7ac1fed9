/*
 * Names a concrete list type for order entries; each override here only calls the same ArrayList
 * member, so it behaves as a plain ArrayList.
 */
package com.galravik.network.repository

class WuLiuOrderListBean : ArrayList<WuLiuOrderListBeanItem>() {
    /**
     * Contains, indexOf, lastIndexOf and remove compare items with the data class equals, which
     * checks all six fields.
     */
    override fun contains(element: WuLiuOrderListBeanItem): Boolean {
        return super.contains(element)
    }

    override val size: Int
        get() = super.size

    override fun indexOf(element: WuLiuOrderListBeanItem): Int {
        return super.indexOf(element)
    }

    override fun lastIndexOf(element: WuLiuOrderListBeanItem): Int {
        return super.lastIndexOf(element)
    }

    override fun remove(element: WuLiuOrderListBeanItem): Boolean {
        return super.remove(element)
    }

    override fun removeAt(index: Int): WuLiuOrderListBeanItem {
        return super.removeAt(index)
    }
}
