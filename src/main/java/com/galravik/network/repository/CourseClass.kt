/*
 * A plain ArrayList of ChildrenBean entries that adds no members of its own.
 */
package com.galravik.network.repository

class CourseClass : ArrayList<ChildrenBean>()
