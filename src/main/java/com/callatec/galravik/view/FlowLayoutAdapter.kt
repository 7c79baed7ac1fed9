/*
 * Supplies a FlowLayout with the item count and each position's data, and through a subclass's
 * getView builds one view per item.
 */
package com.callatec.galravik.view

import android.view.View

abstract class FlowLayoutAdapter<T>(var itemDatas: List<T>) {


    fun getCount(): Int {
        return itemDatas.size;
    }

    fun getData(position: Int): T {
        return itemDatas[position]
    }

    abstract fun getView(flowLayout: FlowLayout, position: Int, data: T): View
}
