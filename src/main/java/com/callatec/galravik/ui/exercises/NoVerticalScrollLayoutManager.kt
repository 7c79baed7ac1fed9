/*
 * Linear layout manager whose canScrollVertically is always false, so the list never scrolls
 * vertically.
 */
package com.callatec.galravik.ui.exercises

import android.content.Context

import androidx.recyclerview.widget.LinearLayoutManager

class NoVerticalScrollLayoutManager(context: Context) : LinearLayoutManager(context) {
    override fun canScrollVertically(): Boolean {
        return false
    }
}
