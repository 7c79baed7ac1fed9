/*
 * Linear layout manager that never allows horizontal scrolling; vertical scrolling works as usual.
 */
package com.callatec.galravik.ui.exercises

import android.content.Context

import androidx.recyclerview.widget.LinearLayoutManager

class NoHorizontalScrollLayoutManager(context: Context) : LinearLayoutManager(context) {
    override fun canScrollHorizontally(): Boolean {
        return false
    }
}
