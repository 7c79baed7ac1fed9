package com.callatec.galravik.view.live

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.bytedance.live.common.utils.SizeUtils
import com.bytedance.live.sdk.player.CustomSettings
import com.bytedance.live.sdk.player.TVULiveRoomServer
import com.bytedance.live.sdk.player.emoji.EmojiManager
import com.bytedance.live.sdk.player.listener.CommentCustomizeListener
import com.bytedance.live.sdk.player.listener.CommentDataListener
import com.bytedance.live.sdk.player.listener.CommentDataListenerAdapter
import com.bytedance.live.sdk.player.listener.ObservableDataListener
import com.bytedance.live.sdk.player.logic.CommentDataManager
import com.bytedance.live.sdk.player.logic.UIConfigManager
import com.bytedance.live.sdk.player.model.CommentConfigModel
import com.bytedance.live.sdk.player.model.SingleCommentModel
import com.bytedance.live.sdk.player.model.UIConfigModel
import com.bytedance.live.sdk.player.view.span.CustomTypeFaceSpan
import com.bytedance.live.sdk.util.UIUtil
import com.callatec.galravik.R

class SAXPinnedCommentView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : LinearLayout(context, attrs) {

    private var mCommentModel: SingleCommentModel? = null
    private var mTopCommentFontSize = 0f
    private var mTopCommentFontStyle: Typeface? = null
    private var mTopCommentRowCount = 0
    private var mCommentFontSize = SizeUtils.sp2px(15f).toFloat()

    var roomServer: TVULiveRoomServer = TVULiveRoomServer.Holder.getServer()

    var commentDataListener: CommentDataListener = object : CommentDataListenerAdapter() {
        //置顶评论
        override fun onTopCommentChanged(commentModel: SingleCommentModel?) {
            super.onTopCommentChanged(commentModel)
            setCommentModel(commentModel)
        }
    }

    var uiListener =
        ObservableDataListener<UIConfigModel> { data, dataType ->
            if (dataType == 26 || dataType == 33) {
                updateUI(mCommentModel)
            }
        }

    var commentConfigListener =
        ObservableDataListener<CommentConfigModel> { data, dataType ->
            if (dataType == 48) {
                updateUI(mCommentModel)
            }
        }

    var isPortraitRoom = roomServer.isPortraitLiveRoom
    var uiConfigManager = roomServer.uiConfigManager
    var uiConfigModel = uiConfigManager?.uiConfigModel
    var commentDataManager = roomServer.commentDataManager

    init {
        commentDataManager?.commentDataObserver?.addListener(commentDataListener)
    }

    var commentConfigModel: CommentConfigModel? = commentDataManager?.commentConfigModel

    private var contentIV: ImageView
    private var tvNick: TextView
    private var mPinnedCommentTextView: TextView

    private var mContext: Context? = null
    private var mCustomSettings: CustomSettings? = null

    init {
        registerWork()

        LayoutInflater.from(context).inflate(R.layout.item_sax_portrait_comment_pinned, this)

        contentIV = findViewById(R.id.content_imageview)
        tvNick = findViewById(R.id.tv_nick)
        mPinnedCommentTextView = findViewById(R.id.pinned_comment_text_view)

        mContext = context

        mCustomSettings = CustomSettings.Holder.mSettings
        configDefaultSetting()
        configCustomSetting()
    }

    private fun configDefaultSetting() {
        mTopCommentFontSize = UIUtil.sp2px(mContext, 13f)
        mTopCommentRowCount = 1
    }

    private fun configCustomSetting() {
        mTopCommentFontStyle = mCustomSettings!!.topCommentFontStyle
        if (mCustomSettings != null && mCustomSettings!!.topCommentFontSize != 0) {
            mTopCommentFontSize = UIUtil.sp2px(mContext, mCustomSettings!!.topCommentFontSize.toFloat())
        }
        if (mCustomSettings != null && mCustomSettings!!.topCommentRowCount != 0) {
            mTopCommentRowCount = mCustomSettings!!.topCommentRowCount
        }
        if (mCustomSettings != null && mCustomSettings!!.commentContentFontSize != 0) {
            mCommentFontSize = SizeUtils.sp2px(mCustomSettings!!.commentContentFontSize.toFloat()).toFloat()
        }
    }

    fun setCommentModel(commentModel: SingleCommentModel?) {
        if (mCommentModel == null || commentModel == null || mCommentModel!!.msgId != commentModel.msgId) {
            mCommentModel = commentModel
            updateUI(mCommentModel)
        }
    }

    private fun updateUI(commentModel: SingleCommentModel?) {
        if (commentModel == null) {
            visibility = GONE
            return
        }
        visibility = VISIBLE
        updateContentIV()

        // 更新置顶评论
        if (commentModel.content.isEmpty()) {
            // 内容为空，隐藏置顶评论
            mPinnedCommentTextView.visibility = GONE
        } else {
            mPinnedCommentTextView.visibility = VISIBLE
        }

        //解析EMJ
        val singleCommentModel = commentModel
        val content = singleCommentModel.content?.substringBefore("\$\$") ?: singleCommentModel.content
        val spannableString = EmojiManager.getInstance()
            .parseEmoJi(mPinnedCommentTextView, content)
        spannableString.setSpan(
            AbsoluteSizeSpan(mCommentFontSize.toInt()),
            0,
            spannableString.length,
            Spanned.SPAN_EXCLUSIVE_INCLUSIVE
        )
        val nickname = singleCommentModel.nickname?.substringAfterLast("\$\$") ?: singleCommentModel.nickname
        tvNick.text = nickname
        mPinnedCommentTextView.maxLines = mTopCommentRowCount
        val content1: CharSequence = spannableString
        val spannableStringBuilder = SpannableStringBuilder(content1)

        // 自定义大小
        spannableStringBuilder.setSpan(
            AbsoluteSizeSpan(mTopCommentFontSize.toInt()),
            0,
            spannableStringBuilder.length,
            Spanned.SPAN_EXCLUSIVE_INCLUSIVE
        )
        // 自定义字体
        if (mTopCommentFontStyle != null) {
            spannableStringBuilder.setSpan(
                CustomTypeFaceSpan(mTopCommentFontStyle!!),
                0,
                spannableStringBuilder.length,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE
            )
        }
        // 自定义颜色
        var color = uiConfigModel!!.commentFontColor
        var topCommentColor = mCustomSettings!!.topCommentFontColor
        if (topCommentColor != 0) {
            color = topCommentColor
        }
        spannableStringBuilder.setSpan(
            ForegroundColorSpan(color),
            0,
            spannableStringBuilder.length,
            Spanned.SPAN_EXCLUSIVE_INCLUSIVE
        )


        //置顶评论
        mPinnedCommentTextView.text = content1

        CommentCustomizeListener.invokeOnCustomizeCommentContent(
            roomServer,
            singleCommentModel,
            spannableStringBuilder,
            mPinnedCommentTextView
        )
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        registerWork()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        unregisterWork()
    }

    private fun registerWork() {
        uiConfigManager!!.dataObserver.addListener(uiListener)
        commentDataManager!!.commentConfigObserver.addListener(
            commentConfigListener
        )
    }

    private fun unregisterWork() {
        uiConfigManager!!.dataObserver.removeListener(uiListener)
        commentDataManager!!.commentConfigObserver.removeListener(
            commentConfigListener
        )
    }

    private fun updateContentIV() {
        mCommentModel?.let {
            if (it.contentType != SingleCommentModel.CONTENT_TYPE_IMAGE) {
                contentIV.visibility = GONE
                return
            }

            contentIV.visibility = VISIBLE
            UIUtil.loadImage(contentIV, it.smallImageUrl)
        }
    }
}
