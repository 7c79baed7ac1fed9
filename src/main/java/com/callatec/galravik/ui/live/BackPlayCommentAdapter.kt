package com.callatec.galravik.ui.live

import android.view.LayoutInflater
import android.view.ViewGroup
import com.bytedance.live.sdk.player.emoji.EmojiManager
import com.galravik.framework.adapter.BaseBindViewHolder
import com.galravik.framework.ext.gone
import com.galravik.framework.ext.visible
import com.galravik.glide.setUrl
import com.galravik.network.repository.LiveStreamChatData
import com.callatec.galravik.R
import com.callatec.galravik.databinding.ItemLiveCommentBinding
import com.callatec.galravik.utils.BaseSAXAdapter

class BackPlayCommentAdapter : BaseSAXAdapter<LiveStreamChatData, ItemLiveCommentBinding>() {

    override fun onBindViewHolder(holder: BaseBindViewHolder<ItemLiveCommentBinding>, position: Int, item: LiveStreamChatData?) {
        holder.binding.ivAvatar.setUrl(item?.avatar, R.drawable.icon_def_avatar, R.drawable.icon_def_avatar)
        holder.binding.tvCommentType.gone()
        // A nickname of the form "type$$name" carries a comment type label
        if (item?.chatNickname != null && item?.chatNickname?.contains("\$\$") == true) {
            holder.binding.tvCommentType.visible()
            val list: List<String> = item.chatNickname!!.split("\$\$")
            holder.binding.tvCommentType.text = list[0]
            holder.binding.tvName.text = list[1]
        } else {
            holder.binding.tvName.text = item?.chatNickname
        }
        val textChat = item?.textContent?.substringBefore("\$\$")
        val parseEmoJi = EmojiManager.getInstance().parseEmoJi(holder.binding.content, textChat)
        holder.binding.content.text = parseEmoJi

    }

    override fun getViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ItemLiveCommentBinding {
        return ItemLiveCommentBinding.inflate(layoutInflater, parent, false)
    }

}
