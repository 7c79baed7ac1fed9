/*
 * Lays out an answer sheet as a five-column grid in a RecyclerView. The base class calls initView
 * to set up the grid, and start opens the screen from another Activity with a plain Intent that
 * carries no extras.
 */
package com.callatec.galravik.ui.exercises

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import com.chad.library.adapter4.layoutmanager.QuickGridLayoutManager
import com.galravik.framework.base.BaseDataBindActivity
import com.callatec.galravik.databinding.ActivityAnswerSheetBinding
import com.callatec.galravik.ui.exercises.adapter.AnswerSheetAdapter

class AnswerSheetActivity : BaseDataBindActivity<ActivityAnswerSheetBinding>() {

    override fun initView(savedInstanceState: Bundle?) = with(mBinding) {
        recyclerView.layoutManager = QuickGridLayoutManager(this@AnswerSheetActivity, 5)
        // The adapter is created empty, and this screen sets no data on it.
        val adapter = AnswerSheetAdapter()
        recyclerView.adapter = adapter
    }

    companion object {
        fun start(context: Activity) {
            context.startActivity(Intent(context, AnswerSheetActivity::class.java))
        }
    }
}
