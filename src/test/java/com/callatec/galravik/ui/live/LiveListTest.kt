package com.callatec.galravik.ui.live

import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.callatec.galravik.R
import com.callatec.galravik.testing.ApiServerRule
import com.callatec.galravik.testing.loginTestUser
import com.callatec.galravik.testing.viewTree
import com.callatec.galravik.testing.waitFor
import com.callatec.galravik.ui.lastToast
import com.callatec.galravik.ui.launchMain
import com.callatec.galravik.ui.main.MainActivity
import com.callatec.galravik.ui.main.mine.MineFragment
import com.callatec.galravik.ui.nextScreen
import com.callatec.galravik.ui.tapMine
import com.haibin.calendarview.CalendarLayout
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The live calendar as the mine tab opens it: the day's lessons by start time, another week, back to today. */
@RunWith(RobolectricTestRunner::class)
class LiveListTest {
    @get:Rule
    val api = ApiServerRule()

    @Test
    fun calendarListsTheDaysLessonsAndTurnsToAnotherWeek() {
        loginTestUser()
        val main = launchMain()
        val list = openLiveList(main)
        // the mine tab counts the week's lessons
        val mine = main.supportFragmentManager.fragments.filterIsInstance<MineFragment>().single()
        waitFor { viewTree(mine.requireView()).contains("近一周有3节直播课") }

        waitFor { list.adapter.items.size == 3 }
        assertEquals(listOf("申论早间直播课", "行测晚间直播课", "结构化面试答疑"), list.adapter.items.map { it.liveName })
        // each row's button tells its state
        listOf("看回放", "直播中", "待直播").zip(list.adapter.items) { state, lesson ->
            assertEquals(state, lessonButton(list, lesson.liveName!!).findViewById<TextView>(R.id.tvBtnLive).text.toString())
        }
        // a lesson that has not started opens nothing
        lessonButton(list, "结构化面试答疑").performClick()
        assertEquals("暂未开播", lastToast())

        // the next week (its first day is selected) has none; "back to today" lists today's again
        val weeks = list.mBinding.calendarView.getChildAt(2) as ViewPager2
        weeks.setCurrentItem(weeks.currentItem + 1, false)
        waitFor { list.adapter.items.isEmpty() && viewTree(list.mBinding.recyclerView).contains("暂无直播") }
        assertEquals(View.VISIBLE, list.mBinding.tvGoToday.visibility)
        list.mBinding.tvGoToday.performClick()
        waitFor { list.adapter.items.size == 3 }
        assertEquals(View.GONE, list.mBinding.tvGoToday.visibility)
    }

    @Test
    fun aTapBesideTheMonthsDaysKeepsTheDaysLessons() {
        loginTestUser()
        val list = openLiveList()
        waitFor { list.adapter.items.size == 3 }
        (list.mBinding.calendarView.parent as CalendarLayout).expand()   // pulled down to the month
        val months = list.mBinding.calendarView.getChildAt(1) as ViewPager2
        val pages = months.getChildAt(0) as RecyclerView
        waitFor { pages.findViewHolderForAdapterPosition(months.currentItem) != null }
        val month = pages.findViewHolderForAdapterPosition(months.currentItem)!!.itemView

        // the left column beside the days, where no day is
        month.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        month.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 10f, 10f, 0))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(3, list.adapter.items.size)
    }
}

/** The live calendar, opened from the mine tab's live entry. */
fun openLiveList(main: MainActivity = launchMain()): LiveListActivity {
    main.tapMine(R.id.llGoLiveList)
    return nextScreen(LiveListActivity::class.java)
}

/** The button of a lesson's row in the live calendar (live, replay or not started), once it is shown. */
fun lessonButton(list: LiveListActivity, name: String): View {
    waitFor { list.adapter.items.any { it.liveName == name } }
    val position = list.adapter.items.indexOfFirst { it.liveName == name }
    val rows = list.mBinding.recyclerView
    rows.scrollToPosition(position)
    waitFor { rows.findViewHolderForAdapterPosition(position) != null }
    return rows.findViewHolderForAdapterPosition(position)!!.itemView.findViewById(R.id.btnLiveBg)
}
