package com.galravik.common.holder

import androidx.appcompat.widget.AppCompatImageView
import com.galravik.banner.base.BaseViewHolder
import com.galravik.common.model.Banner

/**
 *    desc   : 轮播图片 ViewHolder
 */
class BannerImageHolder(val imageView: AppCompatImageView) : BaseViewHolder<Banner>(imageView)
