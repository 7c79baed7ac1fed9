package com.callatec.galravik.ui.main.home

import com.callatec.galravik.testing.ApiServerRule
import com.callatec.galravik.testing.waitFor
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The home tab's data: a bank type's tabs, and a tab's question banks, from the server's seed. */
@RunWith(RobolectricTestRunner::class)
class HomeTabDataTest {
    @get:Rule
    val api = ApiServerRule()

    @Test
    fun aBankTypeGivesItsTabsAndATabItsQuestionBanks() {
        val viewModel = HomeViewModel()
        viewModel.getQuestionBankGroupByGroupTypeId("t11")
        waitFor { viewModel.homeTabListLiveData.value != null }
        val tabs = viewModel.homeTabListLiveData.value!!
        assertEquals(listOf("历年真题", "专项练习"), tabs.map { it.name })

        viewModel.getHomeList(tabs.first().id)
        waitFor { viewModel.homeListLiveData.value != null }
        assertEquals(listOf("2023年国考行测真题", "2022年国考行测真题"), viewModel.homeListLiveData.value!!.list.map { it.name })
    }
}
