/*
 * Provides a single header row above a chapter list. Its binding ignores the supplied detail item
 * and only wires two shortcuts, one opening the wrong-question screen and the other the collection
 * screen, each started from the adapter's context.
 */
package com.callatec.galravik.ui.exercises.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter4.BaseSingleItemAdapter
import com.galravik.framework.adapter.BaseBindViewHolder
import com.galravik.network.repository.QuestionBankChapterDetailBean
import com.callatec.galravik.databinding.HeardChapterBinding
import com.callatec.galravik.ui.collection.MyCollectionHomeActivity
import com.callatec.galravik.ui.wrong.WrongHomeActivity

class ChapterHeaderAdapter(val changeJective:(Boolean) ->Unit,val clickListener:((View)->Unit)?=null) :
    BaseSingleItemAdapter<QuestionBankChapterDetailBean,BaseBindViewHolder<HeardChapterBinding>>() {


    var isObjective = true

    override fun onBindViewHolder(
        holder: BaseBindViewHolder<HeardChapterBinding>,
        item: QuestionBankChapterDetailBean?
    ) {


        // Listeners are reassigned on every bind and replace earlier ones, so rebinding does not
        // stack handlers.
        holder.binding.run {
            llWrongQuestion.setOnClickListener {
                WrongHomeActivity.start(context)
            }

            llCollectionQuestion.setOnClickListener {
                MyCollectionHomeActivity.start(context)
            }
        }
    }


    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): BaseBindViewHolder<HeardChapterBinding> {
        // attachToRoot is false because the RecyclerView attaches the header view itself.
        return BaseBindViewHolder(
            HeardChapterBinding.inflate(
                LayoutInflater.from(context),
                parent,
                false
            )
        )
    }


}
