/*
 * Shows a three-level chapter tree as one flat list whose rows expand, collapse and take check
 * marks. setData stores the tree in allList. changeData then walks it, stamps each visible node
 * with its row type, indices and a dash-joined tag, and submits the flattened topList;
 * onItemViewType picks one of three bindings from that stamped type. Click handlers find nodes in
 * allList by the stamped indices and change isExpanded or isSelector. They rebuild rows with
 * changeData when visibility changes, or call notifyDataSetChanged when only check marks change.
 * Selection spreads down on click and checkSelector rolls it back up.
 */
package com.callatec.galravik.ui.exercises.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.galravik.framework.adapter.BaseBindViewHolder
import com.galravik.framework.ext.gone
import com.galravik.framework.ext.visible
import com.galravik.network.repository.HomeChapterListBeanItem
import com.callatec.galravik.R
import com.callatec.galravik.databinding.ItemChapterThreeBinding
import com.callatec.galravik.databinding.ItemChapterTopBinding
import com.callatec.galravik.databinding.ItemChapterTwoBinding
import com.callatec.galravik.utils.BaseSAXMultilItemAdapter

/**
 * The adapter writes chapterType, myPosition, parentPosition and tag straight onto the item
 * objects it is given, so those fields hold layout state rather than data from the source.
 */
class ChapterAdapter : BaseSAXMultilItemAdapter<HomeChapterListBeanItem>() {

    private val TAG = "ChapterAdapter"
    /**
     * When true, check boxes are shown and tapping a row toggles selection instead of expanding
     * it. Setting it does not redraw rows by itself; rows pick it up on their next bind.
     */
    var selectorMode: Boolean = false
    /**
     * Checked before isShowCollectionCount, so when both are true the error count wins.
     */
    var isWrongMode: Boolean = false
    var isShowCollectionCount: Boolean = false
    /**
     * These three values are written into chapterType by changeData and read back by
     * onItemViewType, so each must match one registered item type.
     */
    val CHAPTER_TYPE_EXERCISE = 1
    val CHAPTER_ITEM_TYPE_EXERCISE = 2
    val CHAPTER_QUESTION_TYPE_EXERCISE = 3

    /**
     * The visible rows in display order, cleared and rebuilt on every changeData call.
     */
    var topList: MutableList<HomeChapterListBeanItem> = ArrayList()

    /**
     * The full tree. The click handlers index into it with the positions stamped by changeData, so
     * it must keep the same order as the rows were built from.
     */
    var allList: MutableList<HomeChapterListBeanItem> = ArrayList()


    init {
        // Each addItemType pairs a chapterType value with a listener that inflates and binds one
        // row layout.
        addItemType(
            CHAPTER_TYPE_EXERCISE,
            object : BaseMultiItemAdapter.OnMultiItemAdapterListener<HomeChapterListBeanItem, BaseBindViewHolder<ItemChapterTopBinding>> {

                override fun onCreate(
                    context: Context,
                    parent: ViewGroup,
                    viewType: Int
                ): BaseBindViewHolder<ItemChapterTopBinding> {
                    // Inflated without attaching to parent; the RecyclerView attaches the view
                    // itself.
                    return BaseBindViewHolder(
                        ItemChapterTopBinding.inflate(LayoutInflater.from(context), parent, false)
                    )
                }

                override fun onBind(
                    holder: BaseBindViewHolder<ItemChapterTopBinding>,
                    position: Int,
                    item: HomeChapterListBeanItem?
                ) {
                    // A null item returns before any view is touched, so the holder keeps whatever
                    // it showed before.
                    val item = item ?: return
                    if(isWrongMode){
                        // Wrong mode shows the error count as "共N道" (N questions in total),
                        // collection mode shows the stored count, and otherwise answered over
                        // total, e.g. 3 of 10 answered gives "3/10".
                        holder.binding.tvNumber.text = "共${item.errorQuestionsCount}道"
                    }else if(isShowCollectionCount){
                        holder.binding.tvNumber.text = "共${item.storageQuestionsCount}道"
                    }else{
                        holder.binding.tvNumber.text = "${item.answerQuestionsCount}/${item.totalQuestionsCount}"
                    }
                    holder.binding.tvName.text = item.name
                    // Index of this top row in allList, written by changeData.
                    val myPosition = item.myPosition

                    // The arrow icon and background both switch with the expanded state.
                    if (item.isExpanded) {
                        holder.binding.ivExpand.setImageResource(R.drawable.icon_chapter_top_open)
                        holder.binding.main.setBackgroundResource(R.drawable.shape_chapter_item12_top)
                    } else {
                        holder.binding.ivExpand.setImageResource(R.drawable.icon_chapter_top_close)
                        holder.binding.main.setBackgroundResource(R.drawable.shape_chapter_radus_12_bg)
                    }
                    // Visibility follows the adapter-wide mode, while the box image follows this
                    // item's own flag.
                    if (selectorMode) {
                        holder.binding.ivSelector.visible()
                    } else {
                        holder.binding.ivSelector.gone()
                    }
                    if (item.isSelector) {
                        holder.binding.ivSelector.setImageResource(R.drawable.icon_check_box_selector)

                    } else {
                        holder.binding.ivSelector.setImageResource(R.drawable.icon_check_box)
                    }
                    // Collapsing also clears isExpanded on every child and grandchild, so
                    // reopening the top row shows its children folded. Expanding touches only this
                    // row.
                    holder.binding.ivExpand.setOnClickListener {
                        //展开,折叠
                        if (item.isExpanded) {
                            item.isExpanded = false
                            if( allList[myPosition].children != null){
                                allList[myPosition].children?.let {
                                    for (i in 0 until it.size) {
                                        allList[myPosition].children?.get(i)?.isExpanded = false
                                        allList[myPosition].children?.get(i)?.children?.let { it ->
                                            for (i2 in 0 until it.size) {
                                                allList[myPosition].children?.get(i)?.children?.get(i2)?.isExpanded = false
                                            }
                                        }
                                    }
                                }
                            }
                        } else {
                            item.isExpanded = true
                            allList[myPosition].isExpanded = item.isExpanded
                        }
                        // Rebuilds the flattened rows so children appear or vanish.
                        changeData(allList)
                        // Reports a top-level tap with -1 for the two lower levels, even when the
                        // row has no children.
                        mOnItemChildClickListener?.onItemChildClick(myPosition, -1, -1)
                    }

                    holder.binding.root.setOnClickListener {

                        // In selection mode a tap gives this row, all its children and all its
                        // grandchildren the same new isSelector value.
                        if (selectorMode) {
                            if (item.isSelector) {
                                item.isSelector = false
                                allList[myPosition].children?.let {
                                    for (i in 0 until it.size) {
                                        allList[myPosition].children?.get(i)?.isSelector = false
                                        allList[myPosition].children?.get(i)?.children?.let { it2 ->
                                            for (i2 in 0 until it2.size) {
                                                allList[myPosition].children?.get(i)?.children?.get(i2)?.isSelector = false
                                            }
                                        }
                                    }
                                }
                            } else {
                                item.isSelector = true

                                allList[myPosition].children?.let {
                                    for (i in 0 until it.size) {
                                        allList[myPosition].children?.get(i)?.isSelector = true
                                        allList[myPosition].children?.get(i)?.children?.let { it2 ->
                                            for (i2 in 0 until it2.size) {
                                                allList[myPosition].children?.get(i)?.children?.get(i2)?.isSelector = true
                                            }
                                        }
                                    }
                                }
                            }
                            // Only check marks change here, not which rows are visible, so a full
                            // redraw is used instead of changeData.
                            notifyDataSetChanged()
                        } else {
                            // Outside selection mode a tap expands or collapses like the arrow
                            // does, but only when the child list is non-null; a top row without
                            // children just fires the callback.
                            if (item.isExpanded) {
                                if( allList[myPosition].children != null){
                                    item.isExpanded = false
                                    allList[myPosition].children?.let {
                                        for (i in 0 until it.size) {
                                            allList[myPosition].children?.get(i)?.isExpanded = false
                                            allList[myPosition].children?.get(i)?.children?.let { it2 ->
                                                for (i2 in 0 until it2.size) {
                                                    allList[myPosition].children?.get(i)?.children?.get(i2)?.isExpanded = false
                                                }
                                            }
                                        }
                                    }
                                }
                                
                            } else {
                                if( allList[myPosition].children != null){
                                    item.isExpanded = true
                                    allList[myPosition].isExpanded = item.isExpanded
                                }
                            }
                            // Rows are rebuilt only when there is a child list to show or hide.
                            if( allList[myPosition].children != null){
                                changeData(allList)
                            }
                            mOnItemChildClickListener?.onItemChildClick(myPosition, -1, -1)
                        }


                    }

                }
            })
            .addItemType(
                CHAPTER_ITEM_TYPE_EXERCISE,
                object : BaseMultiItemAdapter.OnMultiItemAdapterListener<HomeChapterListBeanItem, BaseBindViewHolder<ItemChapterTwoBinding>> {

                    override fun onCreate(
                        context: Context,
                        parent: ViewGroup,
                        viewType: Int
                    ): BaseBindViewHolder<ItemChapterTwoBinding> {
                        return BaseBindViewHolder(
                            ItemChapterTwoBinding.inflate(LayoutInflater.from(context), parent, false)
                        )
                    }

                    override fun onBind(
                        holder: BaseBindViewHolder<ItemChapterTwoBinding>,
                        position: Int,
                        item: HomeChapterListBeanItem?
                    ) {
                        val item = item ?: return
                        if(isWrongMode){
                            holder.binding.tvNumber.text = "共${item.errorQuestionsCount}道"
                        }else if(isShowCollectionCount){
                            holder.binding.tvNumber.text = "共${item.storageQuestionsCount}道"
                        }else{
                            holder.binding.tvNumber.text = "${item.answerQuestionsCount}/${item.totalQuestionsCount}"
                        }

                        holder.binding.tvName.text = item.name
                        // parentPosition and myPosition index this row as
                        // allList[parentPosition].children[myPosition].
                        val parentPosition = item.parentPosition
                        val myPosition = item.myPosition
                        var isExpanded = item.isExpanded

                        // Both branches set white; only the icon differs, and the background is
                        // set again below.
                        if (isExpanded) {
                            holder.binding.ivExpand.setImageResource(R.drawable.icon_chapter_top2_open)
                            holder.binding.main.setBackgroundColor(Color.WHITE)
                        } else {
                            holder.binding.ivExpand.setImageResource(R.drawable.icon_chapter_top2_close)
                            holder.binding.main.setBackgroundColor(Color.WHITE)
                        }

                        if (selectorMode) {
                            holder.binding.ivSelector.visible()
                        } else {
                            holder.binding.ivSelector.gone()
                        }
                        if (item.isSelector) {
                            holder.binding.ivSelector.setImageResource(R.drawable.icon_check_box_selector)
                        } else {
                            holder.binding.ivSelector.setImageResource(R.drawable.icon_check_box)
                        }

                        // The last child of its top row gets a bottom-edge background when
                        // collapsed, e.g. with 3 children, index 2 collapsed uses
                        // shape_chapter_item_bottom. Every other case stays white, since
                        // grandchild rows follow below.
                        val parentChildren = allList[parentPosition].children
                        parentChildren?.let {
                            if (myPosition == it.size - 1) {
                                if (item.isExpanded) {
                                    holder.binding.main.setBackgroundColor(Color.WHITE)
                                } else {
                                    holder.binding.main.setBackgroundResource(R.drawable.shape_chapter_item_bottom)
                                }
                            } else {
                                holder.binding.main.setBackgroundColor(Color.WHITE)
                            }
                        }

                        // The arrow toggles expansion only when the grandchild list is non-null.
                        // It writes the new state back through allList and then rebuilds the rows.
                        holder.binding.ivExpand.setOnClickListener {
                            //展开,折叠
                            val children = allList[parentPosition].children?.get(myPosition)?.children
                            children?.let {
                                if (item.isExpanded) {
                                    item.isExpanded = false
                                } else {
                                    item.isExpanded = true
                                }
                                allList[parentPosition].children?.get(myPosition)?.isExpanded = item.isExpanded

                                changeData(allList)
                            }
                            // Reports this second-level row with -1 for the third level, whether
                            // or not it toggled.
                            mOnItemChildClickListener?.onItemChildClick(parentPosition, myPosition, -1)
                        }

                        holder.binding.root.setOnClickListener {

                            // Selecting or clearing a second-level row gives all of its
                            // grandchildren the same value.
                            if (selectorMode) {
                                if (item.isSelector) {
                                    item.isSelector = false
                                    allList[parentPosition].children?.get(myPosition)?.children?.let { it ->
                                        for (i in 0 until it.size) {
                                            allList[parentPosition].children?.get(myPosition)?.children?.get(i)?.isSelector = false
                                        }
                                    }


                                } else {
                                    item.isSelector = true

                                    allList[parentPosition].children?.get(myPosition)?.children?.let { it ->
                                        for (i in 0 until it.size) {
                                            allList[parentPosition].children?.get(myPosition)?.children?.get(i)?.isSelector = true
                                        }
                                    }


                                }
                                // Run after the cascade so the top row's flag reflects this
                                // change.
                                checkSelector(parentPosition,myPosition)
                                notifyDataSetChanged()
                            } else {
                                // Same toggle as the arrow: it only expands when grandchildren
                                // exist, and the callback fires either way.
                                val children = allList[parentPosition].children?.get(myPosition)?.children
                                children?.let {
                                    if (item.isExpanded) {
                                        item.isExpanded = false
                                    } else {
                                        item.isExpanded = true
                                    }
                                    allList[parentPosition].children?.get(myPosition)?.isExpanded = item.isExpanded

                                    changeData(allList)
                                }
                                mOnItemChildClickListener?.onItemChildClick(parentPosition, myPosition, -1)
                            }

                        }
                    }
                })
            .addItemType(
                CHAPTER_QUESTION_TYPE_EXERCISE,
                object : BaseMultiItemAdapter.OnMultiItemAdapterListener<HomeChapterListBeanItem, BaseBindViewHolder<ItemChapterThreeBinding>> {

                    override fun onCreate(
                        context: Context,
                        parent: ViewGroup,
                        viewType: Int
                    ): BaseBindViewHolder<ItemChapterThreeBinding> {
                        return BaseBindViewHolder(
                            ItemChapterThreeBinding.inflate(LayoutInflater.from(context), parent, false)
                        )
                    }

                    override fun onBind(
                        holder: BaseBindViewHolder<ItemChapterThreeBinding>,
                        position: Int,
                        item: HomeChapterListBeanItem?
                    ) {
                        val item = item ?: return
                        holder.binding.tvName.text = item.name
                        if(isWrongMode){
                            holder.binding.tvNumber.text = "${item.errorQuestionsCount}道"
                        }else if(isShowCollectionCount){
                            holder.binding.tvNumber.text = "共${item.storageQuestionsCount}道"
                        }else{
                            holder.binding.tvNumber.text = "${item.answerQuestionsCount}/${item.totalQuestionsCount}"
                        }

                        // Third-level indices come from the tag, e.g. "0-1-1" gives parentPosition
                        // 0, myPosition 1, grandPosition 1.
                        val list = item.tag.split("-")
                        val parentPosition = list[0].toInt()
                        val myPosition = list[1].toInt()
                        val grandPosition = list[2].toInt()
                        val parentChildren = allList[parentPosition].children
                        parentChildren?.let {
                            // The bottom-edge background goes only on the last grandchild of the
                            // last child of its top row. With 2 children and 3 grandchildren under
                            // the second, tag "0-1-2" gets it and "0-1-0" stays white.
                            if (myPosition == it.size - 1) {
                                val children = it[myPosition].children
                                children?.let { children ->
                                    if (grandPosition == children.size - 1) {
                                        holder.binding.main.setBackgroundResource(R.drawable.shape_chapter_item_bottom)
                                    } else {
                                        holder.binding.main.setBackgroundColor(Color.WHITE)
                                    }
                                }
                            } else {
                                holder.binding.main.setBackgroundColor(Color.WHITE)
                            }

                        }

                        if (selectorMode) {
                            holder.binding.ivSelector.visible()
                        } else {
                            holder.binding.ivSelector.gone()
                        }


                        if (item.isSelector) {
                            holder.binding.ivSelector.setImageResource(R.drawable.icon_check_box_selector)
                        } else {
                            holder.binding.ivSelector.setImageResource(R.drawable.icon_check_box)
                        }

                        holder.binding.root.setOnClickListener {

                            if (selectorMode) {
                                // Toggles only this row; parents are recomputed next.
                                if (item.isSelector) {
                                    item.isSelector = false
                                } else {
                                    item.isSelector = true
                                }

                                // Recomputes the flags of the second-level row and the top row
                                // above this item.
                                checkSelector(parentPosition,myPosition)
                                
                                notifyDataSetChanged()
                            } else {
                                // Tags built by changeData for third-level rows always have three
                                // parts, so this passes for those rows.
                                if (list.size == 3) {
                                    mOnItemChildClickListener?.onItemChildClick(parentPosition, myPosition, grandPosition)
                                }
                            }


                        }

                    }
                })
            .onItemViewType { position, list ->
                val homeChapterListBean = list[position]
                // Returns the type stamped by changeData, which selects one of the three listeners
                // above.
                homeChapterListBean.chapterType
            }
    }

    /**
     * Rolls selection upward after a change below. A second-level row becomes selected only when
     * all of its children are, and a top row only when all of its second-level rows are. An empty
     * child list counts as selected, and a null one keeps the row's own flag. Both loops only ever
     * lower the flag, so a single unselected child is enough to clear it.
     */
    private fun checkSelector(onePosition: Int,twoPosition: Int){
        var isAllOneChildSelector = true
        if ( allList[onePosition].children?.get(twoPosition)?.children != null) {
            for (item in allList[onePosition].children?.get(twoPosition)?.children!!) {
                if (!item.isSelector) {
                    isAllOneChildSelector = false
                }
            }
        } else {
            // With no grandchild list the second-level row keeps its own flag, or counts as
            // selected if that row itself is missing.
            isAllOneChildSelector = allList[onePosition].children?.get(twoPosition)?.isSelector ?: true
        }
        allList[onePosition].children?.get(twoPosition)?.isSelector = isAllOneChildSelector

        var isAll = true
        if ( allList[onePosition].children != null) {
            for (item in allList[onePosition].children!!) {
                if (!item.isSelector) {
                    isAll = false
                }
            }
        }
        // When the top row has no child list, isAll stays true and the row is marked selected.
        allList[onePosition].isSelector = isAll
    }

    /**
     * Replaces the tree with the given item references and rebuilds the visible rows.
     */
    fun setData(mList: List<HomeChapterListBeanItem>) {
        allList.clear()
        allList.addAll(mList)
        changeData(allList)
    }

    /**
     * Depth-first walk that adds a node's children only if the node is expanded. Example: two top
     * rows, the first expanded with 3 children, the middle one expanded with 2 grandchildren,
     * gives 7 rows tagged "0", "0-0", "0-1", "0-1-0", "0-1-1", "0-2", "1". Nodes under collapsed
     * rows are not visited, so their stamped fields keep earlier values.
     */
    private fun changeData(mList: List<HomeChapterListBeanItem>) {
        topList.clear()
        for (i in mList.indices) {
            val item = mList[i]
            item.chapterType = CHAPTER_TYPE_EXERCISE
            item.myPosition = i
            item.tag = "$i"
            topList.add(item)

            //如果打开了就要添加
            if (item.isExpanded) {
                //二级列表
                if (item.children != null) {
                    for (j in item.children!!.indices) {
                        val itemTwo = item.children!![j]
                        itemTwo.chapterType = CHAPTER_ITEM_TYPE_EXERCISE
                        itemTwo.parentPosition = i
                        itemTwo.myPosition = j
                        itemTwo.tag = "$i-$j"
                        topList.add(itemTwo)
                        //如果打开了也要添加
                        if (itemTwo.isExpanded) {
                            //三级列表
                            if (itemTwo.children != null) {
                                for (k in itemTwo.children!!.indices) {
                                    val itemThree = itemTwo.children!![k]
                                    itemThree.chapterType = CHAPTER_QUESTION_TYPE_EXERCISE
                                    // parentPosition here is the second-level index; the
                                    // third-level binder reads its indices from the tag instead.
                                    itemThree.parentPosition = j
                                    itemThree.myPosition = k
                                    itemThree.tag = "$i-$j-$k"
                                    topList.add(itemThree)
                                }
                            }
                        }
                    }
                }
            }
        }
        // Hands the rebuilt list to the base adapter for display.
        submitList(topList)
    }

    /**
     * Receives the indices of a tapped row, with -1 for levels below the tapped one. Third-level
     * taps report only outside selection mode.
     */
    interface OnItemChildClickListener {
        fun onItemChildClick(onePosition: Int, twoPosition: Int, threePosition: Int)
    }

    /**
     * Optional callback; each call site uses a safe call, so null means taps only change adapter
     * state.
     */
    var mOnItemChildClickListener: OnItemChildClickListener? = null


}
