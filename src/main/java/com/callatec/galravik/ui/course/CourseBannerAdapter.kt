/*
 * Supplies full-size, center-cropped image pages to the course banner and reports once when the
 * first page is about to be drawn. onCreateHolder builds a bare image view and onBindView loads
 * the page's image URL. For position 0 it also registers a one-time pre-draw hook that calls
 * onFirstFrameTimeCall.
 */
package com.callatec.galravik.ui.course

import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import com.galravik.banner.base.BaseBannerAdapter
import com.galravik.common.holder.BannerImageHolder
import com.galravik.common.model.Banner
import com.galravik.glide.setUrl

//课程详情 banner
class CourseBannerAdapter : BaseBannerAdapter<Banner, BannerImageHolder>() {

    /**
     * This flag is set on the first bind of position 0, so later binds of that page never register
     * another hook.
     */
    var isRecord = false
    //banner视图渲染完成
    var onFirstFrameTimeCall: (() -> Unit)? = null

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): BannerImageHolder {
        val imageView = AppCompatImageView(parent.context)
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        // -1 is MATCH_PARENT, so the image fills the page in both width and height.
        imageView.layoutParams = LinearLayout.LayoutParams(-1, -1)
        return BannerImageHolder(imageView)
    }

    override fun onBindView(holder: BannerImageHolder, data: Banner, position: Int, pageSize: Int) {
        data.imagePath?.let { holder.imageView.setUrl(it) }

        holder.itemView.run {
            //获取第一帧的时间
            if (position == 0 && !isRecord) {
                isRecord = true
                holder.itemView.viewTreeObserver.addOnPreDrawListener(object :
                    ViewTreeObserver.OnPreDrawListener {
                    override fun onPreDraw(): Boolean {
                        onFirstFrameTimeCall?.invoke()
                        holder.itemView.viewTreeObserver.removeOnPreDrawListener(this)
                        // Removing the listener makes it fire only once, and returning false
                        // cancels this draw pass.
                        return false
                    }

                })

            }

        }
    }
}
