/*
 * A named ArrayList of MyChapterListBeanItem; every override only calls the ArrayList version, so
 * lookups, removal and size act as in a plain list.
 */
package com.galravik.network.repository

class MyChapterListBean : ArrayList<MyChapterListBeanItem>(){
    override fun contains(element: MyChapterListBeanItem): Boolean {
        return super.contains(element)
    }

    override fun indexOf(element: MyChapterListBeanItem): Int {
        return super.indexOf(element)
    }

    override fun lastIndexOf(element: MyChapterListBeanItem): Int {
        return super.lastIndexOf(element)
    }

    override fun remove(element: MyChapterListBeanItem): Boolean {
        return super.remove(element)
    }

    /**
     * Throws IndexOutOfBoundsException for an index outside 0 until size, as ArrayList does.
     */
    override fun removeAt(index: Int): MyChapterListBeanItem {
        return super.removeAt(index)
    }

    override val size: Int
        get() = super.size
}
