/*
 * A list adapter that shows playback speeds as labels such as "1.5x" and highlights the one equal
 * to selectorSpeed in the theme colour. Taps go to the base adapter's item click handling with the
 * row position. A new selectorSpeed shows only when rows are bound again.
 */
package com.callatec.galravik.view

import android.view.LayoutInflater
import android.view.ViewGroup
import com.galravik.framework.adapter.BaseBindViewHolder
import com.galravik.framework.ext.color
import com.callatec.galravik.R
import com.callatec.galravik.databinding.VideoSpeedItemBinding
import com.callatec.galravik.utils.BaseSAXAdapter

class SpeedAdapter : BaseSAXAdapter<Float, VideoSpeedItemBinding>() {

    var selectorSpeed = 1f

    override fun onBindViewHolder(
        holder: BaseBindViewHolder<VideoSpeedItemBinding>,
        position: Int,
        item: Float?
    ) {
        holder.binding.tvSpeed.text = "$item" + "x"
        // Compares floats exactly, so the default 1f highlights an item of 1.0 but not a value
        // that only rounds to it.
        if (selectorSpeed == item) {
            holder.binding.tvSpeed.setTextColor(context.color(R.color.theme_color))
        }else {
            holder.binding.tvSpeed.setTextColor(context.color(R.color.white))
        }
        holder.binding.tvSpeed.setOnClickListener { onItemClick(it, position) }
    }

    override fun getViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): VideoSpeedItemBinding {
        return VideoSpeedItemBinding.inflate(layoutInflater, parent, false)
    }
}
