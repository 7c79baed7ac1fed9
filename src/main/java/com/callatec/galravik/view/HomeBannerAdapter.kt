/*
 * Builds rounded, centre-cropped image pages for a banner carousel and reports when the first page
 * is about to be drawn. onCreateHolder makes a full-size image view with 15dp side margins.
 * onBindView chooses the image source for each page, and on the first bind of position 0 it
 * registers a one-shot pre-draw listener. That listener calls onFirstFrameTimeCall, and isRecord
 * keeps this from happening more than once per adapter.
 */
package com.callatec.galravik.view

import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import com.galravik.banner.base.BaseBannerAdapter
import com.galravik.common.holder.BannerImageHolder
import com.galravik.common.model.Banner
import com.galravik.framework.utils.DisplayUtil
import com.galravik.glide.R
import com.galravik.glide.setResRound
import com.galravik.glide.setUrlRound

class HomeBannerAdapter : BaseBannerAdapter<Banner, BannerImageHolder>() {

    // 标记首帧时间
    var isRecord=false
    /**
     * Called at most once per adapter instance; if it is null when the first frame is drawn, the
     * event passes with no effect.
     */
    var onFirstFrameTimeCall:(()->Unit)?=null

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): BannerImageHolder {
        val imageView = AppCompatImageView(parent.context)
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        params.marginStart = DisplayUtil.dpToPx(15)
        params.marginEnd = DisplayUtil.dpToPx(15)
        imageView.layoutParams = params
        return BannerImageHolder(imageView)
    }


    override fun onBindView(
        holder: BannerImageHolder,
        data: Banner,
        position: Int,
        pageSize: Int
    ) {
        // Source order: a non-empty imagePath wins, then res, where 0 means no resource and falls
        // back to default_img; every case uses a 16dp corner radius.
        if(!data.imagePath.isNullOrEmpty()){
            holder.imageView.setUrlRound(data.imagePath,DisplayUtil.dpToPx(16))
        }else{
            if(data.res==0){
                holder.imageView.setResRound(R.mipmap.default_img,DisplayUtil.dpToPx(16))
            }else{
                holder.imageView.setResRound(data.res,DisplayUtil.dpToPx(16))
            }
        }
        // isRecord is set here rather than in the listener, so a later re-bind of position 0
        // before the first draw cannot register a second listener.
        if(position==0&&!isRecord){
            isRecord=true
            holder.itemView.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener{
                override fun onPreDraw(): Boolean {
                    onFirstFrameTimeCall?.invoke()
                    // 预绘制只执行一次！
                    holder.itemView.viewTreeObserver.removeOnPreDrawListener(this)
                    // The listener is already removed, so returning false cancels only this one
                    // drawing pass.
                    return false
                }
            })
        }
    }

}
