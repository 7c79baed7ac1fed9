package com.callatec.galravik.ui.live

import android.os.Bundle
import android.view.View
import com.bytedance.live.sdk.player.ServiceApi
import com.bytedance.live.sdk.player.listener.CommentDataListenerAdapter
import com.bytedance.live.sdk.player.model.SingleCommentModel
import com.bytedance.live.sdk.player.model.vo.response.SendCommentResponse
import com.bytedance.live.common.utils.ToastUtil
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.util.KeyboardUtils
import com.galravik.framework.base.BaseMvvmFragment
import com.callatec.galravik.databinding.FragmentLiveCommentBinding
import com.callatec.galravik.view.live.CommentInputPopup

class LiveCommentFragment : BaseMvvmFragment<FragmentLiveCommentBinding, LiveViewModel>() {

    companion object {
        fun newInstance(): LiveCommentFragment {
            val args = Bundle()
            val fragment = LiveCommentFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private var liveActivity: LiveActivity? = null

    override fun initView(view: View, savedInstanceState: Bundle?) {

        // Stays null when hosted elsewhere, and every send and listener registration then silently
        // does nothing.
        if (activity is LiveActivity) {
            liveActivity = activity as LiveActivity
        }

        //评论数据监听器
        val commentDataListener: CommentDataListenerAdapter =
            object : CommentDataListenerAdapter() {
                override fun onTopCommentChanged(commentModel: SingleCommentModel?) {
                    super.onTopCommentChanged(commentModel)
                    // A null top comment leaves whatever pinned comment was last shown in place.
                    if (commentModel == null) {
                        return
                    } else {
                        val model = SingleCommentModel()
                        // The pinned view gets a copy with msgId shifted by one rather than the
                        // SDK's own object; the incoming model is left unmodified.
                        model.msgId = commentModel.msgId + 1
                        model.nickname =
                            commentModel.nickname?.substringAfterLast("\$\$")
                                ?: commentModel.nickname
                        model.content = commentModel.content
                        mBinding?.portraitPinnedComment?.setCommentModel(model)
                    }
                }
            }

        // Starts disabled; it is re-enabled only when the popup closes with non-empty text.
        mBinding?.btnSemdComment?.isEnabled = false
        mBinding?.btnSemdComment?.setOnClickListener {
            // A null binding or null text yields the string "null", which would then be sent as
            // the comment.
            val content = mBinding?.etInputComment?.text.toString()
            liveActivity?.roomServer?.commentDataManager?.sendTextMessage(
                content
            ,object : ServiceApi.ResultCallback<SendCommentResponse?> {
                    override fun onSuccess(data: SendCommentResponse?) {
                        mBinding?.etInputComment?.setText("")
                    }

                    override fun onFailed(errCode: Int, errMsg: String) {
                        // Only error code -102 gets a toast; every other failure is silent and the
                        // typed text stays in the box.
                        if (errCode == -102) {
                            ToastUtil.displayToast("发送频繁，请稍后重试")
                        }
                    }
                })
        }

        val commentInputPopup = CommentInputPopup(requireContext())
        commentInputPopup.onSendCommentListener = {
                content ->
            liveActivity?.roomServer?.commentDataManager?.sendTextMessage(
                content,
                object : ServiceApi.ResultCallback<SendCommentResponse?> {
                    override fun onSuccess(data: SendCommentResponse?) {
                        mBinding?.etInputComment?.setText("")
                    }

                    override fun onFailed(errCode: Int, errMsg: String) {
                        if (errCode == -102) {
                            ToastUtil.displayToast("发送频繁，请稍后重试")
                        }
                    }
                })
        }
        // On close, the popup's draft is copied back into the inline box so the text survives
        // between openings.
        commentInputPopup.onMyDismissListener = {
                content ->
            mBinding?.etInputComment?.setText(content)
            mBinding?.btnSemdComment?.isEnabled = content.isNotEmpty()
        }

        // The listener is added after all views are wired, so a top-comment callback finds the
        // binding ready.
        liveActivity?.roomServer?.commentDataManager?.commentDataObserver?.addListener(
            commentDataListener
        )

        mBinding?.etInputComment?.setOnClickListener {
            // Seeds the popup with the current draft before showing it, so editing continues from
            // the same text.
            commentInputPopup.setDefText(mBinding?.etInputComment?.text.toString())
            XPopup.Builder(requireContext())
                .hasShadowBg(false)
                .enableDrag(false)
                .autoOpenSoftInput(true)
                .asCustom(commentInputPopup)
                .show()
        }

        KeyboardUtils.registerSoftInputChangedListener(
            requireActivity().window,
            commentInputPopup,
            object : KeyboardUtils.OnSoftInputChangedListener {
                override fun onSoftInputChanged(height: Int) {
                    // Height 0 means the soft keyboard has closed; the popup is dismissed with it
                    // so it never floats without a keyboard.
                    if (height == 0) {
                        if (commentInputPopup.isShow()) {
                            commentInputPopup.dismiss()
                        }
                    }
                }
            }
        )

    }

}
