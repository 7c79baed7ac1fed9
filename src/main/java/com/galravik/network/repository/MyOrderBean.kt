/*
 * Gives a list of MyOrderCourse its own named, non-generic type.
 */
package com.galravik.network.repository

class MyOrderBean : ArrayList<MyOrderCourse>()
