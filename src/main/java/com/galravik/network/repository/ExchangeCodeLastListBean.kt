/*
 * Keeps ExchangeLastListBeanItem values in an ArrayList whose overrides only call super, so lookup
 * and removal by element match items by the data class's field-wise equals.
 */
package com.galravik.network.repository

class ExchangeCodeLastListBean : ArrayList<ExchangeLastListBeanItem>(){
    override fun contains(element: ExchangeLastListBeanItem): Boolean {
        return super.contains(element)
    }

    override val size: Int
        get() = super.size

    override fun indexOf(element: ExchangeLastListBeanItem): Int {
        return super.indexOf(element)
    }

    override fun lastIndexOf(element: ExchangeLastListBeanItem): Int {
        return super.lastIndexOf(element)
    }

    override fun remove(element: ExchangeLastListBeanItem): Boolean {
        return super.remove(element)
    }

    /**
     * Throws IndexOutOfBoundsException when index is outside 0 until size, just as ArrayList does.
     */
    override fun removeAt(index: Int): ExchangeLastListBeanItem {
        return super.removeAt(index)
    }

}
