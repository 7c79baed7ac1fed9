/*
 * List of category items whose lookups and removal simply defer to ArrayList.
 */
package com.galravik.network.repository

class CourseClassItemBean : ArrayList<CourseClassItemBeanItem>(){

    /**
     * These overrides add no logic, so matching uses the data class's field-by-field equality.
     */
    override fun remove(element: CourseClassItemBeanItem): Boolean {
        return super.remove(element)
    }

    override fun contains(element: CourseClassItemBeanItem): Boolean {
        return super.contains(element)
    }

    override fun indexOf(element: CourseClassItemBeanItem): Int {
        return super.indexOf(element)
    }

    override fun lastIndexOf(element: CourseClassItemBeanItem): Int {
        return super.lastIndexOf(element)
    }
}
