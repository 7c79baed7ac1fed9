/*
 * Named list type for tracking records; every override only forwards to ArrayList, so it behaves
 * exactly like a plain ArrayList.
 */
package com.galravik.network.repository

class TrackingListBean : ArrayList<TrackingBean>(){
    /**
     * Matching uses data-class equality on TrackingBean, so two records are equal only when all
     * six fields are equal.
     */
    override fun contains(element: TrackingBean): Boolean {
        return super.contains(element)
    }

    override fun indexOf(element: TrackingBean): Int {
        return super.indexOf(element)
    }

    override fun lastIndexOf(element: TrackingBean): Int {
        return super.lastIndexOf(element)
    }

    /**
     * Removes only the first equal record and returns false when none matches.
     */
    override fun remove(element: TrackingBean): Boolean {
        return super.remove(element)
    }

    /**
     * Throws IndexOutOfBoundsException unless index is in 0 until size.
     */
    override fun removeAt(index: Int): TrackingBean {
        return super.removeAt(index)
    }

    override val size: Int
        get() = super.size

}
