/*
 * Shows a bottom popup for buying a course. It fills in the cover image, the current price and the
 * struck-through old price from the given course data, and shows three grids of spec choices. The
 * spec lists are fixed strings. Each grid gets a GridLayoutManager with one span per pixel of
 * usable width, so each chip's span size is its measured text width in pixels. Tapping a chip
 * saves its position in the matching selectorNPosition field. The buy button checks login, then
 * opens the pay order page.
 */
package com.callatec.galravik.view

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Paint
import android.util.TypedValue
import androidx.recyclerview.widget.GridLayoutManager
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.util.XPopupUtils
import com.galravik.framework.ext.dp2px
import com.galravik.framework.utils.DisplayUtil
import com.galravik.glide.setUrlRound
import com.galravik.network.repository.UserCourseAndCourseDto
import com.callatec.galravik.R
import com.callatec.galravik.databinding.DialogChooseSpecificationsBinding
import com.callatec.galravik.ui.course.PayOrderActivity
import com.callatec.galravik.ui.topic.adapter.SelectorTopicThreeAdapter
import com.callatec.galravik.utils.Constents

class ChooseSpecificationsDialog(
    var mActivity: Activity, var userCourseAndCourseDto: UserCourseAndCourseDto?
) : BottomPopupView(mActivity) {

    lateinit var binding: DialogChooseSpecificationsBinding

    /**
     * All three start at 0, so the first chip in each grid is selected when the popup first shows.
     * Each grid's click handler overwrites its own field.
     */
    var selector1Position = 0
    var selector2Position = 0
    var selector3Position = 0

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_choose_specifications
    }


    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()

        // popupImplView is the view inflated from getImplLayoutId(), so it can be bound here only
        // after super.onCreate().
        binding = DialogChooseSpecificationsBinding.bind(popupImplView)

        binding.ivClose.setOnClickListener {
            dismiss()
        }

        binding.tvBuy.setOnClickListener {

            // When a login is needed the handler returns early and the popup stays open. In every
            // other case it is dismissed below.
            if (Constents.checkNeedLogin()) {
                return@setOnClickListener
            }

            // With no course data, no page is started, but the popup is still dismissed.
            if (userCourseAndCourseDto != null) {
                PayOrderActivity.start(
                    mActivity,
                    userCourseAndCourseDto?.name,
                    userCourseAndCourseDto?.courseDescription,
                    userCourseAndCourseDto?.price,
                    userCourseAndCourseDto?.cover,
                    userCourseAndCourseDto?.id, 0, 0,
                    userCourseAndCourseDto?.validtoTimeShowText
                )
            }

            dismiss()
        }

        //商品图
        binding.ivShopImage.setUrlRound(userCourseAndCourseDto?.cover, 8F.dp2px())

        binding.tvPrice.text = userCourseAndCourseDto?.price

        // This assignment replaces all of the view's paint flags rather than adding the
        // strike-through to them.
        binding.tvPriceOld.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG

        // A null old price leaves the text empty, so no crossed-out price is shown.
        if (userCourseAndCourseDto?.underlinePrice != null) {
            binding.tvPriceOld.text =
                " ￥" + (userCourseAndCourseDto?.underlinePrice) + " "
        } else {
            binding.tvPriceOld.text = ""
        }


        initRecyclerView()

    }

    private fun initRecyclerView() {

        //规格
        val specs1 = listOf(
            "11111",
            "222",
            "33333",
            "444",
            "5555555",
            "6666666",
            "777",
            "8888888",
            "99",
            "000000000"
        )

        binding.recyclerView1.layoutManager = getGridLayoutManager(specs1)

        //适配器
        val adapter = SelectorTopicThreeAdapter()

        // The old and new selected chips both need redrawing, so the whole adapter is refreshed
        // rather than one item.
        adapter.setOnItemClickListener { quickAdapter, _, position ->
            adapter.selectorPosition = position
            selector1Position = position
            quickAdapter.notifyDataSetChanged()
        }

        // The saved position is set before the data, so the first bind already shows the right
        // chip as selected.
        adapter.selectorPosition = selector1Position
        adapter.setData(specs1)
        binding.recyclerView1.adapter = adapter


        //规格
        val specs2 = listOf(
            "000000000",
            "999",
            "88888888",
            "777",
            "666666666666666666666666666666666666666666666666666666666666",
            "555",
            "444",
            "33333333333",
            "222",
            "111"
        )
        binding.recyclerView2.layoutManager = getGridLayoutManager(specs2)

        //适配器
        val adapter2 = SelectorTopicThreeAdapter()

        adapter2.setOnItemClickListener { quickAdapter, _, position ->
            adapter2.selectorPosition = position
            selector2Position = position
            quickAdapter.notifyDataSetChanged()
        }

        adapter2.selectorPosition = selector2Position
        adapter2.setData(specs2)
        binding.recyclerView2.adapter = adapter2


        //规格
        val specs3 = listOf(
            "000000000000000000000000000000000000000000000000000000000000",
            "999",
            "88888888",
            "777",
            "666666666666",
            "555",
            "4444",
            "33333333333",
            "222",
            "111"
        )
        binding.recyclerView3.layoutManager = getGridLayoutManager(specs3)

        //适配器
        val adapter3 = SelectorTopicThreeAdapter()

        adapter3.setOnItemClickListener { quickAdapter, _, position ->
            adapter3.selectorPosition = position
            selector3Position = position
            quickAdapter.notifyDataSetChanged()
        }

        adapter3.selectorPosition = selector3Position
        adapter3.setData(specs3)
        binding.recyclerView3.adapter = adapter3

    }

    override fun getPopupHeight(): Int {
        // The popup takes four fifths of the screen height, for example 2400 px gives 1920 px.
        return XPopupUtils.getScreenHeight(context) * 4 / 5
    }

    /**
     * 计算文本长度，返回文本应占 item 个数。
     *
     * @param list List<String> 文本集合。
     * @return [GridLayoutManager] 行管理布局。
     */
    private fun getGridLayoutManager(list: List<String>): GridLayoutManager {
        // The span count is the screen width minus 24dp, in pixels. A screen 1080 px wide at
        // density 3 gives 1080 − 72 = 1008 spans.
        val screenWidth = XPopupUtils.getScreenWidth(mActivity) - DisplayUtil.dpToPx(24)
        val lm: GridLayoutManager = object : GridLayoutManager(mActivity, screenWidth) {
            // Returning false stops this grid from scrolling vertically on its own.
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        // One Paint is shared by every getSpanSize call for this manager.
        val paint = Paint()
        // 计算文本长度时，一定要设置 paint 的 size。否则取到的长度不准确。
        paint.textSize = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 14f, resources.displayMetrics
        )
        lm.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                val spanCount = lm.spanCount
                // The chip width is the text width plus 22dp of padding on each side, in pixels.
                // For example, text 150 px wide at density 3 gives 150 + 132 = 282.
                val size = (paint
                    .measureText(list[position]) + TypedValue
                    .applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        22f,
                        resources.displayMetrics
                    ) * 2)
                    .toInt()
                // 获取每个文本应占 item 个数，如果文本超过了一行长度，则减 1，进行压缩，防止充满全部。
                return (if (size > spanCount) spanCount - 1 else size) + 1
            }
        }
        return lm
    }

}
