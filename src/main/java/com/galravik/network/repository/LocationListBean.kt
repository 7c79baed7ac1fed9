/*
 * A named ArrayList of LocationBean; each override just delegates to ArrayList, so behavior is
 * unchanged.
 */
package com.galravik.network.repository

class LocationListBean : ArrayList<LocationBean>(){
    /**
     * Matches by data-class equals, comparing all four properties including the nested children
     * list.
     */
    override fun contains(element: LocationBean): Boolean {
        return super.contains(element)
    }

    override fun indexOf(element: LocationBean): Int {
        return super.indexOf(element)
    }

    override fun lastIndexOf(element: LocationBean): Int {
        return super.lastIndexOf(element)
    }

    override fun remove(element: LocationBean): Boolean {
        return super.remove(element)
    }

    override fun removeAt(index: Int): LocationBean {
        return super.removeAt(index)
    }

    override val size: Int
        get() = super.size
}
