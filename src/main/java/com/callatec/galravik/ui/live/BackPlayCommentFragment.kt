/*
 * Shows a live room's chat history and loads earlier pages through pull-to-refresh. initView reads
 * the room id that newInstance stored in the arguments, then starts a refresh that asks the view
 * model for chats from lastChatId. The observer on liveCommentListLiveData replaces the list and
 * scrolls to the bottom for the first page, and inserts each later page at the top. It then moves
 * lastChatId forward so the next pull continues from there.
 */
package com.callatec.galravik.ui.live

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.galravik.framework.base.BaseMvvmFragment
import com.galravik.framework.utils.DisplayUtil
import com.callatec.galravik.R
import com.callatec.galravik.databinding.FragmentBackplayCommentBinding

class BackPlayCommentFragment : BaseMvvmFragment<FragmentBackplayCommentBinding, LiveViewModel>() {

    val adapter = BackPlayCommentAdapter()
    var liveRoomId: String = ""
    /**
     * "0" means no page has been loaded yet, and the observer uses it to choose between replacing
     * the list and prepending to it.
     */
    var lastChatId: String = "0"

    companion object {
        fun newInstance(liveRoomId: String): BackPlayCommentFragment {
            val args = Bundle()
            args.putString("liveRoomId", liveRoomId)
            val fragment = BackPlayCommentFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        liveRoomId = arguments?.getString("liveRoomId") ?: ""
        mBinding?.let {
            // Each pull sends the current lastChatId, so repeated pulls step through the history
            // one page at a time.
            it.refreshLayout.setOnRefreshListener {
                mViewModel.getAllLiveStreamChat(liveRoomId, lastChatId)
            }
            it.refreshLayout.setEnableRefresh(true)
            it.refreshLayout.setEnableLoadMore(false)
            it.refreshLayout.autoRefresh()
            it.recyclerView.layoutManager = LinearLayoutManager(context)
            it.recyclerView.adapter = adapter
            // Moves the empty-state image 80dp down from the top of the list.
            adapter.getEmptyBinding()?.ivEmpty?.let { ssiv ->
                val layoutParams = ssiv.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.topMargin = DisplayUtil.dpToPx(80)
                ssiv.layoutParams = layoutParams
            }
            adapter.getEmptyBinding()?.ivEmpty?.setImageResource(R.drawable.icon_empty_jiangyi)
            adapter.getEmptyBinding()?.tvEmpty?.text = "快来第一个发言吧！"

        }
        mViewModel.liveCommentListLiveData.observe(viewLifecycleOwner) {
            // A new view's observer gets the page already shown again; it is not added twice.
            if (lastChatId != "0" && it?.liveStreamChatDataList?.firstOrNull()?.chatId == lastChatId) return@observe
            if (it != null && !it.liveStreamChatDataList.isNullOrEmpty()) {
                // Deleted entries are not shown, but lastChatId is still taken from the unfiltered
                // list.
                val filter = it.liveStreamChatDataList?.filter { data -> data.isDelete == false }
                if (lastChatId == "0") {
                    mBinding?.refreshLayout?.finishRefresh()
                    adapter.setData(filter)
                    // 设置列表视图滚动到最后的位置
                    mBinding?.recyclerView?.scrollToPosition((filter?.size ?: adapter.items.size) - 1)
                } else {
                    // Older entries go above the ones already shown, and the scroll position is
                    // not changed.
                    adapter.addAll(0, filter ?: listOf())
                    mBinding?.refreshLayout?.finishRefresh()

                }
                // Follows the oldest fetched entry, deleted or not, so the next fetch continues
                // below this page.
                lastChatId = it.liveStreamChatDataList?.firstOrNull()?.chatId ?: "0"
            } else {
                // A null or empty response ends the refresh as having no more data, and lastChatId
                // stays as it was.
                mBinding?.refreshLayout?.finishRefreshWithNoMoreData()
            }
        }
    }
}
