/*
 * Sizes Markwon's loaded images by first enlarging short ones, then letting the base resolver fit
 * the result to canvas width and text size.
 */
package com.callatec.galravik.utils

import android.graphics.Rect
import io.noties.markwon.image.AsyncDrawable
import io.noties.markwon.image.ImageSizeResolverDef

/**
 * 优先填充宽度，按照原始图片大小进行等比例缩放的ImageSizeResolver
 */
internal class FitWidthImageSizeResolver : ImageSizeResolverDef() {
    override fun resolveImageSize(drawable: AsyncDrawable): Rect {
        // small images are enlarged threefold before resolving
        if (drawable.result.bounds.bottom < 300) {
            // The bounds are changed in place on the loaded drawable, so (0,0,200,100) becomes
            // (0,0,600,300).
            drawable.result.bounds.bottom *= 3
            drawable.result.bounds.right *= 3
        }
        return resolveImageSize(
            drawable.imageSize, drawable.result.bounds, drawable.lastKnownCanvasWidth,
            drawable.lastKnowTextSize
        )
    }
}
