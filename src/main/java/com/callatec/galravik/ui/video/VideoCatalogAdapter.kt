/*
 * Builds a collapsible course video catalog for a RecyclerView by flattening a tree of
 * CourseVideoDO records into one list of rows. setData copies the top-level chapters into allList,
 * and changeData walks them, adding each chapter as a header row (type 1) and, under expanded
 * nodes, their children and grandchildren as video rows (type 0), stamping each with its own index
 * and its parent's index before submitting the list. Tapping a header flips its isExpanded flag
 * and rebuilds the list, while tapping a video row reports its indices to
 * mOnItemChildClickListener. The two play-position fields pick which video row is drawn as
 * playing, so they only take effect when rows are bound again.
 */
package com.callatec.galravik.ui.video

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseMultiItemAdapter.OnMultiItemAdapterListener
import com.galravik.framework.ext.gone
import com.galravik.framework.ext.visible
import com.galravik.network.repository.CourseVideoDO
import com.callatec.galravik.R
import com.callatec.galravik.databinding.ItemCourseVideoFirstBinding
import com.callatec.galravik.databinding.ItemVideoCatalogBinding
import com.callatec.galravik.ui.exercises.adapter.ChapterAdapter
import com.callatec.galravik.utils.BaseSAXMultilItemAdapter

class VideoCatalogAdapter : BaseSAXMultilItemAdapter<CourseVideoDO>() {
    /**
     * Flat row list that changeData clears and refills on every rebuild; the same list object is
     * submitted each time.
     */
    var topList: MutableList<CourseVideoDO> = mutableListOf()
    /**
     * Top-level chapters from setData; a header row's myPosition is its index here, which the
     * header click uses to reach the chapter.
     */
    var allList: MutableList<CourseVideoDO> = mutableListOf()
    /**
     * With isPlayPositionTwo, marks the playing video as a (parentPosition, myPosition) pair; with
     * both at 0, the first video of the first chapter is highlighted once shown.
     */
    var isPlayPositionOne: Int = 0
    var isPlayPositionTwo: Int = 0

    init {
        addItemType(1, object : OnMultiItemAdapterListener<CourseVideoDO, HeadViewHolder> {
            override fun onCreate(
                context: Context,
                parent: ViewGroup,
                viewType: Int
            ): HeadViewHolder {
                val binding = ItemCourseVideoFirstBinding.inflate(
                    LayoutInflater.from(context), parent, false
                )
                return HeadViewHolder(binding)
            }

            override fun onBind(
                holder: HeadViewHolder,
                position: Int,
                item: CourseVideoDO?
            ) {
                if (item != null){
                    // The listener captures the item bound now, so it is set again on every bind.
                    holder.binding.main.setOnClickListener {
                        // Collapsing a chapter also collapses all of its sub-levels
                        if (item.isExpanded) {
                            item.isExpanded = false
                            // Collapsing also clears expansion flags one and two levels down, so
                            // reopening the chapter shows only its direct videos.
                            if (allList.get(item.myPosition).courseVideoRespVO != null){
                                allList[item.myPosition].courseVideoRespVO!!.indices
                                    .map { i1 ->
                                        allList[item.myPosition].courseVideoRespVO!!.get(i1).isExpanded =
                                            false
                                        if (allList[item.myPosition].courseVideoRespVO!!.get(i1).courseVideoRespVO != null) {
                                            allList[item.myPosition].courseVideoRespVO!!.get(i1).courseVideoRespVO!!.indices
                                                .map { i2 ->
                                                    allList[item.myPosition].courseVideoRespVO!!.get(
                                                        i1
                                                    ).courseVideoRespVO!!.get(i2).isExpanded = false
                                                }
                                        }
                                    }
                            }
                        }else{
                            item.isExpanded = true
                            allList[item.myPosition].isExpanded = item.isExpanded
                        }
                        // Rebuilding from allList makes the chapter's children appear or disappear
                        // right after its header row.
                        changeData(allList)
                    }
                }
            }

        }).addItemType(0, object : OnMultiItemAdapterListener<CourseVideoDO, ItemViewHolder> {
            override fun onCreate(
                context: Context,
                parent: ViewGroup,
                viewType: Int
            ): ItemViewHolder {
                val binding = ItemVideoCatalogBinding.inflate(
                    LayoutInflater.from(context), parent, false
                )
                return ItemViewHolder(binding)
            }

            override fun onBind(
                holder: ItemViewHolder,
                position: Int,
                item: CourseVideoDO?
            ) {
                if (item != null){
                    holder.binding.tvTitle.text = item.courseVideoName
                    // A null duration is shown as 00:00:00.
                    holder.binding.tvTime.text = "视频课：${item.duration ?: "00:00:00"}"

                    // The flag is compared as a string; only "1" shows the watched label, and any
                    // other value, null included, hides it.
                    if (item.userCourserVideoIsSee == "1") {
                        holder.binding.tvLook.visible()
                    } else {
                        holder.binding.tvLook.gone()
                    }

                    // Only a progress status of "2" shows the completion icon; every other value
                    // hides it.
                    if (item.userProgressStatus == "2") {
                        holder.binding.ivCompletion.visible()
                    } else {
                        holder.binding.ivCompletion.gone()
                    }

                    // Both indices must match, e.g. isPlayPositionOne 0 and isPlayPositionTwo 2
                    // highlight the row with parentPosition 0 and myPosition 2, the third video of
                    // the first chapter.
                    if (isPlayPositionOne == item.parentPosition && isPlayPositionTwo == item.myPosition){
                        holder.binding.ivPlay.setImageResource(R.drawable.icon_video_list_play)
                        holder.binding.tvTime.setTextColor(context.getColor(R.color.theme_color))
                        holder.binding.tvTitle.setTextColor(context.getColor(R.color.theme_color))
                    }else{
                        holder.binding.ivPlay.setImageResource(R.drawable.icon_video_list_noplay)
                        holder.binding.tvTime.setTextColor(context.getColor(R.color.text_45))
                        holder.binding.tvTitle.setTextColor(context.getColor(R.color.text_45))
                    }

                    // Only the last row of the whole list gets the bottom background; every other
                    // row is plain white, so rebinding is needed when the last row changes.
                    if (position == itemCount - 1) {
                        holder.binding.main.setBackgroundResource(R.drawable.shape_group_item_bottom_bg)
                    } else {
                        holder.binding.main.setBackgroundColor(Color.WHITE)
                    }

                    holder.binding.main.setOnClickListener {
                        // Sends the row's parent index and own index; the third argument is always
                        // -1.
                        mOnItemChildClickListener?.onItemChildClick(item.parentPosition, item.myPosition,-1)
                    }
                }
            }

        }).onItemViewType { position, list ->
            val type = list[position].type
            // Returns the type stamped by changeData, 1 for headers and 0 for videos, matching the
            // two registered item types.
            type
        }

    }

    /**
     * The caller's list is copied into allList, but the chapter objects are shared, so the
     * expansion flags set later are visible on the caller's objects.
     */
    fun setData(mList:MutableList<CourseVideoDO>){
        allList.clear()
        allList.addAll(mList)
        changeData(allList)
    }

    /**
     * Example: two chapters with the first expanded and holding three videos give rows [chapter 0,
     * video (0,0), video (0,1), video (0,2), chapter 1], where each video shows (parentPosition,
     * myPosition).
     */
    private fun changeData(mList:MutableList<CourseVideoDO>){
        topList.clear()

        for (i in mList.indices){
            val cvdo = mList[i]
            // Types and positions are stamped again on each rebuild, so they always follow the
            // current order of allList.
            cvdo.type = 1
            cvdo.myPosition = i
            cvdo.parentPosition = -1
            cvdo.tag = i.toString()
            topList.add(cvdo)

            if (cvdo.isExpanded){
                if (cvdo.courseVideoRespVO != null && cvdo.courseVideoRespVO!!.isNotEmpty()){
                    for (j in cvdo.courseVideoRespVO!!.indices){
                        val cvrd = cvdo.courseVideoRespVO!![j]
                        cvrd.type = 0
                        cvrd.myPosition = j
                        cvrd.parentPosition = i
                        cvdo.tag = "$i-$j"
                        topList.add(cvrd)

                        // Only a third level is flattened; anything nested below it is never
                        // listed.
                        if (cvrd.isExpanded){
                            if (cvrd.courseVideoRespVO != null && cvrd.courseVideoRespVO!!.isNotEmpty()){
                                for (z in cvrd.courseVideoRespVO!!.indices){
                                    val cvrd2 = cvrd.courseVideoRespVO!![z]
                                    cvrd2.type = 0
                                    cvrd2.myPosition = z
                                    // For this third level the parent index is the second-level
                                    // index j, not the chapter index i.
                                    cvrd2.parentPosition = j
                                    cvdo.tag = "$i-$j-$z"
                                    topList.add(cvrd2)
                                }
                            }
                        }
                    }
                }
            }
        }

        // Hands the rebuilt rows to the adapter, which then binds them through the two item types.
        submitList(topList)
    }

    // 第一层，视频课
    class HeadViewHolder(val binding: ItemCourseVideoFirstBinding) :
        RecyclerView.ViewHolder(binding.root)

    // 普通的小节
    class ItemViewHolder(val binding: ItemVideoCatalogBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Receives video row taps; while it is null, those taps do nothing.
     */
    var mOnItemChildClickListener: ChapterAdapter.OnItemChildClickListener? = null

}
