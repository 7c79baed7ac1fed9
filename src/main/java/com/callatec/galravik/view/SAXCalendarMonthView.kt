/*
 * Draws a month grid for the haibin CalendarView library with a week-of-year number at the left of
 * each row, then lets the base MonthView draw the days through onDrawSelected and onDrawText for
 * each cell. Each day of the shown month gets a 40dp rounded square behind its text, picked by
 * whether it is today and whether it is selected. onDrawText skips days outside the shown month,
 * and onClick ignores taps on them. The corner radius comes from onPreviewHook, while the paints
 * and the scheme baseline are set up once in init.
 */
package com.callatec.galravik.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.View

import com.haibin.calendarview.Calendar
import com.haibin.calendarview.CalendarUtil
import com.haibin.calendarview.MonthView
import com.galravik.framework.utils.DisplayUtil

class SAXCalendarMonthView(context: Context) : MonthView(context) {
    /**
     * 文本画笔
     */
    private val mTextPaint = Paint()

    /**
     * 默认背景画笔
     */
    private val mDefPaint = Paint()

    /**
     * 点标记画笔
     */
    private val mPointPaint = Paint()

    /**
     * 当天背景画笔
     */
    private val mCurrentDayPaint = Paint()

    /**
     * 标记背景画笔
     */
    private val mSchemeBasicPaint = Paint()

    /**
     * 半径
     */
    private var mRadius = 0

    /**
     * 圆半径
     */
    private var mCircleRadius = 0f

    /**
     * 内容边框
     */
    private var mPadding = 0

    /**
     * 点半径
     */
    private var mPointRadius = 0f

    /**
     * 标记文本基线
     */
    private var mSchemeBaseLine = 0f

    /**
     * Paints are configured once here and reused on every draw; the draw methods below only
     * recolor the base class's text paints.
     */
    init {
        //初始化Paint对象
        mTextPaint.textSize = DisplayUtil.dpToPx(8f)
        mTextPaint.color = -0x1
        mTextPaint.isAntiAlias = true
        mTextPaint.isFakeBoldText = true

        //标记背景画笔
        mSchemeBasicPaint.isAntiAlias = true
        mSchemeBasicPaint.style = Paint.Style.FILL
        mSchemeBasicPaint.textAlign = Paint.Align.CENTER
        mSchemeBasicPaint.isFakeBoldText = true
        mSchemeBasicPaint.color = -0x1

        //当天（今天文本）背景画笔
        mCurrentDayPaint.isAntiAlias = true
        // 设置画笔的样式为 FILL
        mCurrentDayPaint.style = Paint.Style.FILL
        mCurrentDayPaint.color = Color.parseColor("#FFE8F3FF")

        //默认背景（未选中）画笔
        mDefPaint.isAntiAlias = true
        // 设置画笔的样式为 FILL
        mDefPaint.style = Paint.Style.FILL
        mDefPaint.color = -0x1

        //点画笔
        mPointPaint.isAntiAlias = true
        // 设置画笔的样式为 FILL
        mPointPaint.style = Paint.Style.FILL
        mPointPaint.textAlign = Paint.Align.CENTER
        mPointPaint.color = -0x10000

        //圆的半径
        mCircleRadius = DisplayUtil.dpToPx(7f)

        //内容背景的边框
        mPadding = DisplayUtil.dpToPx(3)

        //点标记的半径
        mPointRadius = DisplayUtil.dpToPx(2f)

        //计算基线位置
        val metrics = mSchemeBasicPaint.fontMetrics
        // Baseline for text inside a circle of mCircleRadius, derived from the default-size font
        // metrics of mSchemeBasicPaint: with a 14px radius, descent 3, bottom 4, top -14 and 1dp =
        // 2px, it is 14 - 3 + 9 + 2 = 22.
        mSchemeBaseLine = mCircleRadius - metrics.descent + (metrics.bottom - metrics.top) / 2 + DisplayUtil.dpToPx(1)
    }

    /**
     * 将布局转换成预览界面
     */
    override fun onPreviewHook() {
        // Until this hook runs mRadius stays 0, so every rounded square below is drawn with sharp
        // corners.
        mRadius = DisplayUtil.dpToPx(10)
    }

    /**
     * 获取日历范围内的周
     */
    override fun getClickCalendarPaddingObject(x: Float, y: Float, adjacentCalendar: Calendar): Any {
        // Returns the week-of-year number of the tapped adjacent-month day, counting from January
        // 1 of the displayed year mYear to that day's month and day.
        return CalendarUtil.getWeekCountBetweenBothCalendar(mYear, 1, 1, mYear, adjacentCalendar.month, adjacentCalendar.day, weekStartWith)
    }

    /**
     * 唤起绘制月份
     */
    override fun onDraw(canvas: Canvas) {
        //开始周
        val startWeek = CalendarUtil.getWeekCountBetweenBothCalendar(mYear, 1, 1, mYear, mMonth, 1, weekStartWith)

        //结束周
        val endWeek = CalendarUtil.getWeekCountBetweenBothCalendar(mYear, 1, 1, mYear, mMonth, CalendarUtil.getMonthDaysCount(mYear, mMonth), weekStartWith)


        // Week labels are centered at x = 26dp, the middle of a 52dp strip on the left edge.
        val distance = DisplayUtil.dpToPx(52) / 2


        /**
         * 为每一行绘制周数
         */
        run {
            // i is the vertical offset of the current row and grows by mItemHeight per week, so a
            // month spanning weeks 14 to 18 gets five labels at offsets 0 to 4 * mItemHeight; if
            // endWeek were below startWeek no label would be drawn.
            var curWeek = startWeek
            var i = 0
            while (curWeek <= endWeek) {
                //这将标记周数放在每一周的开始位置。
                canvas.drawText(curWeek.toString(), distance.toFloat(), mTextBaseLine + i - 2, mOtherMonthTextPaint)
                i += mItemHeight

                if (curWeek == endWeek) {
                    break
                }
                curWeek++
            }
        }


        //绘制日期
        super.onDraw(canvas)

    }

    override fun onDrawSelected(canvas: Canvas, calendar: Calendar?, x: Int, y: Int, hasScheme: Boolean): Boolean {
        // Centers a fixed 40dp square in the cell: with mItemWidth 120px and 40dp = 80px, cx = x +
        // 20.
        val cx = x + (mItemWidth - DisplayUtil.dpToPx(40)) / 2
        val cy = y + (mItemHeight - DisplayUtil.dpToPx(40)) / 2

        canvas.drawRoundRect(cx.toFloat(), cy.toFloat(), (DisplayUtil.dpToPx(40) + cx).toFloat(), (cy + DisplayUtil.dpToPx(40)).toFloat(), mRadius.toFloat(), mRadius.toFloat(), mSelectedPaint)
        return true
    }

    override fun onDrawScheme(canvas: Canvas, calendar: Calendar?, x: Int, y: Int) {}

    override fun onDrawText(canvas: Canvas, calendar: Calendar, x: Int, y: Int, hasScheme: Boolean, isSelected: Boolean) {
        val cx = x + mItemWidth / 2

        // Only days of the displayed month get a background and text; for other days the method
        // returns without drawing.
        if (calendar.isCurrentMonth) {
            //当月份为当前月时，执行下面的代码绘制日期文本
            mSelectTextPaint.color = -0x1

            //判断calendar是否是今天
            if (calendar.isCurrentDay) {
                // Today shows 今 instead of its number; mCurDayTextPaint is recolored on each call
                // because the same paint serves both the selected and the plain state.
                if (isSelected) {
                    val left = x + (mItemWidth - DisplayUtil.dpToPx(40)) / 2
                    val top = y + (mItemHeight - DisplayUtil.dpToPx(40)) / 2
                    canvas.drawRoundRect(left.toFloat(), top.toFloat(), (DisplayUtil.dpToPx(40) + left).toFloat(), (top + DisplayUtil.dpToPx(40)).toFloat(), mRadius.toFloat(), mRadius.toFloat(), mSelectedPaint)
                    mCurDayTextPaint.color = -0x1
                    canvas.drawText("今", cx.toFloat(), mTextBaseLine + y - 2, mCurDayTextPaint)
                } else {
                    val left = x + (mItemWidth - DisplayUtil.dpToPx(40)) / 2
                    val top = y + (mItemHeight - DisplayUtil.dpToPx(40)) / 2
                    canvas.drawRoundRect(left.toFloat(), top.toFloat(), (DisplayUtil.dpToPx(40) + left).toFloat(), (top + DisplayUtil.dpToPx(40)).toFloat(), mRadius.toFloat(), mRadius.toFloat(), mCurrentDayPaint)
                    mCurDayTextPaint.color = Color.parseColor("#165DFF")
                    canvas.drawText("今", cx.toFloat(), mTextBaseLine + y - 2, mCurDayTextPaint)
                }
            } else {

                // Other days use the selected paints when chosen, else mDefPaint behind
                // mCurMonthTextPaint; the text baseline is raised 2px like the week labels.
                if (isSelected) {
                    val left = x + (mItemWidth - DisplayUtil.dpToPx(40)) / 2
                    val top = y + (mItemHeight - DisplayUtil.dpToPx(40)) / 2
                    canvas.drawRoundRect(left.toFloat(), top.toFloat(), (DisplayUtil.dpToPx(40) + left).toFloat(), (top + DisplayUtil.dpToPx(40)).toFloat(), mRadius.toFloat(), mRadius.toFloat(), mSelectedPaint)

                    canvas.drawText(calendar.day.toString(), cx.toFloat(), mTextBaseLine + y - 2, mSelectTextPaint)
                } else {
                    val left = x + (mItemWidth - DisplayUtil.dpToPx(40)) / 2
                    val top = y + (mItemHeight - DisplayUtil.dpToPx(40)) / 2
                    canvas.drawRoundRect(left.toFloat(), top.toFloat(), (DisplayUtil.dpToPx(40) + left).toFloat(), (top + DisplayUtil.dpToPx(40)).toFloat(), mRadius.toFloat(), mRadius.toFloat(), mDefPaint)
                    canvas.drawText(calendar.day.toString(), cx.toFloat(), mTextBaseLine + y - 2, mCurMonthTextPaint)

                }
            }
        } else {
            return
        }
    }

    override fun onClick(v: View?) {
        // A null index compares unequal to false, so taps with no resolved day still reach
        // super.onClick; only days known to be outside the month are ignored.
        if (index?.isCurrentMonth == false) { //当不是当前月份范围，不触发点击
            return
        }
        super.onClick(v)
    }
}
