/*
 * Provides the single header row of the course screen, which holds a horizontal tab list, a button
 * that opens a type-picker dialog and a banner carousel. Tab data comes in through setAdapterList,
 * which stores it in tabList and passes it to tabAdapter. Banner data comes in through
 * setBannerList, which converts it into Banner objects. Both a tab tap and a dialog pick update
 * tabAdapter.selectorPosition, refresh the tabs and then report the index with its tabList entry
 * through itemClickListener. For that reason tabList must keep the same order as the tab adapter's
 * data.
 */
package com.callatec.galravik.ui.main.course

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.BaseSingleItemAdapter
import com.lxj.xpopup.XPopup
import com.galravik.common.model.Banner
import com.galravik.framework.adapter.BaseBindViewHolder
import com.galravik.framework.ext.noItemAnim
import com.galravik.network.repository.ChildrenBean
import com.galravik.network.repository.HomeBannerBeanItem
import com.galravik.network.repository.QuestionBankClassificationItem
import com.callatec.galravik.R
import com.callatec.galravik.databinding.ItemCourseHeaderBinding
import com.callatec.galravik.ui.exchange.ExchangeActivity
import com.callatec.galravik.view.HomeBannerView
import com.callatec.galravik.view.SelectorQuestionBankTypeDialog

/**
 * 顶部tab列表和轮播图
 */
class CourseHeaderItem(val mActivity: Activity) :
    BaseSingleItemAdapter<Any, BaseBindViewHolder<ItemCourseHeaderBinding>>() {

    // tab数据
    var tabList = listOf<ChildrenBean>()

    val tabAdapter = CourseTabAdapter()

    // 轮播图banner
    private var bannerView: HomeBannerView? = null
    /**
     * Kept across binds. The bind step adds one local placeholder when the list is empty, and
     * setBannerList clears the list before refilling it, so the placeholder goes away once real
     * banners arrive.
     */
    private val bannerList: MutableList<Banner> =
        mutableListOf()

    // 设置tab类型列表
    fun setAdapterList(list: List<ChildrenBean>?) {
        tabList = list ?: mutableListOf()
        tabAdapter.setData(list)
    }

    // 设置轮播图列表
    fun setBannerList(list: List<HomeBannerBeanItem>?) {
        bannerList.clear()
        list?.forEach {
            bannerList.add(
                Banner(
                    imageUrl = it.imageUrl,
                    jumpLink = it.jumpUrl,
                    jumpTo = it.jumpType,
                    targetClass = ExchangeActivity::class.java,
                    type = 1
                )
            )
        }
        // bannerView stays null until the first bind. Until then the list is only stored, and it
        // is shown when the bind runs.
        bannerView?.setData(bannerList)
    }

    /**
     * Receives the chosen tab index and its tabList item. By default it does nothing.
     */
    var itemClickListener: (Int, ChildrenBean) -> Unit = { _, _ -> }

    override fun onBindViewHolder(holder: BaseBindViewHolder<ItemCourseHeaderBinding>, item: Any?) {

        holder.binding.ivSelector.setOnClickListener {
            val list = mutableListOf<QuestionBankClassificationItem>()
            tabList.forEach {
                list.add(QuestionBankClassificationItem(id = it.id, name = it.name))
            }
            val baseCustomView =
                SelectorQuestionBankTypeDialog(
                    mActivity, list, "选择类型", tabAdapter.selectorPosition
                ) {
                    // The dialog returns an index into a list built from tabList in the same
                    // order, so the same index also points at the matching tab in tabAdapter and
                    // tabList.
                    tabAdapter.selectorPosition = it
                    tabAdapter.notifyDataSetChanged()
                    itemClickListener(it, tabList[it])
                }
            XPopup.Builder(mActivity)
                .asCustom(baseCustomView)
                .show()
        }

        bannerView = holder.binding.homeBannerView

        if (bannerList.isEmpty()) {
            bannerList.add(Banner(localResId = R.drawable.icon_banner_defult))
        }

        holder.binding.homeBannerView.setData(bannerList)


        // Setup runs only while the RecyclerView has no adapter, so binding the header again does
        // not install another layout manager or click listener.
        if (holder.binding.recyclerViewTab.adapter == null) {
            holder.binding.recyclerViewTab.layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            holder.binding.recyclerViewTab.noItemAnim()
            holder.binding.recyclerViewTab.adapter = tabAdapter
            tabAdapter.setOnItemClickListener(object : OnItemClickListener<ChildrenBean> {
                override fun onClick(
                    adapter: BaseQuickAdapter<ChildrenBean, *>,
                    view: View,
                    position: Int
                ) {
                    val selectorPosition = tabAdapter.selectorPosition
                    tabAdapter.selectorPosition = position
                    // Notifying only the old and the new position redraws just the two rows whose
                    // selection changed. For example, moving from 0 to 3 rebinds rows 0 and 3.
                    tabAdapter.notifyItemChanged(selectorPosition)
                    tabAdapter.notifyItemChanged(position)
                    itemClickListener(position, tabList[position])
                }

            })
        }
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): BaseBindViewHolder<ItemCourseHeaderBinding> {
        return BaseBindViewHolder(
            ItemCourseHeaderBinding.inflate(
                LayoutInflater.from(
                    context
                ), parent, false
            )
        )
    }
}
