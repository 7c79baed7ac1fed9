/*
 * Names an ArrayList of HomeItem; every override just forwards to ArrayList, so behavior is
 * unchanged.
 */
package com.galravik.network.repository

class MyQuestionBankListBean : ArrayList<HomeItem>(){
    override fun contains(element: HomeItem): Boolean {
        return super.contains(element)
    }

    override fun indexOf(element: HomeItem): Int {
        return super.indexOf(element)
    }

    override fun lastIndexOf(element: HomeItem): Int {
        return super.lastIndexOf(element)
    }

    /**
     * Removes only the first equal element; returns false when none matches.
     */
    override fun remove(element: HomeItem): Boolean {
        return super.remove(element)
    }

    override fun removeAt(index: Int): HomeItem {
        return super.removeAt(index)
    }

}
