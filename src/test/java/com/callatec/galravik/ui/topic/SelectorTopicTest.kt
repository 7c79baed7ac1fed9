package com.callatec.galravik.ui.topic

import android.view.View
import com.callatec.galravik.R
import com.callatec.galravik.testing.ApiServerRule
import com.callatec.galravik.testing.loginTestUser
import com.callatec.galravik.testing.waitFor
import com.callatec.galravik.ui.launchMain
import com.callatec.galravik.ui.nextScreen
import com.callatec.galravik.ui.tapDialog
import com.callatec.galravik.ui.tapHome
import com.callatec.galravik.ui.tapRow
import com.galravik.network.manager.UserManager
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A logged-in user's question-bank types, from the home tab's bank title. */
@RunWith(RobolectricTestRunner::class)
class SelectorTopicTest {
    @get:Rule
    val api = ApiServerRule()

    private fun userTypes() =
        ApiServerRule.server.find("account", "users", "phone", ApiServerRule.TEST_PHONE).getAsJsonArray("questionBankGroupTypes")

    @Test
    fun aTypeIsAddedThenDeleted() {
        loginTestUser()
        launchMain().tapHome(R.id.clSelectorQuestionBank)
        val mine = nextScreen(SelectorTopicActivity::class.java)
        waitFor { mine.mBinding.rvMyTopic.adapter?.itemCount == 1 }

        mine.mBinding.tvAddTopic.performClick()
        val top = nextScreen(SelectorTopicTwoActivity::class.java)
        tapRow(top, 1)                                        // 教师招聘
        val sub = nextScreen(SelectorTopicTwoActivity::class.java)
        tapRow(sub, 0)                                        // 结构化面试
        sub.mBinding.tvAddTopic.performClick()
        waitFor { sub.isFinishing && top.isFinishing && mine.mBinding.rvMyTopic.adapter?.itemCount == 2 }
        assertEquals("t21", UserManager.questionType?.questionBankGroupTypeId)

        val first = mine.mBinding.rvMyTopic
        waitFor { first.findViewHolderForAdapterPosition(0) != null }
        first.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.view.View>(R.id.ivDelete).performClick()
        tapDialog(com.galravik.common.R.id.tv_confirm)
        waitFor { userTypes().size() == 1 && mine.mBinding.rvMyTopic.adapter?.itemCount == 1 }
        assertEquals("t21", userTypes()[0].asJsonObject.get("questionBankGroupTypeId").asString)
    }

    @Test
    fun anInterviewTypePickedFromMyTypesShowsTheInterviewLayout() {
        loginTestUser()
        userTypes().add(JsonObject().apply { addProperty("id", "ut2"); addProperty("questionBankGroupTypeId", "t21") })
        val main = launchMain().apply { tapHome(R.id.clSelectorQuestionBank) }
        val mine = nextScreen(SelectorTopicActivity::class.java)
        tapRow(mine, 1, R.id.rvMyTopic)                       // 结构化面试, an interview type
        waitFor { mine.isFinishing && main.findViewById<View>(R.id.rlInterviewLayout).visibility == View.VISIBLE }
        assertEquals(View.GONE, main.findViewById<View>(R.id.llTabLayout).visibility)
    }
}
