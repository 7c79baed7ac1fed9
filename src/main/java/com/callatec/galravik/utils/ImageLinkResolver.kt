/*
 * Replaces normal link handling with a full-screen XPopup image viewer that loads the tapped link
 * through Glide on a dark background.
 */
package com.callatec.galravik.utils

import android.graphics.Color
import android.view.View
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.util.SmartGlideImageLoader
import io.noties.markwon.LinkResolver

/**
 * 图片LinkResovler
 */
class ImageLinkResolver(val original: LinkResolver) : LinkResolver {
    override fun resolve(view: View, link: String) {
        XPopup.Builder(view.context)
            .asImageViewer(null, link, false, -1, -1, -1, false, Color.rgb(32, 36, 46), SmartGlideImageLoader(), null)
            .show()
    }
}
