/*
 * Gives HomeTabBean entries a named list type by extending ArrayList. Each override only calls the
 * ArrayList version, so it behaves like a plain ArrayList.
 */
package com.galravik.network.repository

class HomeTabListBean : java.util.ArrayList<HomeTabBean>() {
    /**
     * contains, indexOf, lastIndexOf and remove all match by data-class equals, so any tab whose
     * fields all match counts as found.
     */
    override fun contains(element: HomeTabBean): Boolean {
        return super.contains(element)
    }

    override val size: Int
        get() = super.size

    override fun indexOf(element: HomeTabBean): Int {
        return super.indexOf(element)
    }

    override fun lastIndexOf(element: HomeTabBean): Int {
        return super.lastIndexOf(element)
    }

    /**
     * Removes only the first matching tab and returns false when none matches.
     */
    override fun remove(element: HomeTabBean): Boolean {
        return super.remove(element)
    }

    override fun removeAt(index: Int): HomeTabBean {
        return super.removeAt(index)
    }
}
