/*
 * Callback fired when a question type in a chapter item is tapped.
 */
package com.callatec.galravik.ui.exercises

import com.galravik.network.repository.HomeChapterListBeanItem

interface OnChapterClickListener {
    fun onQuestionTypeClick(item: HomeChapterListBeanItem)
}
