/*
 * Keeps an editable grid of up to maxPosition cells, where a trailing entry with state -1 acts as
 * the "add image" placeholder while there is room. mList is the single backing list handed to
 * submitList in init, and every mutator edits it in place and then calls notifyDataSetChanged.
 * Check mode shows delete icons and keeps the placeholder, while no-check mode strips the
 * placeholder and hides deletes. Tapping the placeholder notifies the listener, and addImage then
 * swaps the placeholder for the new picture and re-appends it if space remains.
 */
package com.callatec.galravik.ui.exercises.adapter

import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import com.galravik.framework.adapter.BaseBindViewHolder
import com.galravik.framework.ext.gone
import com.galravik.framework.ext.visible
import com.galravik.framework.manager.AppManager
import com.galravik.framework.utils.DisplayUtil
import com.galravik.glide.setResRound
import com.galravik.glide.setUrlRound
import com.galravik.glide.setUriRound
import com.callatec.galravik.R
import com.callatec.galravik.bean.ImageBean
import com.callatec.galravik.databinding.ItemEditImageBinding
import com.callatec.galravik.utils.BaseSAXAdapter
import com.callatec.galravik.utils.showBigImage

//添加图片
class EditImageAdapter :
    BaseSAXAdapter<ImageBean, ItemEditImageBinding>() {

    /**
     * Gets onImageAdd when the placeholder is tapped and onDeleteImage after a cell is removed;
     * addImage is the matching way to insert the picked picture.
     */
    var mOnImageSelectorListener: OnImageSelectorListener? = null

    // the trailing item with state -1 is the "add image" placeholder
    val mList = mutableListOf(ImageBean(state = -1))
    /**
     * Counts the placeholder as a cell, so the placeholder is re-added only while mList.size is
     * below this.
     */
    var maxPosition = 9
    /**
     * When false, real images are bound with their delete icon hidden.
     */
    var isCheck = true
    var imageWidth = 0
    /**
     * Placeholder entries are skipped, so two images with urls a and b yield "a,b".
     */
    val imageUrls: String get() {
        return mList.filter {
            it.state != -1
        }.map {
            it.url
        }.joinToString(",").let {
            if (it.isNotEmpty() && it[it.length - 1] == ',') {
                it.substring(0, it.length - 1)
            } else it
        }
    }

    /**
     * Always resets to the placeholder alone, whatever the current isCheck mode is.
     */
    fun clearImage() {
        mList.clear()
        mList.add(ImageBean(state = -1))
        notifyDataSetChanged()
    }

    /**
     * Drops the placeholder only when it is the last entry, leaving every real image where it was.
     */
    fun setNoCheckMode() {
        isCheck = false
        if (mList.size == 1) {
            if (mList[0].state == -1) {
                mList.removeAt(0)
            }
        } else if (mList.size == 0) {
            mList.clear()
        } else {
            if (mList[mList.size - 1].state == -1) {
                mList.removeAt(mList.size - 1)
            }
        }
        notifyDataSetChanged()
    }

    /**
     * Re-adds the placeholder only when the last entry is a real image and the list is still below
     * maxPosition.
     */
    fun setCheckMode() {
        isCheck = true
        if (mList.size == 0) {
            mList.add(ImageBean(state = -1))
        } else {
            if (mList[mList.size - 1].state != -1 && mList.size < maxPosition) {
                mList.add(ImageBean(state = -1))
            }
        }
        notifyDataSetChanged()
    }

    init {
        submitList(mList)
        // Sizes three square columns: if dpToPx(64) returns 192 on a 1080px screen, each cell is
        // (1080 - 192) / 3 = 296px.
        imageWidth = (AppManager.screenWidthPx - DisplayUtil.dpToPx(64)) / 3
    }


    override fun onBindViewHolder(
        holder: BaseBindViewHolder<ItemEditImageBinding>,
        position: Int,
        item: ImageBean?
    ) {
        // Size is reapplied on every bind because recycled views may carry other layout params.
        holder.binding.ivImage.apply {
            layoutParams = (layoutParams as ViewGroup.MarginLayoutParams).apply {
                width = imageWidth
                height = imageWidth
            }
        }
        if (item?.state == -1) {
            // placeholder cell for adding a new image
            holder.binding.ivImage.setResRound(
                R.drawable.icon_add_image,
                DisplayUtil.dpToPx(10)
            )
            holder.binding.llEmpty.visible()
            holder.binding.ivDelete.gone()
        } else {
            holder.binding.llEmpty.gone()
            if (isCheck) {
                holder.binding.ivDelete.visible()
            } else {
                holder.binding.ivDelete.gone()
            }

            if (item?.isUrl == true)
                holder.binding.ivImage.setUrlRound(
                    item.url,
                    DisplayUtil.dpToPx(10)
                )
            else
                holder.binding.ivImage.setUriRound(
                    item?.uri,
                    DisplayUtil.dpToPx(10)
                )
        }
        // The placeholder opens the picker through the listener; other cells open a large preview
        // from url or uri, chosen by isUrl.
        holder.binding.ivImage.setOnClickListener {
            if (item?.state == -1) {
                mOnImageSelectorListener?.onImageAdd()
            } else {
                if (item?.isUrl == true)
                    holder.binding.ivImage.showBigImage(item.url!!)
                else holder.binding.ivImage.showBigImage(item?.uri!!)
            }
        }
        holder.binding.ivDelete.setOnClickListener {
            // position comes from this bind, and each change rebinds all cells through
            // notifyDataSetChanged, so captured positions stay in step with mList.
            mList.removeAt(position)
            // With 9 images and maxPosition 9 there is no placeholder; deleting one leaves 8, so
            // the placeholder is appended again.
            if (mList.size < maxPosition && mList[mList.size - 1].state != -1) {
                mList.add(ImageBean(state = -1))
            }
            mOnImageSelectorListener?.onDeleteImage()
            notifyDataSetChanged()
        }
    }

    override fun getViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ItemEditImageBinding {
        return ItemEditImageBinding.inflate(
            layoutInflater,
            parent,
            false
        )
    }

    interface OnImageSelectorListener {
        fun onImageAdd()
        fun onDeleteImage()
    }

    /**
     * The placeholder counts as a free slot: 3 images plus the placeholder with maxPosition 9 give
     * 9 - 4 + 1 = 6.
     */
    fun getLastImageCount(): Int {
        return maxPosition - mList.size + 1
    }

    /**
     * Removes the last entry, which is the placeholder in check mode, stores path as url with
     * state 1, then re-appends the placeholder if below maxPosition; 8 images plus placeholder end
     * as 9 images with none.
     */
    fun addImage(path: String) {
        if (getLastImageCount() == 0) return
        if (mList.size > 0)
            mList.removeAt(mList.size - 1)
        mList.add(ImageBean(state = 1, url = path))
        if (mList.size < maxPosition)
            mList.add(ImageBean(state = -1))

        notifyDataSetChanged()
    }

    /**
     * Same steps as the path version, but the picture is kept as a Uri.
     */
    fun addImage(mUri: Uri) {
        if (getLastImageCount() == 0) return
        if (mList.size > 0)
            mList.removeAt(mList.size - 1)
        mList.add(ImageBean(mUri, 1))
        if (mList.size < maxPosition)
            mList.add(ImageBean(state = -1))
        notifyDataSetChanged()
    }

}
