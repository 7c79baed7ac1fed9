/*
 * A right-side drawer popup that lists three fixed rows (orders, customer service, settings) and
 * opens the matching screen when one is tapped. onCreate binds the inflated layout, fills the row
 * list, wraps the row adapter in a QuickAdapterHelper and gives the helper's adapter to the
 * RecyclerView. It then adds a spacer adapter sized from the navigation bar height. Each tap
 * starts an activity chosen by position and then dismisses the drawer.
 */
package com.callatec.galravik.view

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter4.QuickAdapterHelper
import com.lxj.xpopup.core.DrawerPopupView
import com.lxj.xpopup.enums.PopupPosition
import com.lxj.xpopup.util.XPopupUtils
import com.galravik.framework.adapter.BaseBindViewHolder
import com.galravik.framework.utils.DisplayUtil
import com.galravik.framework.utils.getStringFromResource
import com.callatec.galravik.R
import com.callatec.galravik.bean.SettingItemBean
import com.callatec.galravik.databinding.DrawerMineRightBinding
import com.callatec.galravik.databinding.ItemDrawerMineBinding
import com.callatec.galravik.ui.exercises.adapter.EmptyFootAdapter
import com.callatec.galravik.ui.order.MyOrderActivity
import com.callatec.galravik.ui.user.KeFuActivity
import com.callatec.galravik.ui.user.SettingActivity
import com.callatec.galravik.utils.BaseSAXAdapter

class MineDrawerPopupView(val mActivity: Activity) : DrawerPopupView(mActivity) {
    /**
     * Set only in onCreate, so reading it before onCreate runs throws.
     */
    lateinit var binding: DrawerMineRightBinding
    override fun getImplLayoutId(): Int {
        return R.layout.drawer_mine_right
    }

    override fun onCreate() {
        super.onCreate()
        // popupImplView is the view inflated from getImplLayoutId, so the binding matches
        // drawer_mine_right.
        binding = DrawerMineRightBinding.bind(popupImplView)
        binding.recyclerView.layoutManager = LinearLayoutManager(mActivity)
        drawerLayout.setDrawerPosition(PopupPosition.Right)
        // With dragging off, the drawer cannot be swiped open or shut.
        drawerLayout.enableDrag = false
        val popup = this
        // The order of the adds fixes the positions 0, 1 and 2 that the click listener maps to
        // activities, so reordering rows means changing the when as well.
        val datas = ArrayList<SettingItemBean>()
        datas.add(
            SettingItemBean(
                R.drawable.icon_mine_order, getStringFromResource(R.string.title_mine_order_manager)
            )
        )
        datas.add(
            SettingItemBean(
                R.drawable.icon_mine_kefu, getStringFromResource(R.string.title_mine_kefu)
            )
        )
        datas.add(
            SettingItemBean(
                R.drawable.icon_mine_setting, getStringFromResource(R.string.title_mine_setting)
            )
        )
        val adapter = MineDrawerAdapter()
        val helper = QuickAdapterHelper.Builder(adapter).build()
        adapter.setData(datas)
        // The RecyclerView gets the helper's adapter rather than the row adapter, so that adapters
        // added to the helper later, such as the spacer, are shown too.
        binding.recyclerView.adapter = helper.adapter
        adapter.setOnItemClickListener { clickAdapter, clickView, position ->
            when (position) {
                0 -> {
                    MyOrderActivity.start(popup.mActivity)
                }

                1 -> {
                    KeFuActivity.start(popup.mActivity)
                }

                2 -> {
                    SettingActivity.start(popup.context)
                }
            }
            // Runs after any tap, including a position the when does not match.
            popup.dismiss()
        }
        // The spacer height is navBarHeight plus 30 dp in pixels; for example, if navBarHeight is
        // 48 and dpToPx(30) returns 90, the spacer is 138 px tall.
        helper.addBeforeAdapter(EmptyFootAdapter(navBarHeight + DisplayUtil.dpToPx(30)))

    }

    override fun getPopupWidth(): Int {
        // The multiply comes before the integer divide, so a 1080 px screen gives 3 * 1080 / 5 =
        // 648 px and no precision is lost first.
        return 3 * XPopupUtils.getScreenWidth(mActivity) / 5
    }

    class MineDrawerAdapter() : BaseSAXAdapter<SettingItemBean, ItemDrawerMineBinding>() {
        override fun onBindViewHolder(
            holder: BaseBindViewHolder<ItemDrawerMineBinding>,
            position: Int,
            item: SettingItemBean?
        ) {
            // A null item falls back to resource 0, which leaves the image empty.
            holder.binding.ivImage.setImageResource(item?.icon?:0)
            holder.binding.tvText.text = item?.title
        }

        override fun getViewBinding(
            layoutInflater: LayoutInflater,
            parent: ViewGroup,
            viewType: Int
        ): ItemDrawerMineBinding {
            // attachToParent is false because the RecyclerView adds the row view itself.
            return ItemDrawerMineBinding.inflate(layoutInflater, parent, false)
        }
    }

}
