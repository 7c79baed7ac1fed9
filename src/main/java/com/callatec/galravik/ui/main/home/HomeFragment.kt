/*
 * Shows the home screen: a title bar, a banner, and a tab strip linked to a pager of
 * HomeListFragment pages. getHomeTab sets the title and layout from UserManager.questionType, then
 * asks the view model for tabs and banners. The LiveData observers rebuild the parallel tabList
 * and fragmentList lists, wire each page's loadFinish callback in initFragment, and push the lists
 * into the pager and tab adapters in addTabLayout. Pull to refresh, the login broadcast, the
 * logout broadcast and the type-change broadcast all go back through getHomeTab. The fragment also
 * asks for the app version after a delay and may show an update dialog.
 */
package com.callatec.galravik.ui.main.home

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2

import com.cy.tablayoutniubility.FragPageAdapterVp2
import com.cy.tablayoutniubility.TabAdapter
import com.cy.tablayoutniubility.TabMediatorVp2
import com.cy.tablayoutniubility.TabViewHolder
import com.lxj.xpopup.XPopup
import com.galravik.common.model.Banner
import com.galravik.framework.base.BaseMvvmFragment
import com.galravik.framework.ext.delayCoroutines
import com.galravik.framework.ext.gone
import com.galravik.framework.ext.noItemAnim
import com.galravik.framework.ext.visible
import com.galravik.framework.utils.StatusBarSettingHelper
import com.galravik.network.manager.UserManager
import com.galravik.network.repository.HomeTabBean
import com.callatec.galravik.R
import com.callatec.galravik.databinding.FragmentHomeBinding
import com.callatec.galravik.ui.collection.MyCollectionHomeActivity
import com.callatec.galravik.ui.exchange.ExchangeActivity
import com.callatec.galravik.ui.topic.EmptyImageActivity
import com.callatec.galravik.ui.topic.HomeProvisionalDownloadActivity
import com.callatec.galravik.ui.topic.SelectorTopicActivity
import com.callatec.galravik.ui.topic.SelectorTopicTwoActivity
import com.callatec.galravik.ui.user.SettingActivity
import com.callatec.galravik.ui.wrong.WrongHomeActivity
import com.callatec.galravik.utils.Constents
import com.callatec.galravik.utils.Utils
import com.callatec.galravik.view.UploadDialog

/**
 * Uses itself as the click listener for every clickable header view, and onClick tells them apart
 * by comparing against the binding's views.
 */
class HomeFragment : BaseMvvmFragment<FragmentHomeBinding, HomeViewModel>(),
    View.OnClickListener {
    /**
     * 监听广播
     */
    private val homeReceiver = object : BroadcastReceiver() {
        // Each handled action reloads tabs and banners for the current question type; an action
        // with no branch here is ignored.
        override fun onReceive(context: Context, intent: Intent?) {
            when (intent?.action) {
                "com.callatec.galravik.home.change.type" -> {
                    getHomeTab()
                }
                "com.callatec.galravik.login" -> {
                    // Login starts a refresh through the refresh layout instead of calling
                    // getHomeTab directly, so the refresh listener also records the current page
                    // in oldPosition.
                    mBinding?.refreshLayout?.autoRefresh()
                }
                "com.callatec.galravik.logout" -> {
                    // 退出登录
                    getHomeTab()
                }
            }
        }
    }

    /**
     * Indicator icon shown under each tab, picked by tab index; an index of 4 or more falls back
     * to the first icon, so tab 5 gets icon 0.
     */
    val mHomeIconBottomList: MutableList<Int> = mutableListOf(
        R.drawable.icon_home_tab_bottom1,
        R.drawable.icon_home_tab_bottom2,
        R.drawable.icon_home_tab_bottom3,
        R.drawable.icon_home_tab_bottom4
    )

    /**
     * Tab-strip background for the selected page, picked by page position with the same fallback
     * to entry 0.
     */
    private val mHomeIconList: MutableList<Int> = mutableListOf(
        R.drawable.icon_home_tab_bg1,
        R.drawable.icon_home_tab_bg2,
        R.drawable.icon_home_tab_bg3,
        R.drawable.icon_home_tab_bg4
    )

    /**
     * Page shown when a pull refresh began; only the refresh listener updates it, and addTabLayout
     * reopens it when it is above 0.
     */
    var oldPosition = 0

    /**
     * Kept index-aligned with fragmentList: entry i of each describes the same page, and both are
     * cleared and refilled together.
     */
    val tabList: MutableList<HomeTabBean> = mutableListOf()
    val fragmentList: MutableList<HomeListFragment> = mutableListOf()

    override fun initView(view: View, savedInstanceState: Bundle?) {
        val filter = IntentFilter()
        filter.addAction("com.callatec.galravik.buy.course")
        filter.addAction("com.callatec.galravik.login")
        filter.addAction("com.callatec.galravik.logout")
        filter.addAction("com.callatec.galravik.home.change.type")
        // From Android O the export flag is passed explicitly; these actions are sent by the app
        // itself.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context?.registerReceiver(homeReceiver, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            context?.registerReceiver(homeReceiver, filter)
        }
        // Pushes the title bar down by the status-bar height, or by 0 when there is no context;
        // the params are assigned back so the new margin takes effect.
        val layoutParams = mBinding?.titleBar?.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.topMargin = context?.let { StatusBarSettingHelper.getStatusBarHeight(it) } ?: 0
        mBinding?.titleBar?.layoutParams = layoutParams

        mBinding?.apply {
            // A single default banner is shown until banner data arrives.
            homeBannerView.setData(
                mutableListOf(
                    Banner(icon = R.drawable.icon_banner_defult),
                )
            )
            refreshLayout.setOnRefreshListener {
                getHomeTab()
                // This delayed finish is a fallback; the refresh normally ends earlier, through
                // the current page's loadFinish callback or an empty tab response.
                refreshLayout.finishRefresh(30000)
                oldPosition = mBinding?.viewpager?.currentItem ?: 0
            }
            refreshLayout.setEnableLoadMore(false)
        }

        mBinding?.ivSetting?.setOnClickListener(this)
        mBinding?.llExamData?.setOnClickListener(this)
        mBinding?.llWritingData?.setOnClickListener(this)
        mBinding?.llSprintGroup?.setOnClickListener(this)
        mBinding?.ivNotification?.setOnClickListener(this)
        mBinding?.llWrongQuestion?.setOnClickListener(this)
        mBinding?.llCollectionQuestion?.setOnClickListener(this)

        mBinding?.clSelectorQuestionBank?.setOnClickListener(this)

        // 延迟请求版本信息
        delayCoroutines(1000, lifecycleScope = lifecycleScope) {
            mViewModel.getAppVersion()
        }

        mViewModel.appVersionLiveData.observe(this) { appVersion ->
            if (appVersion != null) {
                // The dialog cannot be closed with back or an outside touch, so the user has to
                // respond inside UploadDialog.
                if (Utils.isNeedUpdate(requireActivity(), appVersion.versionNumber)) {
                    XPopup.Builder(requireActivity())
                        .dismissOnBackPressed(false)
                        .dismissOnTouchOutside(false)
                        .asCustom(UploadDialog(requireActivity(), appVersion))
                        .show()
                }
            }
        }

        mViewModel.homeBannerListLiveData.observe(this) {
            // Each returned item becomes a Banner that carries its image URL, jump URL and jump
            // type, with ExchangeActivity as the target class. A null or empty list goes back to
            // the default drawable, so the banner never has zero items.
            if (it != null && it.size > 0) {
                val banners: MutableList<Banner> = mutableListOf()
                for (item in it) {
                    val bannerUrl = item.imageUrl
                    val bannerJumpUrl = item.jumpUrl
                    val bannerJumpType = item.jumpType
                    val banner = Banner(
                        null,
                        bannerJumpUrl,
                        bannerUrl,
                        null,
                        null,
                        bannerJumpType,
                        null,
                        ExchangeActivity::class.java,
                        null,
                        1,
                    )
                    banners.add(banner)
                }
                mBinding?.homeBannerView?.setData(banners)
            } else {
                mBinding?.homeBannerView?.setData(
                    mutableListOf(
                        Banner(icon = R.drawable.icon_banner_defult),
                    )
                )
            }

        }

        getHomeTab()

        mViewModel.homeTabListLiveData.observe(this) {
            if (it != null && it.size > 0) {
                // Computed before tabList is cleared, because it reads the old tabs' ids. For
                // example, if the old tabs had ids 1000 to 1003 and the clock reads 1002,
                // firstPageId is 1004.
                val firstPageId = maxOf(System.currentTimeMillis(), (tabList.maxOfOrNull { tab -> tab.requestTime } ?: 0L) + 1)
                tabList.clear()
                fragmentList.clear()
                val questionType = UserManager.questionType
                // 这里根据不同的科目 进行tabList的配置
                if (questionType?.classType == 2) {
                    val homeTabBean = it.firstOrNull()
                    homeTabBean?.apply {
                        mBinding?.tvInterviewTitle?.text = name ?: "面试真题"
                        this.index = 0
                        this.requestTime = firstPageId
                        tabList.add(homeTabBean)
                        fragmentList.add(HomeListFragment.newInstance(homeTabBean))
                    }
                } else {
                    // Indexes are assigned 0, 1, 2… in response order, and each tab gets a fresh
                    // requestTime, its index added to the load's time, so its page id differs
                    // from the other tabs' and from any earlier load.
                    var index = 0
                    it.forEach { tabs ->
                        tabs.index = index++
                        tabs.requestTime = firstPageId + tabs.index
                        tabList.add(tabs)
                        fragmentList.add(HomeListFragment.newInstance(tabs))
                    }
                }
                // Callbacks are attached before the adapters receive the pages.
                initFragment()
                addTabLayout()
            } else {
                // With no tabs, no page will call loadFinish, so the refresh is ended here and
                // both adapters are emptied.
                mBinding?.refreshLayout?.finishRefresh()
                tabList.clear()
                fragmentList.clear()
                addTabLayout()
            }
        }

        fragmentPageAdapter = object : FragPageAdapterVp2<HomeTabBean>(this) {
            override fun createFragment(bean: HomeTabBean?, position: Int): Fragment {
                // Returns the fragment built in the observer, so the page at a position must match
                // tabList at the same position.
                return fragmentList[position]
            }

            override fun getItemId(index: Int): Long {
                // Each load gives new requestTime values, so no page of a new load shares an id
                // with a page of an earlier load, and the pager treats them as new pages instead
                // of reusing earlier fragments.
                return tabList[index].requestTime
            }

            override fun bindDataToTab(
                holder: TabViewHolder,
                index: Int,
                bean: HomeTabBean?,
                select: Boolean
            ) {
                val tvTabText = holder.getView(R.id.tvTabText) as TextView
                val ivTabIcon = holder.getView(R.id.ivTabIcon) as ImageView
                // The selected tab shows its icon and 18sp bold text in text_1d. The other tabs
                // use 16sp regular text in text_4e and an INVISIBLE icon, which still takes up its
                // space.
                if (select) {
                    ivTabIcon.visibility = View.VISIBLE
                    tvTabText.setTextColor(tvTabText.context.getColor(R.color.text_1d))
                    tvTabText.textSize = 18f
                    tvTabText.typeface = Typeface.DEFAULT_BOLD
                } else {
                    ivTabIcon.visibility = View.INVISIBLE
                    tvTabText.setTextColor(tvTabText.context.getColor(R.color.text_4e))
                    tvTabText.textSize = 16f
                    tvTabText.typeface = Typeface.DEFAULT
                }
                tvTabText.text = bean?.name
                ivTabIcon.setImageResource(mHomeIconBottomList[if (index >= mHomeIconBottomList.size) 0 else index])
            }

            override fun getTabLayoutID(index: Int, bean: HomeTabBean?): Int {
                return R.layout.item_home_tab
            }
        }

        mBinding?.llTabLayout?.horizontalRecyclerView?.noItemAnim()

        // The value returned by setAdapter is kept as tabAdapter so that addTabLayout can refill
        // the tab strip together with the pager.
        tabAdapter = TabMediatorVp2<HomeTabBean>(mBinding?.llTabLayout, mBinding?.viewpager)
            .setAdapter(fragmentPageAdapter)
    }

    /**
     * Both stay null until initView assigns them; addTabLayout skips null adapters through safe
     * calls.
     */
    var tabAdapter: TabAdapter<HomeTabBean>? = null
    var fragmentPageAdapter: FragPageAdapterVp2<HomeTabBean>? = null
    /**
     * Each callback captures its own index and ends the refresh only when its page is the one
     * showing. With the pager on page 1, pages 0 and 2 finishing their loads offscreen leave the
     * spinner running.
     */
    private fun initFragment() {
        var i = 0
        for (fragment in fragmentList) {
            val index = i++
            fragment.loadFinish = {
                if (mBinding?.viewpager?.currentItem == index)
                    mBinding?.refreshLayout?.finishRefresh()
            }
        }
    }

    /**
     * Shows the interview layout instead of the tab strip when classType is 2. The title is the
     * last name in questionBankGroupTypeNameList, or "请选择题库" when there is no question type, no
     * name or an empty name. Requests are sent with an empty id when there is no question type,
     * and their results arrive through the tab and banner observers.
     */
    private fun getHomeTab() {
        // 根据所选题库更新标题与tab显示
        val questionType = UserManager.questionType
        if (questionType != null) {
            val tabTitle = questionType.questionBankGroupTypeNameList?.lastOrNull() ?: "请选择题库"
            if (questionType.classType == 2) {
                mBinding?.llTabLayout?.gone()
                mBinding?.rlInterviewLayout?.visible()
            } else {
                mBinding?.llTabLayout?.visible()
                mBinding?.rlInterviewLayout?.gone()
            }
            if (tabTitle.isEmpty()) {
                mBinding?.tvTitleSelector?.text = "请选择题库"
            } else {
                mBinding?.tvTitleSelector?.text = tabTitle
            }
        } else {
            mBinding?.tvTitleSelector?.text = "请选择题库"
        }

        // 请求标题  tab
        mViewModel.getQuestionBankGroupByGroupTypeId(questionType?.questionBankGroupTypeId ?: "")
        // 请求banner
        mViewModel.getQuestionBankBannerList(questionType?.questionBankGroupTypeId ?: "")
    }

    /**
     * Adapter exceptions are printed and swallowed, and the pager settings below still run.
     */
    private fun addTabLayout() {
        try {
            fragmentPageAdapter?.clear()
            tabAdapter?.clear()
            fragmentPageAdapter?.add(tabList)
            tabAdapter?.add(tabList)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (tabList.size > 0) {
            // Keeps every tab's page alive once created. The limit is set only when there are
            // tabs, because ViewPager2 rejects a limit of 0.
            mBinding!!.viewpager.offscreenPageLimit = tabList.size
        }
        // 刷新后定位到之前的选中位置
        if (oldPosition > 0) {
            mBinding!!.viewpager.setCurrentItem(oldPosition, false)
        }

        // Makes the tab-strip background follow the selected page, with position 4 or more falling
        // back to the first background.
        mBinding!!.viewpager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                mBinding?.llTabLayout?.setBackgroundResource(mHomeIconList[if (position >= mHomeIconList.size) 0 else position])
            }
        })

    }

    override fun onClick(v: View) {
        when (v) {
            mBinding?.ivSetting -> {
                SettingActivity.start(context)
            }
            mBinding?.ivNotification -> {

            }
            mBinding?.llWrongQuestion -> {
                // When checkNeedLogin returns true, the screen is not opened.
                if (Constents.checkNeedLogin()) return
                WrongHomeActivity.start(context)
            }
            mBinding?.llCollectionQuestion -> {
                if (Constents.checkNeedLogin()) return
                MyCollectionHomeActivity.start(context)
            }
            mBinding?.clSelectorQuestionBank -> {
                // 选择题库，已登录与未登录进入不同的选择页面
                if (UserManager.isLogin()) {
                    SelectorTopicActivity.start(requireContext())
                } else {
                    SelectorTopicTwoActivity.start(requireContext())
                }
            }
            mBinding?.llExamData -> {
                // Exam data and writing data open the same activity and differ only in the 0 or 1
                // passed to it.
                HomeProvisionalDownloadActivity.start(context, 0)
            }
            mBinding?.llWritingData -> {
                HomeProvisionalDownloadActivity.start(context, 1)
            }
            mBinding?.llSprintGroup -> {
                EmptyImageActivity.start(context, 2)
            }
        }
    }

    /**
     * Matches the registration in initView. Exceptions from unregistering are caught and printed,
     * and none is rethrown.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            context?.unregisterReceiver(homeReceiver)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
