package com.galravik.glide

import android.net.Uri
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.target.Target
import com.galravik.framework.utils.DisplayUtil

/** Loads [url]; [placeholder] shows while loading and [error] when it fails (the default image unless given). */
fun ImageView.setUrl(url: String?, @DrawableRes placeholder: Int = R.mipmap.default_img, @DrawableRes error: Int = R.mipmap.default_img) {
    Glide.with(this).load(url).placeholder(placeholder).error(error).into(this)
}

/** Loads [url] centre-cropped with corners of [radius] px. */
fun ImageView.setUrlRound(url: String?, radius: Int) {
    Glide.with(this).load(url)
        .transform(CenterCrop(), RoundedCorners(radius.coerceAtLeast(1)))
        .placeholder(R.mipmap.default_img).error(R.mipmap.default_img)
        .into(this)
}

@JvmName("setUrlRoundOf")
fun setUrlRound(imageView: ImageView, url: String?, radius: Int) = imageView.setUrlRound(url, radius)

/** Loads [urlString] centre-cropped with corners of [radius] dp. */
fun ImageView.setUrlRoundBorder(urlString: String?, radius: Int) = setUrlRound(urlString, DisplayUtil.dpToPx(radius))

/** Shows the drawable [res] centre-cropped with corners of [radius] px. */
fun ImageView.setResRound(@DrawableRes res: Int, radius: Int) {
    Glide.with(this).load(res).transform(CenterCrop(), RoundedCorners(radius.coerceAtLeast(1))).into(this)
}

/** Loads a content or file [uri] centre-cropped with corners of [radius] px. */
fun ImageView.setUriRound(uri: Uri?, radius: Int) {
    Glide.with(this).load(uri)
        .transform(CenterCrop(), RoundedCorners(radius.coerceAtLeast(1)))
        .placeholder(R.mipmap.default_img).error(R.mipmap.default_img)
        .into(this)
}

/** Loads [url] at its own size, unscaled (long images that the view lays out at full width). */
fun ImageView.setUrlNoCompress(url: String?) {
    Glide.with(this).load(url).override(Target.SIZE_ORIGINAL).placeholder(R.mipmap.default_img).into(this)
}
