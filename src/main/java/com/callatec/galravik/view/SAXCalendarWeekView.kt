/*
 * Draws a single-week row for the haibin CalendarView library, first painting the week-of-year
 * number at the left edge and then letting the base WeekView draw each day through onDrawSelected
 * and onDrawText. Unlike the month view, every day in the row is drawn, with the same 40dp rounded
 * squares: a selected background, a light today background with 今, or a default background with
 * the day number. Paints and the scheme baseline are set up once in init, and the corner radius is
 * set by onPreviewHook.
 */
package com.callatec.galravik.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint

import com.haibin.calendarview.Calendar
import com.haibin.calendarview.CalendarUtil
import com.haibin.calendarview.WeekView
import com.galravik.framework.utils.DisplayUtil

/**
 * 周视图日历控件
 */
class SAXCalendarWeekView(context: Context) : WeekView(context) {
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
     * Same paint setup as the month view, but sizes go through the context-taking dpToPx overload
     * and are converted to Float.
     */
    init {
        //初始化Paint对象
        mTextPaint.textSize = DisplayUtil.dpToPx(context, 8).toFloat()
        mTextPaint.color = -0x1
        mTextPaint.isAntiAlias = true
        mTextPaint.isFakeBoldText = true

        //标记背景画笔
        mSchemeBasicPaint.isAntiAlias = true
        mSchemeBasicPaint.style = Paint.Style.FILL
        mSchemeBasicPaint.textAlign = Paint.Align.CENTER
        mSchemeBasicPaint.isFakeBoldText = true
        mSchemeBasicPaint.color = -0x1

        //点画笔
        mPointPaint.isAntiAlias = true
        // 设置画笔的样式为 FILL
        mPointPaint.style = Paint.Style.FILL
        mPointPaint.textAlign = Paint.Align.CENTER
        mPointPaint.color = -0x10000

        //默认背景（未选中）画笔
        mDefPaint.isAntiAlias = true
        // 设置画笔的样式为 FILL
        mDefPaint.style = Paint.Style.FILL
        mDefPaint.color = -0x1

        //当天（今天文本）背景画笔
        mCurrentDayPaint.isAntiAlias = true
        // 设置画笔的样式为 FILL
        mCurrentDayPaint.style = Paint.Style.FILL
        mCurrentDayPaint.color = Color.parseColor("#FFE8F3FF")
        //圆的半径
        mCircleRadius = DisplayUtil.dpToPx(this.context, 7).toFloat()
        //内容背景的边框
        mPadding = DisplayUtil.dpToPx(3)
        //点标记的半径
        mPointRadius = DisplayUtil.dpToPx(context, 2).toFloat()

        //计算基线位置
        val metrics = mSchemeBasicPaint.fontMetrics
        // Baseline for text centered in a circle of radius mCircleRadius, from the default-size
        // font metrics of mSchemeBasicPaint plus 1dp.
        mSchemeBaseLine = mCircleRadius - metrics.descent + (metrics.bottom - metrics.top) / 2 + DisplayUtil.dpToPx(this.context, 1)

    }

    /**
     * 在行首绘制当前周的周数，再绘制日期
     * @param canvas Canvas
     */
    override fun onDraw(canvas: Canvas) {
        // With no days loaded there is no first day to number, so nothing is drawn, not even by
        // the base class.
        if (mItems == null || mItems.size == 0) {
            return
        }

        //第一个天的数据日期
        val firstData = mItems[0] as Calendar

        //当前周在一年中的周数
        val curWeek = CalendarUtil.getWeekCountBetweenBothCalendar(firstData.year, 1, 1, firstData.year, firstData.month, firstData.day, weekStartWith)


        // The week number is counted from January 1 of the first day's year, so a week starting in
        // late December is numbered within that year; it is drawn once, at x = 26dp on the row's
        // text baseline raised 2px.
        val distance = DisplayUtil.dpToPx(52) / 2

        //这将标记周数放在每一周的开始位置。
        canvas.drawText(curWeek.toString(), distance.toFloat(), mTextBaseLine + 0 - 2, mOtherMonthTextPaint)

        //完成周的绘制
        super.onDraw(canvas)

    }

    override fun getClickCalendarPaddingObject(x: Float, y: Float, adjacentCalendar: Calendar): Any? {
        // Unlike the month view, this counts from January 1 of the tapped day's own year, so
        // adjacent days across a year boundary get a week number of their own year.
        return CalendarUtil.getWeekCountBetweenBothCalendar(adjacentCalendar.year, 1, 1, adjacentCalendar.year, adjacentCalendar.month, adjacentCalendar.day, weekStartWith)
    }

    /**
     * 将布局转换成预览界面
     */
    override fun onPreviewHook() {
        // mRadius is 0 until this runs, so the rounded squares have square corners before then.
        mRadius = DisplayUtil.dpToPx(10)
    }

    override fun onDrawSelected(canvas: Canvas, calendar: Calendar?, x: Int, hasScheme: Boolean): Boolean {
        // Centers a 40dp square horizontally in the cell: with mItemWidth 100px and 40dp = 80px,
        // cx = x + 10.
        val cx = x + (mItemWidth - DisplayUtil.dpToPx(40)) / 2
        val cy = y + (mItemHeight - DisplayUtil.dpToPx(40)) / 2
        canvas.drawRoundRect(cx.toFloat(), cy, (DisplayUtil.dpToPx(40) + cx).toFloat(), cy + DisplayUtil.dpToPx(40), mRadius.toFloat(), mRadius.toFloat(), mSelectedPaint)
        return true
    }

    override fun onDrawScheme(canvas: Canvas, calendar: Calendar?, x: Int) {
    }

    override fun onDrawText(canvas: Canvas, calendar: Calendar, x: Int, hasScheme: Boolean, isSelected: Boolean) {
        val cx = x + mItemWidth / 2

        // There is no isCurrentMonth check here, so days of an adjacent month in this week are
        // drawn like any other day.
        mSelectTextPaint.color = -0x1
        //判断calendar是否是今天
        if (calendar.isCurrentDay) {
            // Today shows 今 instead of its number, on mSelectedPaint when selected or
            // mCurrentDayPaint otherwise; mCurDayTextPaint is recolored each time since both
            // states share it.
            if (isSelected) {
                val left = x + (mItemWidth - DisplayUtil.dpToPx(40)) / 2
                val top = y + (mItemHeight - DisplayUtil.dpToPx(40)) / 2
                canvas.drawRoundRect(left.toFloat(), top, (DisplayUtil.dpToPx(40) + left).toFloat(), top + DisplayUtil.dpToPx(40), mRadius.toFloat(), mRadius.toFloat(), mSelectedPaint)
                mCurDayTextPaint.color = -0x1
                canvas.drawText("今", cx.toFloat(), mTextBaseLine + y - 2, mCurDayTextPaint)
            }else{
                val left = x + (mItemWidth - DisplayUtil.dpToPx(40)) / 2
                val top = y + (mItemHeight - DisplayUtil.dpToPx(40)) / 2
                canvas.drawRoundRect(left.toFloat(), top, (DisplayUtil.dpToPx(40) + left).toFloat(), top + DisplayUtil.dpToPx(40), mRadius.toFloat(), mRadius.toFloat(), mCurrentDayPaint)
                mCurDayTextPaint.color = Color.parseColor("#165DFF")
                canvas.drawText("今", cx.toFloat(), mTextBaseLine + y - 2, mCurDayTextPaint)
            }
        } else {
            // Other days: selected ones use mSelectedPaint and mSelectTextPaint, the rest
            // mDefPaint and mCurMonthTextPaint, with text raised 2px above mTextBaseLine + y.
            if (isSelected){
                val left = x + (mItemWidth - DisplayUtil.dpToPx(40)) / 2
                val top = y + (mItemHeight - DisplayUtil.dpToPx(40)) / 2
                canvas.drawRoundRect(left.toFloat(), top, (DisplayUtil.dpToPx(40) + left).toFloat(), top + DisplayUtil.dpToPx(40), mRadius.toFloat(), mRadius.toFloat(), mSelectedPaint)

                canvas.drawText(calendar.day.toString(), cx.toFloat(), mTextBaseLine + y -2, mSelectTextPaint)
            }else{
                val left = x + (mItemWidth - DisplayUtil.dpToPx(40)) / 2
                val top = y + (mItemHeight - DisplayUtil.dpToPx(40)) / 2
                canvas.drawRoundRect(left.toFloat(), top, (DisplayUtil.dpToPx(40) + left).toFloat(), top + DisplayUtil.dpToPx(40),
                mRadius.toFloat(), mRadius.toFloat(), mDefPaint)
                canvas.drawText(calendar.day.toString(), cx.toFloat(), mTextBaseLine + y -2, mCurMonthTextPaint)

            }
        }
    }
}
