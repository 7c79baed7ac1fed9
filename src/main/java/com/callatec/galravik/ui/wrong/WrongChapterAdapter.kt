/*
 * Flattens a nested chapter tree of top chapters, second-level sections, optional third-level
 * sections and questions into one list, and draws each depth with its own row layout. setData
 * stores the tree in allList. changeData walks it, stamps every visited node with a row type,
 * positions and a dash-joined tag, and submits the visible rows. Row handlers reach nodes through
 * allList and change isExpanded or isSelector. Expansion changes rebuild the flat list through
 * changeData; selection changes only redraw with notifyDataSetChanged. Count text depends on
 * isWrongMode and isShowCollectionCount, and taps are reported to OnItemChildClickListener as
 * index triples.
 */
package com.callatec.galravik.ui.wrong

import android.annotation.SuppressLint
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
 * The row type of a node is the chapterType that changeData writes into it, so a node can only be
 * laid out after it has passed through changeData.
 */
class WrongChapterAdapter : BaseSAXMultilItemAdapter<HomeChapterListBeanItem>() {
    private val TAG = "WrongChapterAdapter"
    /**
     * These four values are both the chapterType stamps and the registered view types, because
     * onItemViewType returns chapterType unchanged. They must stay distinct.
     */
    val CHAPTER_TYPE_EXERCISE = 1
    val CHAPTER_ITEM_TYPE_EXERCISE = 2
    val CHAPTER_ITEM2_TYPE_EXERCISE = 3
    val CHAPTER_QUESTION_TYPE_EXERCISE = 4
    /**
     * Checked first in every binder, so it wins over isShowCollectionCount. Rows then show
     * errorQuestionsCount.
     */
    var isWrongMode:Boolean = false
    /**
     * Only read when isWrongMode is false. Rows then show storageQuestionsCount instead of
     * answered/total.
     */
    var isShowCollectionCount:Boolean = false
    /**
     * Read at bind time by every row type and by every click handler, so changing it only shows
     * after the rows are bound again.
     */
    var selectorMode: Boolean = false //开启选择模式
    /**
     * Gets the top index, the second-level index and the question index, with -1 for each level
     * the tapped row does not have.
     */
    var mOnItemChildClickListener: WrongChapterAdapter.OnItemChildClickListener? = null
    /**
     * Rebuilt in place on each changeData call and passed to submitList. It holds the same node
     * objects as the tree in allList, so flag changes made through either list are seen by both.
     */
    var topList: MutableList<HomeChapterListBeanItem> = ArrayList()
    /**
     * Root list of the tree. Every click handler indexes into it by top-level position, so it must
     * match the list last given to setData.
     */
    var allList: MutableList<HomeChapterListBeanItem> = ArrayList()

    /**
     * Copies the references into allList rather than keeping the caller's list. The node objects
     * are still shared, and changeData writes types, positions and tags into them.
     */
    fun setData(mList: List<HomeChapterListBeanItem>) {
        allList.clear()
        allList.addAll(mList)
        changeData(allList)
    }

    /**
     * Depth-first walk. Each top chapter is always emitted, its sections only when it is expanded,
     * and its section's children only when that section is expanded. Example: top 0 is expanded
     * with two sections and section 1 is expanded with three questions. The rows are tagged "0",
     * "0-0", "0-1", "0-1-0", "0-1-1", "0-1-2", followed by "1" for the next top chapter.
     */
    private fun changeData(mList: List<HomeChapterListBeanItem>) {
        topList.clear()
        for (i in mList.indices) {
            val dataMode = mList[i]
            // myPosition on a top row is its index in allList. The top-row binder relies on this
            // to find the node again.
            dataMode.chapterType = CHAPTER_TYPE_EXERCISE
            dataMode.myPosition = i
            dataMode.tag = "$i"
            topList.add(dataMode)
            // A collapsed chapter still keeps its children in the tree; they are just skipped
            // here, so expanding later shows them again without reloading.
            if (dataMode.isExpanded && dataMode.children != null) {
                for (j in dataMode.children!!.indices) {
                    val itemData = dataMode.children!![j]
                    // parentPosition = top index and myPosition = index among the top's children.
                    // The second-level binder uses both to reach allList[i].children[j].
                    itemData.chapterType = CHAPTER_ITEM_TYPE_EXERCISE
                    itemData.parentPosition = i
                    itemData.myPosition = j
                    itemData.tag = "$i-$j"
                    topList.add(itemData)
                    if (itemData.isExpanded && itemData.children != null) {
                        for (k in itemData.children!!.indices) {
                            val itemData2 = itemData.children!![k]
                            // The split is on null children only. A grandchild with an empty list
                            // still becomes a third-level section row, not a question row.
                            if (itemData2.children == null) { //设置第二级下面的题目钟类型
                                itemData2.chapterType = CHAPTER_QUESTION_TYPE_EXERCISE
                                // For these question rows, parentPosition holds the second-level
                                // index j rather than the top index. The question binder ignores
                                // these fields and parses the tag instead.
                                itemData2.parentPosition = j
                                itemData2.myPosition = k
                                itemData2.tag = "$i-$j-$k"
                                topList.add(itemData2)
                            } else { //设置第二季课程的类型
                                itemData2.chapterType =
                                    CHAPTER_ITEM2_TYPE_EXERCISE
                                // Third-level section rows get the top and second-level indices
                                // here. Their own index k is available only through the third part
                                // of the tag.
                                itemData2.parentPosition = i
                                itemData2.myPosition = j
                                itemData2.tag = "$i-$j-$k"
                                topList.add(itemData2)
                                // Fourth-level nodes are always emitted as question rows with a
                                // four-part tag such as "0-1-2-0". Their own children are never
                                // walked.
                                if (itemData2.isExpanded) {
                                    for (l in itemData2.children!!.indices) {
                                        itemData2.children!![l].chapterType =
                                            CHAPTER_QUESTION_TYPE_EXERCISE
                                        itemData2.children!![l].parentPosition = j
                                        itemData2.children!![l].myPosition = k
                                        itemData2.children!![l].tag = "$i-$j-$k-$l"
                                        topList.add(itemData2.children!![l])
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The same topList instance is passed on every rebuild.
        submitList(topList)
    }

    init {
        // Top chapter rows.
        addItemType(
            CHAPTER_TYPE_EXERCISE,
            object : BaseMultiItemAdapter.OnMultiItemAdapterListener<HomeChapterListBeanItem,
                    BaseBindViewHolder<ItemChapterTopBinding>> {
                override fun onBind(
                    helper: BaseBindViewHolder<ItemChapterTopBinding>,
                    position: Int,
                    data: HomeChapterListBeanItem?
                ) {
                    // The cast fails when data is null.
                    val item = data as HomeChapterListBeanItem
                    if(isWrongMode){
                        helper.binding.tvNumber.text = "共${item.errorQuestionsCount}道"
                    }else if(isShowCollectionCount){
                        helper.binding.tvNumber.text = "共${item.storageQuestionsCount}道"
                    }else{
                        helper.binding.tvNumber.text =
                            "${item.answerQuestionsCount}/${item.totalQuestionsCount}"
                    }
                    helper.binding.tvName.text = item.name
                    // Index into allList taken from the node itself, not the adapter position. It
                    // is only correct because changeData stamped it on the latest pass.
                    val position = item.myPosition
                    // The expand icon and the background drawable both follow isExpanded, so a
                    // collapsed and an expanded chapter use different card shapes.
                    if (item.isExpanded) {
                        helper.binding.ivExpand.setImageResource(R.drawable.icon_chapter_top_open)
                        helper.binding.main.setBackgroundResource(R.drawable.shape_chapter_item12_top)
                    } else {
                        helper.binding.ivExpand.setImageResource(R.drawable.icon_chapter_top_close)
                        helper.binding.main.setBackgroundResource(R.drawable.shape_chapter_radus_12_bg)
                    }
                    if (selectorMode) { //处于选课模式
                        helper.binding.ivSelector.visible()
                    } else {
                        helper.binding.ivSelector.gone()
                    }
                    // The checkbox image follows isSelector even while the checkbox is hidden, so
                    // turning on selector mode shows the current choices at once.
                    if (item.isSelector) {
                        helper.binding.ivSelector.setImageResource(R.drawable.icon_check_box_selector)
                    } else {
                        helper.binding.ivSelector.setImageResource(R.drawable.icon_check_box)
                    }
                    // Re-attached on every bind. It captures the item and index from this bind.
                    helper.binding.ivExpand.setOnClickListener {
                        // Collapsing also clears isExpanded on sections and their children.
                        // Reopening the chapter therefore shows its sections collapsed.
                        if (item.isExpanded) {
                            item.isExpanded = false
                            if (allList[position].children != null) {
                                for (j in 0 until allList[position].children!!.size) {
                                    allList[position].children!![j].isExpanded = false
                                    if (allList[position].children!![j].children != null) {
                                        for (l in 0 until allList[position].children!![j].children!!.size) {
                                            allList[position].children!![j].children!![l].isExpanded =
                                                false
                                        }
                                    }
                                }
                            }
                        } else {
                            // Expanding sets only the chapter's own flag. Descendants keep
                            // whatever flags they have.
                            item.isExpanded = true
                            allList[position].isExpanded = item.isExpanded
                        }
                        // The expand icon always rebuilds, even when the chapter has no children.
                        changeData(allList)
                        if (mOnItemChildClickListener != null) {
                            // -1, -1 because a top row has no section or question index.
                            mOnItemChildClickListener!!.onItemChildClick(position, -1, -1)
                        }
                    }
                    // In selector mode a tap toggles selection. Otherwise it toggles expansion, as
                    // the expand icon does, but only when children exist.
                    helper.binding.root.setOnClickListener {
                        if (selectorMode) { //处于选课模式
                            // The new flag is copied to every section and to each section's direct
                            // children. Nodes deeper than that are not touched here.
                            if (item.isSelector) { //取消选择
                                item.isSelector = false
                                if (allList[position].children != null) { //下面所有二级和三级都被取消
                                    for (j in 0 until allList[position].children!!.size) {
                                        allList[position].children!![j].isSelector = false
                                        if (allList[position].children!![j].children != null) {
                                            for (l in 0 until allList[position].children!![j].children!!.size) {
                                                allList[position].children!![j].children!![l].isSelector =
                                                    false
                                            }
                                        }
                                    }
                                }
                            } else { //选课
                                item.isSelector = true
                                if (allList[position].children != null) { //下面所有二级和三级都被选中
                                    for (j in 0 until allList[position].children!!.size) {
                                        allList[position].children!![j].isSelector = true
                                        if (allList[position].children!![j].children != null) {
                                            for (l in 0 until allList[position].children!![j].children!!.size) {
                                                allList[position].children!![j].children!![l].isSelector =
                                                    true
                                            }
                                        }
                                    }
                                }
                            }
                            // Selection changes no row set, only checkbox images, so all rows are
                            // redrawn instead of rebuilding through changeData.
                            notifyDataSetChanged()
                            return@setOnClickListener
                        }
                        // A chapter with null children is neither expanded nor collapsed by a row
                        // tap, but the listener below is still called.
                        if (item.isExpanded) { //展开的状态下
                            if (allList[position].children != null) {
                                item.isExpanded = false
                                for (j in 0 until allList[position].children!!.size) {
                                    allList[position].children!![j].isExpanded = false
                                    if (allList[position].children!![j].children != null) {
                                        for (l in 0 until allList[position].children!![j].children!!.size) {
                                            allList[position].children!![j].children!![l].isExpanded =
                                                false
                                        }
                                    }
                                }
                            }
                        } else { //关闭的状态下
                            if (allList[position].children != null) {
                                item.isExpanded = true
                                allList[position].isExpanded = item.isExpanded
                            }
                        }
                        // Rebuilding is skipped for childless chapters, since the visible rows
                        // cannot change.
                        if (allList[position].children != null) {
                            changeData(allList)
                        }
                        // Called after the rebuild, so the listener sees the updated list.
                        if (mOnItemChildClickListener != null) {
                            mOnItemChildClickListener!!.onItemChildClick(position, -1, -1)
                        }
                    }
                }

                override fun onCreate(
                    context: Context,
                    parent: ViewGroup,
                    viewType: Int
                ): BaseBindViewHolder<ItemChapterTopBinding> =
                    BaseBindViewHolder(
                        ItemChapterTopBinding.inflate(
                            LayoutInflater.from(
                                context
                            ), parent, false
                        )
                    )
            })

        // Second-level section rows.
        addItemType(
            CHAPTER_ITEM_TYPE_EXERCISE,
            object : BaseMultiItemAdapter.OnMultiItemAdapterListener<HomeChapterListBeanItem,
                    BaseBindViewHolder<ItemChapterTwoBinding>> {
                override fun onBind(
                    helper: BaseBindViewHolder<ItemChapterTwoBinding>,
                    position: Int,
                    data: HomeChapterListBeanItem?
                ) {
                    val item = data as HomeChapterListBeanItem
                    if(isWrongMode){
                        helper.binding.tvNumber.text = "共${item.errorQuestionsCount}道"
                    }else if(isShowCollectionCount){
                        helper.binding.tvNumber.text = "共${item.storageQuestionsCount}道"
                    }else{
                        helper.binding.tvNumber.text =
                            "${item.answerQuestionsCount}/${item.totalQuestionsCount}"
                    }
                    helper.binding.tvName.text = item.name
                    // parentPosition is the top index i and myPosition is this section's index j,
                    // both as written by changeData.
                    val position = item.parentPosition
                    val position1 = item.myPosition
                    val isExpand = item.isExpanded
                    if (isExpand) {
                        helper.binding.ivExpand.setImageResource(R.drawable.icon_chapter_top2_open)
                        helper.binding.main.setBackgroundColor(Color.WHITE)
                    } else {
                        helper.binding.ivExpand.setImageResource(R.drawable.icon_chapter_top2_close)
                        helper.binding.main.setBackgroundColor(Color.WHITE)
                    }
                    if (selectorMode) { //处于选课模式
                        helper.binding.ivSelector.visible()
                    } else {
                        helper.binding.ivSelector.gone()
                    }
                    if (item.isSelector) {
                        helper.binding.ivSelector.setImageResource(R.drawable.icon_check_box_selector)
                    } else {
                        helper.binding.ivSelector.setImageResource(R.drawable.icon_check_box)
                    }
                    // The last section of a chapter closes the card with the bottom drawable when
                    // collapsed. When expanded it stays white, because its children continue the
                    // card below. Example: for a chapter with 3 sections, only section 2 in the
                    // collapsed state gets the bottom drawable.
                    val childrens = allList[position].children
                    if (childrens != null) {
                        if (position1 == childrens.size - 1) { //是最后一条数据
                            if (item.isExpanded) {
                                helper.binding.main.setBackgroundColor(Color.WHITE)
                            } else {
                                helper.binding.main.setBackgroundResource(R.drawable.shape_chapter_item_bottom)
                            }
                        } else {
                            helper.binding.main.setBackgroundColor(Color.WHITE)
                        }
                    }
                    // Toggles only when the section has non-null children. The new flag is also
                    // written to allList[i].children[j], which is the same node changeData reads.
                    helper.binding.ivExpand.setOnClickListener {
                        val childrens = allList[position].children?.get(position1)?.children
                        if (childrens != null) {
                            if (item.isExpanded) {
                                item.isExpanded = false
                            } else {
                                item.isExpanded = true
                            }
                            if (allList[position].children != null) {
                                allList[position].children!![position1].isExpanded = item.isExpanded
                            }
                            changeData(allList)
                        }
                        // Called with (i, j, -1) whether or not the section toggled.
                        if (mOnItemChildClickListener != null) {
                            mOnItemChildClickListener!!.onItemChildClick(
                                position,
                                position1,
                                -1
                            )
                        }
                    }
                    helper.binding.root.setOnClickListener {
                        if (selectorMode) { //处于选课模式
                            // Selection cascades only to the section's direct children.
                            if (item.isSelector) { //取消选择
                                item.isSelector = false
                                if (allList[position].children?.get(position1)?.children != null) { //设置二级的下面所有都被取消
                                    for (i in 0 until allList[position].children?.get(position1)?.children!!.size) {
                                        allList[position].children?.get(position1)?.children!![i].isSelector =
                                            false
                                    }
                                }
                            } else { //选课
                                item.isSelector = true
                                if (allList[position].children?.get(position1)?.children != null) { //设置二级的下面所有都被选中
                                    for (i in 0 until allList[position].children?.get(position1)?.children!!.size) {
                                        allList[position].children?.get(position1)?.children!![i].isSelector =
                                            true
                                    }
                                }
                            }
                            // After the cascade, the section's flag and its chapter's flag are
                            // recomputed from their children. So a section whose children are not
                            // all selected ends up unselected even right after being tapped on.
                            checkSelector(position, position1)
                            // Only flags changed, so a redraw is enough.
                            notifyDataSetChanged()
                            return@setOnClickListener
                        }
                        // Same expand logic as the expand icon above.
                        val childrens = allList[position].children?.get(position1)?.children
                        if (childrens != null) {
                            if (item.isExpanded) {
                                item.isExpanded = false
                            } else {
                                item.isExpanded = true
                            }
                            if (allList[position].children != null) {
                                allList[position].children!![position1].isExpanded = item.isExpanded
                            }
                            changeData(allList)
                        }
                        if (mOnItemChildClickListener != null) {
                            mOnItemChildClickListener!!.onItemChildClick(
                                position,
                                position1,
                                -1
                            )
                        }
                    }
                }

                override fun onCreate(
                    context: Context,
                    parent: ViewGroup,
                    viewType: Int
                ): BaseBindViewHolder<ItemChapterTwoBinding> =
                    BaseBindViewHolder(
                        ItemChapterTwoBinding.inflate(
                            LayoutInflater.from(
                                context
                            ), parent, false
                        )
                    )
            })
        // Third-level section rows, drawn with the second-level layout.
        addItemType(
            CHAPTER_ITEM2_TYPE_EXERCISE,
            object : BaseMultiItemAdapter.OnMultiItemAdapterListener<HomeChapterListBeanItem,
                        BaseBindViewHolder<ItemChapterTwoBinding>> {
            @SuppressLint("SetTextI18n")
            override fun onBind(
                helper: BaseBindViewHolder<ItemChapterTwoBinding>,
                position: Int,
                data: HomeChapterListBeanItem?
            ) {
                val item = data as HomeChapterListBeanItem
                if(isWrongMode){
                    helper.binding.tvNumber.text = "共${item.errorQuestionsCount}道"
                }else if(isShowCollectionCount){
                    helper.binding.tvNumber.text = "共${item.storageQuestionsCount}道"
                }else{
                    helper.binding.tvNumber.text = "${item.answerQuestionsCount}/${item.totalQuestionsCount}"
                }
                helper.binding.tvName.text = item.name
                // Indices come from the tag "i-j-k", since parentPosition and myPosition on these
                // nodes hold i and j.
                val positions = item.tag.split("-")
                val position = positions[0].toInt()
                val position1 = positions[1].toInt()
                positions[2].toInt()
                val isExpand = item.isExpanded
                if (isExpand) {
                    helper.binding.main.setBackgroundColor(Color.WHITE)
                } else {
                    helper.binding.main.setBackgroundColor(Color.WHITE)
                }
                if (selectorMode) { //处于选课模式
                    helper.binding.ivSelector.visible()
                } else {
                    helper.binding.ivSelector.gone()
                }
                if (item.isSelector) {
                    helper.binding.ivSelector.setImageResource(R.drawable.icon_check_box_selector)
                } else {
                    helper.binding.ivSelector.setImageResource(R.drawable.icon_check_box)
                }
                // Same last-in-chapter rule as second-level rows, keyed on the second tag part.
                if (allList[position].children != null) {
                    val childrens = allList[position].children
                    //一级下面的所有集合，
                    if (childrens != null) {
                        //当前二级位置是一级的最后一个元素
                        if (position1 == childrens.size - 1) {
                            if (item.isExpanded) {
                                helper.binding.main.setBackgroundColor(Color.WHITE)
                            } else {
                                helper.binding.main.setBackgroundResource(R.drawable.shape_chapter_item_bottom)
                            }
                        } else {
                            helper.binding.main.setBackgroundColor(Color.WHITE)
                        }
                    }
                }
                // The expand state is read and written on the node at
                // allList[position].children[position1], using the first two tag parts.
                helper.binding.ivExpand.setOnClickListener {
                    val childrens = allList[position].children?.get(position1)?.children
                    if (childrens != null) {
                        if (item.isExpanded) {
                            item.isExpanded = false
                        } else {
                            item.isExpanded = true
                        }
                        if (allList[position].children != null) {
                            allList[position].children!![position1].isExpanded = item.isExpanded
                        }
                        changeData(allList)
                    }
                    // Reports (i, j, -1), the same indices a second-level row would report.
                    if (mOnItemChildClickListener != null) {
                        mOnItemChildClickListener!!.onItemChildClick(position, position1, -1)
                    }
                }
                // In selector mode the cascade and the recomputation below work on
                // allList[position].children[position1] and its children.
                helper.binding.root.setOnClickListener {
                    if (selectorMode) { //处于选课模式
                        if (item.isSelector) { //取消选择
                            item.isSelector = false
                            if (allList[position].children?.get(position1)?.children != null) { //设置二级的下面所有都被取消
                                for (i in 0 until allList[position].children?.get(position1)?.children!!.size) {
                                    allList[position].children?.get(position1)?.children!![i].isSelector =
                                        false
                                }
                            }
                        } else { //选课
                            item.isSelector = true
                            if (allList[position].children?.get(position1)?.children != null) { //设置二级的下面所有都被选中
                                for (i in 0 until allList[position].children?.get(position1)?.children!!.size) {
                                    allList[position].children?.get(position1)?.children!![i].isSelector =
                                        true
                                }
                            }
                        }
                        // Recomputes the flags at that position and for the chapter after the tap.
                        checkSelector(position, position1)
                        notifyDataSetChanged()
                        return@setOnClickListener
                    }
                    val childrens = allList[position].children?.get(position1)?.children
                    if (childrens != null) {
                        if (item.isExpanded) {
                            item.isExpanded = false
                        } else {
                            item.isExpanded = true
                        }
                        if (allList[position].children != null) {
                            allList[position].children!![position1].isExpanded = item.isExpanded
                        }
                        changeData(allList)
                    }
                    if (mOnItemChildClickListener != null) {
                        mOnItemChildClickListener!!.onItemChildClick(position, position1, -1)
                    }
                }
            }

            override fun onCreate(
                context: Context,
                parent: ViewGroup,
                viewType: Int
            ): BaseBindViewHolder<ItemChapterTwoBinding> =
                BaseBindViewHolder(
                    ItemChapterTwoBinding.inflate(
                        LayoutInflater.from(
                            context
                        ), parent, false
                    )
                )
        })

        // Question rows.
        addItemType(
            CHAPTER_QUESTION_TYPE_EXERCISE,
            object : BaseMultiItemAdapter.OnMultiItemAdapterListener<HomeChapterListBeanItem,
                    BaseBindViewHolder<ItemChapterThreeBinding>> {
                @SuppressLint("SetTextI18n")
                override fun onBind(
                    helper: BaseBindViewHolder<ItemChapterThreeBinding>,
                    position: Int,
                    data: HomeChapterListBeanItem?
                ) {
                    val item = data as HomeChapterListBeanItem
                    helper.binding.tvName.text = item.name
                    if(isWrongMode){
                        // In wrong mode question rows show the count without the prefix that
                        // section rows use.
                        helper.binding.tvNumber.text = "${item.errorQuestionsCount}道"
                    }else if(isShowCollectionCount){
                        helper.binding.tvNumber.text = "共${item.storageQuestionsCount}道"
                    }else{
                        helper.binding.tvNumber.text = "${item.answerQuestionsCount}/${item.totalQuestionsCount}"
                    }
                    // The tag has three parts for questions under a second-level section and four
                    // parts for questions under a third-level section.
                    val positions = item.tag.split("-")
                    val position = positions[0].toInt()
                    val position1 = positions[1].toInt()
                    val position2 = positions[2].toInt()
                    // Only the last question of the last section of a chapter gets the rounded
                    // bottom. Example: chapter 0 has sections 0 and 1, and section 1 has 3
                    // questions. Row "0-1-2" is rounded, while rows "0-1-0" and "0-0-x" stay
                    // white.
                    if (allList[position].children!=null) {
                        // size?.minus(1) yields Int?, so the comparison is false when children is
                        // null.
                        if (position1 == allList[position].children?.size?.minus(1)) { //是最后一个元素
                            val childrens2 = allList[position].children?.get(position1)?.children
                            if (childrens2 != null) {
                                val childrens3 = allList[position].children?.get(position1)
                                if (childrens3?.children != null) {
                                    if (position2 == childrens3.children!!.size - 1) { //这边显示一个圆角的bg
                                        helper.binding.main.setBackgroundResource(R.drawable.shape_chapter_item_bottom)
                                    } else { //显示白色的bg
                                        helper.binding.main.setBackgroundColor(Color.WHITE)
                                    }
                                }
                            }
                        } else {
                            helper.binding.main.setBackgroundColor(Color.WHITE)
                        }
                    }
                    if (selectorMode) { //处于选课模式
                        helper.binding.ivSelector.visible()
                    } else {
                        helper.binding.ivSelector.gone()
                    }
                    if (item.isSelector) {
                        helper.binding.ivSelector.setImageResource(R.drawable.icon_check_box_selector)
                    } else {
                        helper.binding.ivSelector.setImageResource(R.drawable.icon_check_box)
                    }
                    // In selector mode only this question's flag flips before the parents are
                    // recomputed.
                    helper.binding.root.setOnClickListener {
                        if (selectorMode) { //处于选课模式
                            if (item.isSelector) { //取消选择
                                item.isSelector = false
                            } else { //选课
                                item.isSelector = true
                            }
                            // Updates the section and the chapter from the new question flag.
                            checkSelector(position, position1)
                            notifyDataSetChanged()
                            return@setOnClickListener
                        }
                        // Only three-part tags reach the listener, so taps on questions under a
                        // third-level section are not reported.
                        if (positions.size == 3) {
                            if (mOnItemChildClickListener != null) {
                                mOnItemChildClickListener!!.onItemChildClick(
                                    position,
                                    position1,
                                    position2
                                )
                            }
                        }
                    }
                }

                // Each row type inflates its own binding. The outer and second-level layouts are
                // chosen here.
                override fun onCreate(
                    context: Context,
                    parent: ViewGroup,
                    viewType: Int
                ): BaseBindViewHolder<ItemChapterThreeBinding> =
                    BaseBindViewHolder(
                        ItemChapterThreeBinding.inflate(
                            LayoutInflater.from(
                                context
                            ), parent, false
                        )
                    )
            })
        // Maps each row to the type registered above, using the chapterType set by changeData.
        onItemViewType { position: Int, list: List<HomeChapterListBeanItem> ->
            list[position].chapterType
        }
    }

    /**
     * Recomputes selection bottom-up for one branch. The second-level item is selected only when
     * all its questions are selected. Then the top item is selected only when all its second-level
     * items are. An empty child list counts as fully selected, and a null one keeps the item's
     * own flag.
     */
    private fun checkSelector(onePosition: Int, twoPosition: Int) {
        //全部课程选中
        var allIsSelector = true
        //二级下面的所有数据都选中时，二级才算选中
        if (allList[onePosition].children?.get(twoPosition)?.children != null) {
            // Any unselected child clears the result. An empty list leaves it true.
            for (item in allList[onePosition].children?.get(twoPosition)?.children!!) {
                if (!item.isSelector) {
                    allIsSelector = false
                }
            }
        } else {
            // Falls back to true when the chapter itself has null children, so there is no section
            // to read.
            allIsSelector = allList[onePosition].children?.get(twoPosition)?.isSelector ?: true
        }
        // A safe-call write, so nothing is stored when the chapter has null children.
        allList[onePosition].children?.get(twoPosition)?.isSelector = allIsSelector

        //一级数据全部选中
        var allIsSelector2 = true
        //一级下面的所有二级都选中时，一级才算选中
        if (allList[onePosition].children != null) {
            // Example: a chapter with sections [selected, unselected] stays unselected even if the
            // tapped section just became selected.
            for (item in allList[onePosition].children!!) {
                if (!item.isSelector) {
                    allIsSelector2 = false
                }
            }
        }
        // When the chapter has null children, allIsSelector2 stays true and the chapter is marked
        // selected.
        allList[onePosition].isSelector = allIsSelector2
    }

    /**
     * Implemented by the screen that owns the adapter. The adapter holds at most one listener at a
     * time through mOnItemChildClickListener.
     */
    interface OnItemChildClickListener {
        /**
         * onePosition indexes allList, twoPosition indexes that chapter's children, and
         * threePosition indexes the section's children; -1 marks a level the tapped row lacks.
         */
        fun onItemChildClick(onePosition: Int, twoPosition: Int, threePosition: Int)
    }

}
