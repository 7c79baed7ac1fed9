/*
 * Names an ArrayList of CommodityItemBean whose overrides only forward to ArrayList, so searches
 * and removals act unchanged.
 */
package com.galravik.network.repository

class OrderExchangeListBean : ArrayList<CommodityItemBean>(){
    override fun contains(element: CommodityItemBean): Boolean {
        return super.contains(element)
    }

    override fun indexOf(element: CommodityItemBean): Int {
        return super.indexOf(element)
    }

    override fun lastIndexOf(element: CommodityItemBean): Int {
        return super.lastIndexOf(element)
    }

    override fun remove(element: CommodityItemBean): Boolean {
        return super.remove(element)
    }

    /**
     * Throws IndexOutOfBoundsException for an index outside 0 until size; later items shift left.
     */
    override fun removeAt(index: Int): CommodityItemBean {
        return super.removeAt(index)
    }

}
