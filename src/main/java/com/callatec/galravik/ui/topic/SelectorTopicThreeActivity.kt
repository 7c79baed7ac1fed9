/*
 * Sets up two non-scrolling grids of fixed strings, in which each cell is as wide as its measured
 * text. A tap in either grid records that grid's selected position and re-checks the commit
 * button. checkSelector enables the button only once both selections are set. Committing sends the
 * "home.change.type" broadcast and closes the screen.
 */
package com.callatec.galravik.ui.topic

import android.content.Intent
import android.graphics.Paint
import android.graphics.Point
import android.os.Bundle
import android.util.TypedValue

import androidx.recyclerview.widget.GridLayoutManager

import com.galravik.framework.base.BaseMvvmActivity
import com.callatec.galravik.databinding.ActivitySelectorTopicThreeBinding
import com.callatec.galravik.ui.topic.adapter.SelectorTopicThreeAdapter
import com.callatec.galravik.ui.topic.viewmodel.SelectorTopicViewModel

class SelectorTopicThreeActivity : BaseMvvmActivity<ActivitySelectorTopicThreeBinding, SelectorTopicViewModel>() {
    /**
     * -1 means nothing is picked yet in the first grid; checkSelector reads this value.
     */
    var selector1Position = -1
    var selector2Position = -1


    /**
     * All setup happens in getData.
     */
    override fun initView(savedInstanceState: Bundle?) {

        getData()
    }

    private fun getData() {
        val list1 =
            listOf("11111", "2", "33333", "444", "5555555", "6666666", "777", "8888888", "99", "000000000")

        getMBinding().recyclerView1.layoutManager = getGridLayoutManager(list1)
        val adapter1 = SelectorTopicThreeAdapter()
        // The adapter marks the tapped item and the position is stored for checkSelector. A full
        // notifyDataSetChanged redraws every cell, so the previously marked cell can drop its
        // highlight.
        adapter1.setOnItemClickListener { adapter, view, position ->
            adapter1.setSelectorPosition(position)
            selector1Position = position
            adapter.notifyDataSetChanged()
            checkSelector()
        }
        adapter1.setData(list1)
        getMBinding().recyclerView1.adapter = adapter1

        val list2 =
            listOf("000000000", "9", "88888888", "777", "666666666666", "555", "4", "33333333333", "222", "111")

        getMBinding().recyclerView2.layoutManager = getGridLayoutManager(list2)
        val adapter2 = SelectorTopicThreeAdapter()
        adapter2.setOnItemClickListener { adapter, view, position ->
            adapter2.setSelectorPosition(position)
            selector2Position = position
            adapter.notifyDataSetChanged()
            checkSelector()
        }
        adapter2.setData(list2)
        getMBinding().recyclerView2.adapter = adapter2

        getMBinding().tvCommit.setOnClickListener {
            sendBroadcast(Intent("com.callatec.galravik.home.change.type"))
            finish()
        }
        // The button starts disabled; only checkSelector turns it on, after a tap in each grid.
        getMBinding().tvCommit.isEnabled = false
    }

    private fun checkSelector() {
        // Either position still at -1 keeps commit disabled.
        if (selector2Position == -1 || selector1Position == -1) {
            getMBinding().tvCommit.isEnabled = false
        } else {
            getMBinding().tvCommit.isEnabled = true
        }
    }


    private fun getGridLayoutManager(list: List<String>): GridLayoutManager {

        val point = Point()
        // The grid's span count is set to the screen width in pixels. This makes one span equal to
        // one pixel, so getSpanSize below can size each cell in pixels.
        windowManager.defaultDisplay.getSize(point)
        val width = point.x
        //计算展示需要的列数
        val layoutManager: GridLayoutManager =
            object : GridLayoutManager(this@SelectorTopicThreeActivity, width) {
                // Turning off vertical scrolling makes the grid lay out every cell instead of
                // scrolling within its own bounds.
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
        //画笔（复用）
        val paint = Paint()
        paint.textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14f, resources.displayMetrics)
        //设置占多少列
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // The width is 21dp of padding on each side plus the measured text width, capped at
            // the span count. For example, at density 2 the padding is 2 × 42 = 84px, and text
            // measuring 50px gives 134, so 135 is returned.
            override fun getSpanSize(position: Int): Int {
                //总列数
                val fullSpan = layoutManager.spanCount
                //需要的宽度，两侧各加边距
                var reqSpan = (TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 21f, resources.displayMetrics
                ) * 2 + paint.measureText(list[position])).toInt()
                //不能超过满宽
                if (reqSpan > fullSpan) reqSpan = fullSpan
                return reqSpan + 1
            }
        }

        return layoutManager
    }


}
