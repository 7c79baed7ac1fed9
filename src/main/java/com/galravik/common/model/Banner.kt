package com.galravik.common.model

/**
 * One banner page: an image (a url in [imagePath], or a drawable in [res]) and where a tap goes
 * ([jumpType] "url" opens [url]; "exchange" opens [cls]).
 */
data class Banner(
    val id: Int? = null,
    val url: String? = null,
    val imagePath: String? = null,
    val title: String? = null,
    val content: String? = null,
    val jumpType: String? = null,
    val icon: Int? = null,
    val cls: Class<*>? = null,
    val params: String? = null,
    val type: Int = 0,
) {
    /** A banner showing a local drawable. */
    constructor(localResId: Int) : this(icon = localResId)

    /** A banner showing an image url only. */
    constructor(id: Int?, imgUrl: String?) : this(id = id, imagePath = imgUrl)

    /** A server banner: its image, where it jumps and how. */
    constructor(imageUrl: String?, jumpLink: String?, jumpTo: String?, targetClass: Class<*>?, type: Int) :
        this(url = jumpLink, imagePath = imageUrl, jumpType = jumpTo, cls = targetClass, type = type)

    /** The drawable shown when there is no image url; 0 for none. */
    val res: Int get() = icon ?: 0
}
